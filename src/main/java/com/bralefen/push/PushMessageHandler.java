/*
 * Turns each raw JSON push string into a typed message, stores it, publishes it on the event bus
 * and decides whether to show a system notification. handleMessage reads the type and builds the
 * matching bean. It drops repeats by trace id, saves new messages to the database and preferences,
 * then passes them to showNotification. shouldNotify shows some kinds at once and holds likes,
 * forwards, own-work comments and follows in the last* fields and counters, which
 * PushCountdownTask reads and resets on the timer thread. The clear* methods cancel shown
 * notifications by tag and id.
 */
package com.bralefen.push;

import android.content.Context;
import android.text.TextUtils;

import com.bralefen.event.AppPrefs;
import com.bralefen.event.EventBusManager;
import com.bralefen.event.GameDatabase;
import com.bralefen.logs.Analytics;
import com.bralefen.push.bean.BasePushMessage;
import com.bralefen.push.bean.PushAreaControllerBean;
import com.bralefen.push.bean.PushBean;
import com.bralefen.push.bean.PushCommentBean;
import com.bralefen.push.bean.PushFollowerBean;
import com.bralefen.push.bean.PushFollowingBean;
import com.bralefen.push.bean.PushLianmaiBean;
import com.bralefen.push.bean.PushLiveBean;
import com.bralefen.push.bean.PushNotificationBean;
import com.bralefen.push.bean.PushOfficialBean;
import com.bralefen.push.bean.PushPrivilegeBean;
import com.bralefen.push.bean.PushShareNoticeBean;
import com.bralefen.push.bean.PushSimuBean;
import com.bralefen.push.bean.PushTaskProgressBean;
import com.bralefen.push.bean.PushUserLevelBean;
import com.bralefen.push.notify.NotificationHelper;
import com.bralefen.user.UserPrefs;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.ActivityUtils;
import com.bralefen.utils.LogUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * message center
 * 
 */
public class PushMessageHandler {
	private Context context;
	private String userId;
	private GameDatabase database;
	private static PushMessageHandler instance;

	private final String tag = PushMessageHandler.class.getSimpleName();
	private String defaultTitle = "云播";
	private String officialTitle = "云播官方";
	private String rewardTaskText = "您收到了一条悬赏任务";

	private static final String FOLLOW_TAG = "push_time_follow";
	public static final int FOLLOW_NOTIFY_ID = 1111;
	private static final String COMMENT_TAG = "push_time_comment";

	private static final String PRAISE_TAG = "push_time_praise";
	private static final String FORWARD_TAG = "push_time_forward";
	/**
	 * Derived from the tag strings with String.hashCode, which the Java spec fixes, so these ids
	 * stay the same across runs and match what clearForwardTags and clearCommentTags cancel.
	 */
	public final static int PRAISE_ID = PRAISE_TAG.hashCode();
	public final static int FORWARD_ID = FORWARD_TAG.hashCode();
	public final static int COMMENT_ID = COMMENT_TAG.hashCode();

	private final String officialTag = "push_time_official";
	private final String sixinTag = "push_time_sixin";
	/**
	 * The most recent held message of each aggregated kind; shouldNotify writes them and
	 * PushCountdownTask sends them when its countdown ends.
	 */
	PushNotificationBean lastPraise, lastForward;
	PushCommentBean lastComment;
	PushFollowerBean lastFollower;
	NotificationHelper notifier;

	private CopyOnWriteArrayList<Integer> pendingIds = new CopyOnWriteArrayList<Integer>();
	private CopyOnWriteArrayList<Integer> pendingFollowIds = new CopyOnWriteArrayList<Integer>();
	private CopyOnWriteArrayList<Integer> pendingCommentIds = new CopyOnWriteArrayList<Integer>();
	// 官方ID列表
	private CopyOnWriteArrayList<Integer> pendingOfficialIds = new CopyOnWriteArrayList<Integer>();
	private String cachedText = "";
	/**
	 * Per kind, the countdown counts timer ticks to the next flush. The count is -1 when the next
	 * message may show at once, 0 right after a flush or an immediate show, and otherwise the
	 * number of messages held since then.
	 */
	int praiseCountdown = 10;
	int praiseCount = -1;

	int forwardCountdown = 10;
	int forwardCount = -1;

	int commentCountdown = 10;
	int commentCount = -1;

	int followCountdown = 10;
	int followCount = -1;

	private Timer timer;
	/**
	 * Bound to this instance at construction; since only one handler exists, one task drives all
	 * four countdowns.
	 */
	private TimerTask flushTask = new PushCountdownTask(this);
	private int flushIntervalMs = 60000;

	private PushMessageHandler(Context context) {
		// The context from the first getInstance call is kept for the life of the singleton; later
		// contexts are ignored.
		this.context = context;
		database = GameDatabase.getInstance();
		// The PushBean table is dropped on every construction, so trace-id repeat checks only
		// cover messages seen since this handler was created.
		database.dropTable(PushBean.class);
		startFlushTimer();
	}

	public static synchronized PushMessageHandler getInstance(Context context) {
		if (instance == null) {
			instance = new PushMessageHandler(context);
		}
		return instance;
	}

	public void handleMessage(String result) {
		// Empty or null input is ignored. The receiver id is the login uid, with a fallback to the
		// visitor uid when it is empty or shorter than 2 characters.
		if (!TextUtils.isEmpty(result)) {
			userId = String.valueOf(UserPrefs.getUid());
			if (TextUtils.isEmpty(userId) || userId.length() < 2) {
				//说明用户为游客
				userId = UserPrefs.getYoukeUid();
			}
			Analytics.getInstance().log("PushMessage--MessageArrived--result");
			LogUtils.logDebug(tag, "push消息result======= " + result);

			PushBean pushBean = new PushBean();
			try {
				JSONObject jobjectall = new JSONObject(result);
				if (jobjectall != null) {
					pushBean.mType = jobjectall.optInt("type");
					pushBean.mTraceid = jobjectall.optString("traceid");
					pushBean.mText = jobjectall.optString("text");
					pushBean.mTime = jobjectall.optLong("time");
					pushBean.mUserid = jobjectall.optString("userid"); // 接收人
					Analytics.getInstance().log("PushMessage--MessageArrived--type:" + pushBean.mType);
					LogUtils.logDebug(tag, "push消息result======= 消息type==" + pushBean.mType);
					// Each type gets its bean and title here. Types 67, 83, 85 and 93 are handled
					// completely inside the switch and return. Official types may also return
					// early; the rest go on to the shared parse, filter and store steps below.
					switch (pushBean.mType) {
					case 1:
						pushBean.mBasePushMessage = new PushFollowerBean();
						pushBean.mBasePushMessage.mTitle = defaultTitle;
						break;
					case 2:
					case 6:
						pushBean.mBasePushMessage = new PushLiveBean();
						pushBean.mBasePushMessage.mTitle = defaultTitle;
						break;
					case 21:
						pushBean.mBasePushMessage = new PushLiveBean();
						pushBean.mBasePushMessage.mTitle = rewardTaskText;
						break;
					case 22:
					case 23:
						pushBean.mBasePushMessage = new PushNotificationBean();
						pushBean.mBasePushMessage.mTitle = defaultTitle;
						break;
					case 24:
						pushBean.mBasePushMessage = new PushCommentBean();
						pushBean.mBasePushMessage.mTitle = defaultTitle;
						break;
					case 25:
					case 26:
					case 28:
						// 游客登录时不进行存储推送消息
						if (UserPrefs.isLoggedIn()) {
							pushBean.mBasePushMessage = new PushOfficialBean();
							pushBean.mBasePushMessage.mTitle = officialTitle;
							LogUtils.logDebug("guanfang", "\u5b98\u65b9\u63a8\u9001\u79c1\u4fe1111111111111111111 ");
						} else {
							return;
						}
						break;
					case 27:
						pushBean.mBasePushMessage = new PushFollowingBean();
						pushBean.mBasePushMessage.mTitle = defaultTitle;
						break;
					case 32:
						pushBean.mBasePushMessage = new PushSimuBean();
						break;
					case 36:
					case 39:
						pushBean.mBasePushMessage = new PushUserLevelBean();
						break;
					case 52:
						pushBean.mBasePushMessage = new PushAreaControllerBean();
						pushBean.mBasePushMessage.mTitle = defaultTitle;
						break;
					case 53:
					case 54:
					case 56:
					case 61:
					case 62:
					case 74:
						pushBean.mBasePushMessage = new PushLianmaiBean();
						break;
					case 60:
						pushBean.mBasePushMessage = new PushPrivilegeBean();
						pushBean.mBasePushMessage.mTitle = defaultTitle;
						break;
					case 63:
						pushBean.mBasePushMessage = new PushShareNoticeBean();
						break;
					case 67:
						// The "extends" type picks the event posted on the main bus. Type 0 posts
						// UserBean(34) with errno 1105 and errmsg "reason#duration", type 1 posts
						// UserBean(41) and type 2 posts UserBean(42), with errmsg set only when
						// the reason is non-empty. A missing "extends" counts as type 0, and
						// nothing is stored or shown.
						JSONObject extendJsonObject = jobjectall
								.optJSONObject("extends");
						int signType = 0;
						String signReason = "";
						String signDuration = "";
						if (extendJsonObject != null) {
							signType = extendJsonObject.optInt("type", 0);
							signReason = extendJsonObject.optString("reason");
							signDuration = extendJsonObject
									.optString("duration");
						}
						UserBean signBean;
						switch (signType) {
						case 0:
							signBean = new UserBean(34);
							signBean.errno = 1105;
							if (!TextUtils.isEmpty(signReason))
								signBean.errmsg = signReason + "#"
										+ signDuration;
							EventBusManager.getInstance().getMainBus()
									.post(signBean);
							break;
						case 1:
							signBean = new UserBean(41);
							if (!TextUtils.isEmpty(signReason))
								signBean.errmsg = signReason;
							EventBusManager.getInstance().getMainBus()
									.post(signBean);
							break;
						case 2:
							signBean = new UserBean(42);
							if (!TextUtils.isEmpty(signReason))
								signBean.errmsg = signReason;
							EventBusManager.getInstance().getMainBus()
									.post(signBean);
							break;
						default:
							break;
						}
						return;
					case 83:
					case 85:
						// Wake-up messages are parsed from the whole JSON rather than its
						// "extends" object and shown at once, skipping the repeat check and
						// storage.
						pushBean.mBasePushMessage = new PushWeakUpBean();
						pushBean.mBasePushMessage.mTitle = defaultTitle;
						pushBean.parse(jobjectall);
						showNotification(pushBean.mBasePushMessage);
						return;
					case 93:
						pushBean.mBasePushMessage = new PushTaskProgressBean();
						// Type 2 progress updates the author-task finish and limit prefs and type
						// 3 the sun-task ones; the bean is then posted on the notify bus whatever
						// its type, without storage or notification.
						pushBean.parse(jobjectall.optJSONObject("extends"));
						if(pushBean.mBasePushMessage != null && pushBean.mBasePushMessage instanceof PushTaskProgressBean){
							PushTaskProgressBean task = (PushTaskProgressBean) pushBean.mBasePushMessage;
							if(task.type == 2){
								UserPrefs.setOpenAuthorTaskFinish(task.finish);
								UserPrefs.setOpenAuthorTaskLimit(task.limit);
								
							}else if(task.type == 3){
								UserPrefs.setSunTaskLimit(task.limit);
								UserPrefs.setSunTaskFinish(task.finish);
							}
						}
						EventBusManager.getInstance().getNotifyBus().post(pushBean.mBasePushMessage);
						return;
					default:
						break;
					}

					// Every type that reaches here reads its fields from the "extends" object;
					// when that key is absent, optJSONObject passes null to parse.
					pushBean.parse(jobjectall.optJSONObject("extends"));

					// A type-26 official message is dropped when its contents are empty or end
					// with the upgrade hint text.
					if(pushBean != null && pushBean.mType == 26 && pushBean.mBasePushMessage != null && pushBean.mBasePushMessage instanceof PushOfficialBean){
						PushOfficialBean official = (PushOfficialBean) pushBean.mBasePushMessage;
						if(TextUtils.isEmpty(official.contents)){
							return;
						}
						if(official.contents.endsWith("（快快升级至最新版体验完整私信功能~）")){
							return;
						}
					}
					
					// 过滤私信黑名单
					if(!pushBean.mBasePushMessage.isEnterMessageCenter()){
						LogUtils.logDebug(tag, "官方推送私信--------黑名单或者自己的不进行任何提示");
						return;
					}					
					
				}
			} catch (Exception e) {
				// Any exception is logged and the message is dropped without storage or
				// notification.
				LogUtils.logDebug("pushdebug", e.toString());
				return;
			}

			if (pushBean != null) {

				// A non-zero count for this message's mTraceid marks a repeat: it is neither
				// stored, posted nor shown, and this branch only trims the table.
				long count = database
						.countWhere(
								PushBean.class,
								com.lidroid.xutils.b.c.l.a("mTraceid", "=",
										pushBean.mTraceid));
				LogUtils.logVerbose(tag, "count = " + count);
				if (count > 0) {
					// When the fetched list holds 500 or more rows, up to 100 are deleted by _id.
					// With 520 rows, 100 go and the list keeps 420.
					List list = database
							.findBySelector(com.lidroid.xutils.b.c.h.a(PushBean.class).c("mTime"));
					if (list != null && list.size() >= 500) {
						for (int j = 0; j < 100; j++) {
							if (list.size() > j) {
								// Always index 0, because each pass removes the row it just
								// deleted from the list, so the next pass sees the following row.
								PushBean mPushBean = (PushBean) list.get(0);
								LogUtils.logDebug("guanfang", "官方推送私信--------清理");
								database.deleteWhere(
										PushBean.class,
										com.lidroid.xutils.b.c.l.a("_id", "=",
												mPushBean._id));
								list.remove(0);
							}
						}
					}

				} else {

					PushUtil.handlePushBean(pushBean, context);
					
					// Saving the PushBean is what lets the count above catch the same trace id
					// next time.
					database.saveOrUpdate(pushBean);// 数据库保存一份。
					
					Analytics.getInstance().log("PushMessage--MessageArrived--save pushBean");
					// Type 36 only posts the level bean for the current user and never shows a
					// notification; type 39 uses the same bean but takes the normal path.
					if (pushBean.mType == 36) {
						showUserLevelPrivilege((PushUserLevelBean)pushBean.mBasePushMessage);
					} else {
						Analytics.getInstance().log("PushMessage--MessageArrived--save BasePushMessage");
						LogUtils.logDebug("guanfang", "官方推送私信--------保存");
						// Types 2, 6 and 21 are neither stored nor posted on the bus but still
						// reach showNotification; types 32 and 63 skip storage but are posted.
						if (pushBean.mType != 2
								&& pushBean.mType != 6
								&& pushBean.mType != 21) {
							if (pushBean.mBasePushMessage != null 
									&& pushBean.mType != 32
									&& pushBean.mType != 63) {
								// Follows go to PushFollowerStore, with false as the second
								// argument, instead of the shared database.
								if(pushBean.mBasePushMessage instanceof PushFollowerBean){
									// 关注保存不同数据表
									PushFollowerStore.getInstance().insertFollower((PushFollowerBean) pushBean.mBasePushMessage,false);
								}else{
									database.saveOrUpdate(pushBean.mBasePushMessage);// 数据库保存一份。
								}
								if (pushBean.mBasePushMessage != null) {
									// The latest message of each listed kind is also kept as Gson
									// JSON under a prefs key made of a prefix plus the current
									// uid, such as "recentlyComment" followed by the uid; each new
									// one overwrites the last.
									if(pushBean.mBasePushMessage instanceof PushNotificationBean){ // 赞/转发
										AppPrefs.putString("recentlyNotification"+UserPrefs.getUid(), new com.google.gson.Gson().toJson(pushBean.mBasePushMessage, PushNotificationBean.class));
									}else if(pushBean.mBasePushMessage instanceof PushFollowerBean){
										AppPrefs.putString("recentlyFollower"+UserPrefs.getUid(), new com.google.gson.Gson().toJson(pushBean.mBasePushMessage, PushFollowerBean.class));
									}else if(pushBean.mBasePushMessage instanceof PushCommentBean){
										AppPrefs.putString("recentlyComment"+UserPrefs.getUid(), new com.google.gson.Gson().toJson(pushBean.mBasePushMessage, PushCommentBean.class));
									}else if(pushBean.mBasePushMessage instanceof PushAreaControllerBean){
										AppPrefs.putString("recentlyAreaController"+UserPrefs.getUid(), new com.google.gson.Gson().toJson(pushBean.mBasePushMessage, PushAreaControllerBean.class));
									}else if(pushBean.mBasePushMessage instanceof PushPrivilegeBean){
										AppPrefs.putString("recentlyPrivilege"+UserPrefs.getUid(), new com.google.gson.Gson().toJson(pushBean.mBasePushMessage, PushPrivilegeBean.class));
									}else if(pushBean.mBasePushMessage instanceof PushFollowingBean){
										AppPrefs.putString("recentlyFollowing"+UserPrefs.getUid(), new com.google.gson.Gson().toJson(pushBean.mBasePushMessage, PushFollowingBean.class));
									}
								}
								LogUtils.logDebug("guanfang", "\u5b98\u65b9\u63a8\u9001\u79c1\u4fe1--------\u4fdd\u5b5822222222");
								Analytics.getInstance().log("PushMessage--MessageArrived--db save");
							}
							EventBusManager.getInstance().getNotifyBus()
									.post(pushBean.mBasePushMessage);
						}
						showNotification(pushBean.mBasePushMessage);
						
						Analytics.getInstance().log("PushMessage--MessageArrived--processMessage");
						LogUtils.logDebug("guanfang", "\u5b98\u65b9\u63a8\u9001\u79c1\u4fe1--------\u901a\u77e51111111");
					}
				}
			}
		}

	}

	@SuppressWarnings("unused")
	private String validateJson(String log) {
		String text = null;
		try {
			JSONObject parser = new JSONObject(log);
			if (parser.has("type")) {
				int type = parser.getInt("type");
				String text1 = parser.getString("text");
			}
		} catch (Exception e) {
			return null;
		}
		return text;
	}


	private void showNotification(BasePushMessage basePushMessage) {
		// Created on first use. shouldNotify only raises a counter after this runs, so the
		// notifier is set before PushCountdownTask can send a held message.
		if (notifier == null) {
			notifier = new NotificationHelper(context);
		}
		// A true result means show now; false means a user option filtered the message out or it
		// is held for PushCountdownTask.
		boolean dont = shouldNotify(basePushMessage);
		if (dont) {
			notifier.onPushMessage(basePushMessage);
		}
	}
	
	private void showUserLevelPrivilege(PushUserLevelBean userLevelBean) {
		
		// Only a level change for the logged-in uid is posted on the notify bus; others are
		// ignored.
		if (null != userLevelBean
				&& TextUtils.equals(userLevelBean.uid, UserPrefs.getUid())) {
			StringBuffer sb = new StringBuffer();
			if (null != userLevelBean.privilege
					&& userLevelBean.privilege.size() > 0) {
				sb.append("获得");
				for (int i = 0; i < userLevelBean.privilege.size(); i++) {
					String privilege = (String) userLevelBean.privilege.get(i);
					sb.append("[" + privilege + "]");
				}
				sb.append("特权");
			}
			
			EventBusManager.getInstance().getNotifyBus().post(userLevelBean);
		}	
	}

	/**
	 * 启动定时器 每分钟执行一次
	 */
	private void startFlushTimer() {
		// 启动定时器
		timer = new Timer();
		// The first run comes after one interval, then one every interval; at 60000 ms with
		// countdowns of 10, each aggregated kind flushes every 11 minutes.
		timer.schedule(flushTask, flushIntervalMs, flushIntervalMs);
	}

	/**
	 * For the four aggregated kinds, the counter step decides. From -1 it becomes 0 and the
	 * message shows now with the sender's name. At 1 the name text is kept and the message is
	 * held. Above 1 the text becomes "又有N人…" and it is held. Example: three follows in one round;
	 * the first is shown, the second held, the third held as "又有2人关注了你" and sent by the timer.
	 */
	private boolean shouldNotify(BasePushMessage message) {
		boolean result = true;
		switch (message.mType) {
		case 1:// 关注
			// Each kind returns false when its user option is off, so the message is neither shown
			// nor counted.
			if (UserPrefs.isOptionFollow()) {
				lastFollower = (PushFollowerBean) message;
				// A fixed id and tag make each follow notification replace the previous one, and
				// clearFollowTags cancels it with the same pair.
				lastFollower.mnID = FOLLOW_NOTIFY_ID;
				lastFollower.tag = FOLLOW_TAG;
				followCount++;
				if(followCount==1){
					lastFollower.mText = lastFollower.user.getVerifiedName()+"关注了你";
					return false;
				}else if(followCount>1){
					lastFollower.mText = "又有"+followCount+"人关注了你";
					return false;
				}else if(followCount==0){
					lastFollower.mText = lastFollower.user.getVerifiedName()+"关注了你";
				}
			} else {
				return false;
			}
			break;
		case 22:
			if(UserPrefs.isOptionNotice()){
				lastPraise = (PushNotificationBean) message;
				lastPraise.mnID = PRAISE_ID;
				lastPraise.tag = PRAISE_TAG;
				praiseCount++;
				if(praiseCount==1){
					lastPraise.mText = lastPraise.author.getVerifiedName()+"赞了你的作品";
					return false;
				}else if(praiseCount>1){
					lastPraise.mText = "又有"+praiseCount+"人赞了你的作品";
					return false;
				}else if(praiseCount==0){
					lastPraise.mText = lastPraise.author.getVerifiedName()+"赞了你的作品";
				}
			}else{
				return false;
			}
			break;
		case 23:
			if(UserPrefs.isOptionNotice()){
				lastForward = (PushNotificationBean) message;
				lastForward.mnID = FORWARD_ID;
				lastForward.tag = FORWARD_TAG;
				forwardCount++;
				if(forwardCount==1){
					lastForward.mText = lastForward.author.getVerifiedName()+"转发了你的作品";
					return false;
				}else if(forwardCount>1){
					lastForward.mText = "又有"+forwardCount+"人转发了你的作品";
					return false;
				}else if(forwardCount==0){
					lastForward.mText = lastForward.author.getVerifiedName()+"转发了你的作品";
				}
			}else{
				return false;
			}
			break;
		case 24:
			if(UserPrefs.isOptionReply()){
				lastComment = (PushCommentBean) message;
				// Only comments on the current user's own work with a known operator are
				// aggregated. Any other comment with an operator is shown at once as a reply under
				// its own mnID, which is recorded for clearCommentTags. One without an operator is
				// dropped.
				if (lastComment.author != null
						&& lastComment.operator != null
						&& UserPrefs.getUid().equals(lastComment.author.uid)) {
					lastComment.mnID = COMMENT_ID;
					lastComment.tag = COMMENT_TAG;
					commentCount++;
					if(commentCount==1){
						lastComment.mText = lastComment.operator.getVerifiedName()+"评论了你的作品";
						return false;
					}else if(commentCount>1){
						lastComment.mText = "又有"+commentCount+"人评论了你的作品";
						return false;
					}else if(commentCount==0){
						lastComment.mText = lastComment.operator.getVerifiedName()+"评论了你的作品";
					}
				} else {
					if (lastComment.operator != null) {
						lastComment.mText = lastComment.operator.getVerifiedName()+"回复了你";
						lastComment.tag = COMMENT_TAG;
						pendingCommentIds.add(lastComment.mnID);
					} else {
						return false;
					}
				}

			}else{
				return false;
			}
			break;
		case 25:
			// Official messages always show at once. Type 25 gets a fixed approval text, 26 and 28
			// use the message's title, and each id is recorded so clearOfficialTags can cancel it.
			if(UserPrefs.isOptionMessage()){
				PushOfficialBean msg = (PushOfficialBean) message;
				msg.mTitle = officialTitle;
				msg.mText = "恭喜！您的加V申请通过啦";
				msg.tag = officialTag;
				pendingOfficialIds.add(msg.mnID);
			}else{
				return false;
			}
			break;
		case 26:
		case 28:
			if(UserPrefs.isOptionMessage()){
				PushOfficialBean msg = (PushOfficialBean) message;
				msg.mTitle = officialTitle;
				msg.mText = msg.title;
				msg.tag = officialTag;
				pendingOfficialIds.add(msg.mnID);
			}else{
				return false;
			}
			break;
		// Any other message type is shown without filtering.
		default:
			break;
		}
		return result;
	}

	/**
	 * 清楚所有推送消息通知
	 */
	public void clearAll() {
		// Cancels every kind this class shows: the aggregated comment and replies, likes and
		// forwards, follows, and official messages.
		clearCommentTags();
		clearForwardTags();
		clearFollowTags();
		clearOfficialTags();
	}

	public void clearCommentTags() {
		ActivityUtils.cancelNotification(COMMENT_TAG, COMMENT_ID);
		// Replies carry their own ids, so each recorded one is cancelled under the shared comment
		// tag before the list is emptied.
		for (Integer id : pendingCommentIds) {
			ActivityUtils.cancelNotification(COMMENT_TAG, id);
		}
		pendingCommentIds.clear();
	}

	public void clearForwardTags() {
		// Likes and forwards are both cleared here, each under its own tag and hash-derived id.
		ActivityUtils.cancelNotification(PRAISE_TAG, PRAISE_ID);
		ActivityUtils.cancelNotification(FORWARD_TAG, FORWARD_ID);
	}

	public void clearFollowTags() {
		ActivityUtils.cancelNotification(FOLLOW_TAG, FOLLOW_NOTIFY_ID);
	}

	public void clearOfficialTags() {
		synchronized (pendingOfficialIds) {
			for (Integer id : pendingOfficialIds) {
				ActivityUtils.cancelNotification(officialTag, id);
			}
			pendingOfficialIds.clear();
		}
	}

}
