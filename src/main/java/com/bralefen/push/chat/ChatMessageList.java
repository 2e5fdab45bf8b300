package com.bralefen.push.chat;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.AppPrefs;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.game.live.LiveState;
import com.bralefen.push.bean.ChatBean;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.UrlUtils;
import com.bralefen.views.gradual.GradualLayout;
import com.bralefen.views.gradual.GradualListView;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageList {
	/**
	 * Holds the caller's own list, not a copy, so ChatHandler removing from its front empties that
	 * list.
	 */
	List<String> pendingMessages;
	private static final int sectionCount = 2;
	GradualListView listView;
	private GradualLayout layout;
	private List<ChatBean> chatList;
	CommentAdapter adapter;
	
	/**
	 * Upper bound on chatList before addChat trims. Both constructors lower it to 500, so each
	 * trim drops 100 entries.
	 */
	private int maxCount = 1000;

	
	/**
	 * Counts type 9, 30 and 35 beans added while a layout is attached; reset() zeroes it.
	 */
	private int liveCount = 0;
	/**
	 * Highest viewer count seen from type-10 beans; it only rises until reset().
	 */
	private int watchCount = 0;

	private boolean mergeEnabled = true;
	private int listHeight = 0;
	private boolean fixedHeight = false;
	/**
	 * Set once the list view has been capped at listHeight, so the layout params are not rewritten
	 * on every add; clearAll clears it.
	 */
	private boolean heightAdjusted = false;
	private final int welcomeDelay = 3000;
	private final int messageDelay = 1000;
	
	/**
	 * Each color array holds resource ids for the parts passed to buildSpannable, in the same
	 * order as those parts.
	 */
	private final static int[] shareColors = {R.color.chat_user_name, R.color.chat_yellow};
	private final static int[] followColors = {R.color.chat_user_name, R.color.chat_yellow};
	private final static int[] giftColors = {R.color.chat_user_name, R.color.chat_yellow};	
	private final static int[] levelColors = {R.color.chat_user_name, R.color.chat_color_bg8};
	private final static int[] vipLevelColors = {R.color.chat_yellow, R.color.chat_user_name, R.color.chat_yellow};
	private final static int[] banColors = {R.color.chat_user_name, R.color.chat_red};
	private final static int[] systemColors = {R.color.chat_red};
	private final static int[] noticeColors = {R.color.chat_yellow};

	private final static int[] sysnameColors = {R.color.chat_blue, R.color.chat_yellow};
	private final static int[] moderatorColors = {R.color.chat_user_name, R.color.chat_yellow};
	private final static int[] shareFriendColors={R.color.chat_user_name,R.color.chat_yellow,R.color.chat_user_name};
	private AuchorBean anchor;
	private String myName;
	/**
	 * The layout variant enables unread counting in addChat. Passing stackFromTop false keeps the
	 * list anchored to the bottom.
	 */
	public ChatMessageList(Context context, GradualLayout layout, boolean hasFixHeight, boolean stackFromTop) {
		this.layout = layout;
		this.fixedHeight = hasFixHeight;
		listView = layout.getList();
		myName = UserPrefs.getDisplayName();
		// This is the height the list view is capped at once it grows to reach it.
		listHeight = BaseApplication.a().getResources().getDimensionPixelOffset(R.dimen.live_gradual_list_height);
		// The same list reference is handed to CommentAdapter, and changes made here are announced
		// with adapter.refresh().
		chatList = LiveState.getChatList();
		adapter = new CommentAdapter(context, chatList, fixedHeight);
		listView.setAdapter(adapter);
		listView.setStackFromBottom(!stackFromTop);
		
		mergeEnabled = this.shouldMerge();
		mergeThreshold = 10;
		maxCount = 500;
	}
	
	/**
	 * Without a GradualLayout, layout stays null, so addChat skips unread counting and liveCount.
	 * The list always stacks from the bottom.
	 */
	public ChatMessageList(Context context, GradualListView listView, boolean hasFixHeight) {
		fixedHeight = hasFixHeight;
		this.listView = listView;
		myName = UserPrefs.getDisplayName();
		listHeight = BaseApplication.a().getResources().getDimensionPixelOffset(R.dimen.live_gradual_list_height);
		chatList = LiveState.getChatList();
		adapter = new CommentAdapter(context, chatList, fixedHeight);
		listView.setAdapter(adapter);
		listView.setStackFromBottom(true);
		
		mergeEnabled = this.shouldMerge();
		mergeThreshold = 10;
		maxCount = 500;
	}
	/**
	 * Field initializers run before either constructor body. The handler therefore exists with
	 * mergeThreshold at 5 before the body raises the threshold to 10.
	 */
	Handler handler = new ChatHandler(this);
	int mergeThreshold = 5;
	/**
	 * ChatHandler writes this on each what-1 tick; addChat reads it only when the last entry is
	 * type 10.
	 */
	boolean insertBeforeLast = false;
	/**
	 * Counts adds since the last what-1 tick; ChatHandler compares it with mergeThreshold and then
	 * zeroes it.
	 */
	int messageCount = 0;
	int refreshIntervalMs = 10000;
	/**
	 * Starts or restarts the what-1 cycle. Removing any queued tick first keeps a single cycle
	 * running, because each tick posts the next one.
	 */
	public void scheduleRefresh() {
		if (handler.hasMessages(1)) {
			handler.removeMessages(1);
		}
		handler.sendEmptyMessageDelayed(1, refreshIntervalMs);
	}

	/**
	 * Clears the counters and the list but, unlike clearAll, leaves the adapter, the timers and
	 * the list height untouched.
	 */
	public void reset() {
		watchCount = 0;
		liveCount = 0;
		chatList.clear();
	}
	public void setWatchCount(int count) {
		watchCount = count;
	}
	public void setLiveCount(int count) {
		liveCount = count;
	}
	
	public int getLiveCount() {
		return liveCount;
	}
	
	public void notifyChanged(List<ChatBean> added) {
		adapter.refresh();
	}
	/**
	 * This bulk insert skips trimming, merging, counting and text building, so the beans keep
	 * whatever chatText they arrive with.
	 */
	public void insertChats(List<ChatBean> added, int index) {
		chatList.addAll(index, added);
		adapter.refresh();
	}
	public void addChat(ChatBean bean) {
		if(bean == null) {
			return;
		}
		// Beans whose anchorBean has isYouke set are dropped before any text is built.
		if (null != bean.anchorBean) {
			if (bean.anchorBean.isYouke) {
				return;
			}
		}
		// Text is built before insertion, so every branch below stores a ready chatText. buildText
		// can return null for unhandled types or missing fields.
		bean.chatText = buildText(bean);
		int shiftCount = 0;
		if(chatList.size() > 0) {
			// Trimming runs only once the list is already past maxCount, and before the new bean
			// is added. With maxCount 500, a list of 501 drops its 100 oldest entries and keeps
			// 401.
			if(chatList.size() > maxCount && maxCount > 0) {
				// drop the oldest messages, how many depends on the limit
				int count = 500;
				// Tiers: a maxCount of 1000 or more drops 500, 500 to 999 drops 100, 11 to 499
				// drops 10, and 10 or less drops half of maxCount.
				if(maxCount >= 1000) {
				} else if(maxCount >= 500) {
					count = 100;
				} else if(10 >= maxCount) {
					count = maxCount / 2;
				} else {
					count = 10;
				}
				final int end = chatList.size();
				// The kept tail is copied out before clear(), because subList is a view whose
				// behavior is undefined after the backing list changes structurally.
				final List<ChatBean> tempList = new ArrayList<ChatBean>(end - count + 1);
				tempList.addAll(chatList.subList(count, end));
				chatList.clear();
				chatList.addAll(tempList);
				// This is kept so a pinned row can be shifted by the number of dropped entries.
				shiftCount = count;
			}
			ChatBean lastItem = chatList.get(chatList.size() - 1);
			// A trailing type-10 entry acts as one updating line. A new type-10 bean replaces it.
			// Any other bean goes after it, or just before it when insertBeforeLast is on, so it
			// stays last.
			if(mergeEnabled && lastItem.type == 10) {//观看人数合并更新
				//replace
				if(bean.type == 10) {
					chatList.remove(lastItem);
					chatList.add(bean);
				} else {
					++messageCount;
					if(insertBeforeLast) {
						chatList.add(chatList.size() - 1, bean);
					} else {
						chatList.add(bean);
					}
				}
			} else {
				// Ordinary appends also count toward messageCount.
				++messageCount;
				chatList.add(bean);
			}
		} else {
			// the anchor's own join message is not added as the first item
			if(!(anchor != null && bean.anchorBean != null && bean.type == 10
					&& TextUtils.equals(anchor.uid, bean.anchorBean.uid))) {
				chatList.add(bean);//第一次加
			}
		}
		
	    // A type-10 bean is checked for a viewer milestone even when it was skipped as the first
	    // item.
	    if(bean.type == 10) {
			addWatchMilestone(bean);
	    }
		if(layout != null) {
			// Unread counters on the layout: types 11, 17 and 18 bump counter 0, while types 9, 30
			// and 35 bump counter 1 and liveCount.
			switch(bean.type) {
			case 11:
			case 17:
			case 18:
				layout.addUnread(0);
				break;
			case 9:
			case 30:
			case 35:
				liveCount++;
				layout.addUnread(1);
				break;
			}
		}

		adapter.refresh();
        // If trimming happened while an unpin is pending, the pinned position is shifted by the
        // dropped count so it keeps pointing at the same row.
        if(shiftCount > 0 && handler.hasMessages(2)) {
        	listView.shiftPinned(shiftCount);
        }

		// A bean whose redBean type is not 3 pins the list for 4 seconds. Any earlier pending
		// unpin is cancelled, so the window restarts from this bean.
		if (null != bean.redBean) {
			if (bean.redBean.type != 3) {
				handler.removeMessages(2);
				listView.setPinned(true);
				handler.sendEmptyMessageDelayed(2, 4000);
				
			}
		}
		// The first time the list view reaches listHeight, its height is fixed at that value;
		// clearAll returns it to WRAP_CONTENT.
		if(!heightAdjusted && !fixedHeight) {
			if(listView.getHeight() >= listHeight) {
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = listHeight;
				listView.setLayoutParams(params);
				heightAdjusted = true;
			}
		}
	}
	
	/**
	 * Adds a type-11 entry when a type-10 bean raises the known viewer count to exactly 50, 100,
	 * 500, 1000 or a multiple of 10000. For example, watches 20000 after 19990 adds one entry.
	 * Equal or lower counts are ignored, so a milestone is not repeated. The entry goes straight
	 * into chatList, without trimming, merging or unread counting.
	 */
	private void addWatchMilestone(ChatBean chatMessage) {
	     if(watchCount < chatMessage.watches) {
	    	 watchCount = chatMessage.watches;
	    	 boolean shouldAdd = false;
	    	 if(watchCount == 50 || watchCount == 100 || watchCount == 500 || watchCount == 1000 || (watchCount >= 10000 && watchCount % 10000 == 0)) {
	    		 shouldAdd = true;
	    	 }
	    	 if(shouldAdd) {
	    		 ChatBean bean = new ChatBean();
	    		 bean.num = watchCount;
	    		 bean.total = watchCount;
	    		 bean.type = 11;
	    		 if(chatMessage != null) {
			    	 bean.roomId = chatMessage.roomId;
			    	 // action records the type of the bean that triggered the milestone.
			    	 bean.action = chatMessage.type;
			    	 bean.liveid = chatMessage.liveid; 
	    		 }
	    		 bean.chatText = buildText(bean);
			     chatList.add(bean);
	    	 }
	     }
	}

	/**
	 * The room's anchor is used to skip its own first join line and to pick wording in buildText.
	 * The adapter receives the same object.
	 */
	public void setAnchor(AuchorBean anchor) {
		this.anchor = anchor;
		adapter.setAnchor(anchor);
	}

	/**
	 * Updates the shared anchor object in place and redraws; this does nothing before setAnchor
	 * has been called.
	 */
	public void setFollowed(boolean followed) {
		if(anchor != null) {
			anchor.followed = followed;
			adapter.refresh();
		}
	}
	

	
	public CommentAdapter getAdapter() {
		return adapter;
	}
	
	public void notifyDataChanged() {
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Replaces any earlier queue with the caller's list and starts dripping it after welcomeDelay
	 * (3 s). ChatHandler then takes one entry per second until the list is empty.
	 */
	public void queuePendingMessages(List<String> chatMessages) {
		pendingMessages = chatMessages;
		handler.sendEmptyMessageDelayed(0, welcomeDelay);
	}

	private final static String empty = "";
	private final static String twoPartFormat = "%s %s";
	private final static String threePartFormat = "%s %s %s";
	
	public void scrollToBottom() {
		if (listView != null) {
			listView.setSelection(chatList.size());
			adapter.notifyDataSetChanged();
		}
	}
		
	public void setChatListener(ChatListener chatListener) {
		adapter.setClickListener(chatListener);
	}
	
	/**
	 * Full teardown: cancels all three handler timers, empties the queued strings and the list,
	 * and resets messageCount. Unless the height is fixed, it also lets the list wrap its content
	 * again.
	 */
	public void clearAll() {
		handler.removeMessages(0);
		if (null != pendingMessages) {
			pendingMessages.clear();
		}
		chatList.clear();
		adapter.refresh();
		if(!fixedHeight) {
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			listView.setLayoutParams(params);
			heightAdjusted = false;
		}
		messageCount = 0;
		handler.removeMessages(1);
		handler.removeMessages(2);
	}
	
	private boolean shouldMerge() {
		return true;
	}

	/**
	 * Returns the newest entry's chatText, or null when the list is empty or that entry has no
	 * text.
	 */
	public SpannableStringBuilder getLastChatText() {
		if (null != chatList && chatList.size() > 0) {
			ChatBean chatBean = chatList.get(chatList.size() - 1);
			if (null != chatBean && null != chatBean.chatText) {
				return chatBean.chatText;
			} else {
				return null;
			}
		}
		return null;
	}

	private String prefix = "";
	/**
	 * spacer separates a name part from the message part that follows it in every built line.
	 */
	private String spacer = "  ";

	/**
	 * Chooses the colored layout by bean type; several branches rewrite bean.text before
	 * formatting. Unlisted types return null. So do types missing a needed field: 69 without
	 * sender, 30 without anchor, receiver, sender or giftInfo, and 55 without guest.
	 */
	private SpannableStringBuilder buildText(ChatBean bean) {
		switch(bean.type) {
		case 9:
			return buildNormalText(bean);
		case 10:
			return buildLevelText(bean);
		case 11:// 观看数量
			String watchStr = "%s";
			return buildSpannable(true, watchStr, systemColors, "\u89c2\u4f17\u603b\u6570\u7a81\u7834" + spacer + bean.num);
		case 14:
			return buildNormalText(bean);
		case 17:
			// The fixed anchor wording that names the followed user is used only when the bean's
			// anchorBean is the room anchor and following is present. Otherwise the actor's own
			// name leads.
			if (bean.anchorBean == null || anchor == null || bean.following == null
					|| !bean.anchorBean.uid.equals(anchor.uid)) {
				bean.text = "\u5173\u6ce8\u4e86\u4e3b\u64ad";
				return buildSpannable(true, "%s%s", followColors,
						prefix + (bean.anchorBean == null ? empty : bean.anchorBean.getVerifiedName()), spacer
								+ bean.text);
			} else {
				bean.text = "\u5173\u6ce8\u4e86" + bean.following.getVerifiedName();
				return buildSpannable(true, "%s%s", followColors,
						prefix + "\u4e3b\u64ad", spacer + bean.text);
			}
		case 69:
			if (null != bean.sender) {
				String starName = "\u9001\u4e861\u4e2a\u82b1\u6912\u4e4b\u661f";
				if (!TextUtils.isEmpty(bean.braleFenStarName)) {
					starName = "\u9001\u4e861\u4e2a" + bean.braleFenStarName;
				}
				return buildSpannable(true, "%s%s", giftColors, prefix + bean.sender.getVerifiedName(),
						spacer + starName);
			}
			break;
		case 18:
			if(anchor == null || bean == null || bean.anchorBean == null)
				return null;
			return buildSpannable(true, twoPartFormat, banColors,
					prefix + bean.anchorBean.getVerifiedName(), spacer
							+ "\u88ab\u5bfc\u6f14\u7981\u8a00\u4e86");
		case 104:
			return buildSpannable(true, "%s", noticeColors, bean.text);
		case 43: {
			String moderatorBan = "\u88ab\u573a\u63a7\u7981\u8a00\u4e86";
			if (anchor != null && bean.operator != null) {
				if (TextUtils.equals(anchor.uid, bean.operator.uid)) {
					moderatorBan = "\u88ab\u4e3b\u64ad\u7981\u8a00\u4e86";
				}
			}
			return buildSpannable(true, "%s%s", moderatorColors,
					prefix + bean.anchorBean.getVerifiedName(), spacer + moderatorBan);
		}
		case 37: {
			String moderatorKick = "\u88ab\u573a\u63a7\u8e22\u51fa\u4e86\u76f4\u64ad\u95f4";
			if (anchor != null && bean.operator != null) {
				if (TextUtils.equals(anchor.uid, bean.operator.uid)) {
					moderatorKick = "\u88ab\u4e3b\u64ad\u8e22\u51fa\u4e86\u76f4\u64ad\u95f4";
				}
			}
			return buildSpannable(true, "%s%s", moderatorColors,
					prefix + bean.anchorBean.getVerifiedName(), spacer + moderatorKick);
		}
		case 29:
		case 31:
		case 73:
		case 95:
		case 102:
			return buildSpannable(true, "%s", systemColors, bean.text);
		case 41:
			return buildSpannable(true, twoPartFormat, sysnameColors, bean.sysname, spacer + bean.text);
		case 42:

			// As with type 17, only the room anchor with a following present gets the fixed text;
			// everyone else keeps the incoming bean.text.
			if (bean.anchorBean == null || anchor == null
					|| bean.following == null
					|| !bean.anchorBean.uid.equals(anchor.uid)) {
				return buildSpannable(true, "%s%s",
						shareColors,
						prefix + (bean.anchorBean == null ? empty : bean.anchorBean.getVerifiedName()),
						spacer + bean.text);
			}
			bean.text = "\u5206\u4eab\u4e86\u76f4\u64ad";
			return buildSpannable(true, "%s%s", shareColors,
					prefix + "\u4e3b\u64ad", spacer + bean.text);

		// Builds the gift phrase in pieces. An optional KTV phrase comes first, then wording that
		// depends on whether the receiver is the room anchor, then the gift name in its privilege,
		// isSunGift or plain form.
		case 30:
			String actionStr = empty;
			if (anchor != null && null != bean.receiver && null != bean.sender) {
				if (null != bean.giftInfo) {
					if (bean.giftInfo.relativeInfo != null && bean.giftInfo.relativeInfo.isKTV()) {
						actionStr = "\u559c\u6b22\u4e3b\u64ad\u7684\u6f14\u5531";
					}
					
					if (TextUtils.equals(anchor.uid, bean.receiver.uid)) {
						actionStr += "\u9001\u4e86";
					} else {
						actionStr += "\u9001\u7ed9  " + bean.receiver.getVerifiedName() + "  ";
					}
					
					if(bean.giftInfo.relativeInfo != null && bean.giftInfo.relativeInfo.property != null) {
						if (null != bean.giftInfo.relativeInfo.property.property_android && bean.giftInfo.relativeInfo.property.property_android.isPrivilegeGift()) {
							actionStr += "1\u4e2a\u7279\u6743\u793c\u7269" + bean.giftInfo.giftname;
					    } else {
					    	if(bean.giftInfo.isSunGift()) {
					    		actionStr += "1\u4e2a" + bean.giftInfo.giftname + "(\u9633\u5149\u793c\u7269)";
					    	} else {
					    		if(!TextUtils.isEmpty(bean.giftInfo.relativeInfo.repeatId) && bean.giftInfo.relativeInfo.repeatNum > 0) {
						    		actionStr += "1\u4e2a" + bean.giftInfo.giftname;
					    		} else {
						    		actionStr += "1\u4e2a" + bean.giftInfo.giftname;
					    		}
					    	}
					    }
					} else {
						actionStr += "1\u4e2a" + bean.giftInfo.giftname;
					}
					return buildSpannable(true, "%s%s", giftColors, prefix + bean.sender.getVerifiedName(), spacer + actionStr);
				}
			}
			break;
		case 55:
			bean.text = "\u4e0e\u4e3b\u64ad\u8fde\u9ea6\u6210\u529f";
			if (null != bean.guest) {
				return buildSpannable(true, "%s%s", followColors,
						prefix + bean.guest.getVerifiedName(), spacer + bean.text);
			}
			break;
		case 57:
		case 58:
			bean.text = "\u4e0e\u4e3b\u64ad\u89c6\u9891\u8fde\u9ea6\u7ed3\u675f";
			return buildSpannable(true, "%s%s", followColors,
					prefix + bean.guest.getVerifiedName(), spacer + bean.text);
		case 78:
            // Three parts take shareFriendColors in order: the sharer's name, the fixed message,
            // and then clickShareUser's name.
            return buildSpannable(true, "%s%s", shareFriendColors, prefix+bean.shareUser.getVerifiedName(),spacer+  "\u5206\u4eab\u4e86\u4e3b\u64ad\u7684\u76f4\u64ad\uff0c\u5e26\u6765\u4e86\u65b0\u670b\u53cb"  ,"  "+bean.clickShareUser.getVerifiedName() );
                
		}
		return null;
	}
	
	private String stripSelfMention(String input) {
		if (null != input && !TextUtils.isEmpty(input)) {
			String prefix = "@" + UserPrefs.getDisplayName();
			if (0 == input.indexOf(prefix)) {
				if (input.length() == prefix.length()) {
					input = null;
				} else {
					input = input.substring(prefix.length(), input.length());
				}
			}
		}
		return input;
	}
	
	/**
	 * Scratch buffer reused by buildSpannable and cleared at the start of each call.
	 */
	StringBuffer strBuffer = new StringBuffer();
	/**
	 * Formats types 9 and 14. The parts are the sender name, an extra label when the text starts
	 * with a mention of the current user, the message, and, for type 9 with a songid, a trailing
	 * song hint. Color slots follow the parts by position: slot 1 is yellow for the current user's
	 * own messages and white otherwise.
	 */
	private SpannableStringBuilder buildNormalText(ChatBean bean) {
		boolean mine = isSelfMention(bean.text, bean.isSender);
		
		String str = bean.text;
		if (mine) {
			str = stripSelfMention(bean.text);
		}
		if (TextUtils.isEmpty(str)) {
			str = "";
		}
		// anchorBean is read without a null check, so types 9 and 14 need it set.
		String name = bean.anchorBean.getVerifiedName();
		if (TextUtils.isEmpty(name)) {
			name = "";
		}
		StringBuffer tempBuffer = new StringBuffer();
		tempBuffer.append("%s").append(" ");
		if (mine) {
			tempBuffer.append("%s");
		}
		tempBuffer.append("%s");
		
		boolean admin = TextUtils.equals(bean.anchorBean.getUid(), UserPrefs
				.getUid());

		colorIds[0] = R.color.chat_user_name;
		if (admin) {
			colorIds[1] = R.color.chat_yellow;
		} else {
			colorIds[1] = android.R.color.white;
		}
		if (mine) {
			colorIds[2] = android.R.color.white;
		} else {
			colorIds[2] = 0;
		}
		String songState = null;
		if (bean.type == 9 && bean.songid > 0) {
			songState = " " + "\u70b9\u51fb\u5feb\u901f\u6f14\u5531[\u5f39\u5e55\u70b9\u6b4c]";
			if (colorIds[1] == 0) {
				colorIds[1] = R.color.chat_yellow;
			} else {
				// A zero in slot 2 means there is no mention label, so the song hint is the third
				// part and uses slot 2. With a label it is the fourth part and uses slot 3.
				if (colorIds[2] == 0) {
					colorIds[2] = R.color.chat_yellow;
				} else {
					colorIds[3] = R.color.chat_yellow;
				}
			}
		}
		String gap = spacer;
		if(mine) {
			return buildSpannable(true, tempBuffer.toString(), colorIds, prefix + name + gap, "\u5bf9\u4f60\u8bf4 ", str, songState);
		} else {
			return buildSpannable(true, tempBuffer.toString(), colorIds, prefix + name + gap, str, songState);
		}
	}
    /**
     * 是否是@自己的
     * @param message 内容
     * @param isme 是否是发送者
     */
	private boolean isSelfMention(String message,boolean isme) {
		// Compares against the name cached at construction, while stripSelfMention reads the
		// display name again. The sender's own messages never count as mentions.
		return !TextUtils.isEmpty(message) && !isme && message.indexOf("@" + myName) == 0;
	}
	
	/**
	 * Shared color slots rewritten by each buildNormalText call; slot 3 is written only for
	 * mentioned song messages.
	 */
	int[] colorIds = new int[4];
	/**
	 * Joins the non-empty strings and colors each one with colorIds at that string's argument
	 * index, so a skipped part also skips its color. For parts ('A ', null, 'hi'), the text is 'A
	 * hi', with colorIds[0] on 'A ' and colorIds[2] on 'hi'. colorIds must have at least as many
	 * entries as there are strings.
	 */
	public SpannableStringBuilder buildSpannable(boolean auchor, String stateText, int[] colorIds, String...strings) {
		strBuffer.delete(0, strBuffer.length());
		for(int i = 0 ; i < strings.length; i++) {
			String item = strings[i];
			if(TextUtils.isEmpty(item)) {
				continue;
			}
			strBuffer.append(item);
		}
		SpannableStringBuilder sb = new SpannableStringBuilder(strBuffer.toString());
		int startIndex = 0;
		for(int i = 0; i < strings.length; i++) {
			if(TextUtils.isEmpty(strings[i])) {
				continue;
			}
			sb.setSpan(new ForegroundColorSpan(BaseApplication.a().getResources().getColor(colorIds[i])), startIndex, startIndex + strings[i].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			startIndex += strings[i].length();

		}
		return sb;
	}
	
	/**
	 * Builds a type-10 join line from AppPrefs.getJoinText, where an optional '#' marks where the
	 * user name goes. At level 30 or below, the '#' stays in the text; for 'ab#cd' and name K at
	 * level 5, the parts are 'ab  ', 'K  ' and '#cd'. Above level 30, a level label precedes the
	 * name and the '#' is removed. When '#' is absent, the first character is removed instead.
	 * Returns null without an anchorBean, a name or join text.
	 */
	private SpannableStringBuilder buildLevelText(ChatBean bean) {
		SpannableStringBuilder spannable = null;
		if(null != bean && null != bean.anchorBean) {
			String username = bean.anchorBean.getVerifiedName();
			int level = bean.anchorBean.level;
			if(null != username) {
			   String stateText  = AppPrefs.getJoinText(bean);
				if(!TextUtils.isEmpty(stateText)) {
					List<String> texts = new ArrayList<String>();
					int charIndex = stateText.indexOf("#");
					if(level <= 30) {
						if(charIndex < 0 || charIndex == 0) {//不存在#，或者#为第一个字符
							texts.add(UrlUtils.formatString("%s%s%s", prefix, username, "  "));
							texts.add(stateText); 
						} else if(charIndex == stateText.length() - 1) {
							texts.add(prefix + stateText + "  ");
							texts.add(username);
						} else {//# 要跟着后面一起改变颜色
							texts.add(UrlUtils.formatString("%s%s%s", prefix, stateText.substring(0, charIndex), "  "));
							texts.add(username + "  ");
							texts.add(stateText.substring(charIndex));
						}
					} else {
						if(charIndex < 0 || charIndex == 0) {//不存在#，或者#为第一个字符
							texts.add(level + "\u7ea7" + "  " + username + "  ");
							texts.add(stateText.substring(1)); //去掉第一个字
						} else if(charIndex == stateText.length() - 1) {
							texts.add(stateText.substring(0, charIndex) + "  " + level + "\u7ea7" + "  ");
							texts.add(username);
						} else {
							texts.add(stateText.substring(0, charIndex) + "  " + level + "\u7ea7" + "  ");
							texts.add(username + "  ");
							texts.add(stateText.substring(charIndex + 1)); //去掉#
						}
					}
					int textItemSize = texts.size();
					StringBuilder builder = new StringBuilder();
					for(int i = 0; i < textItemSize; i++) {
						builder.append(texts.get(i));
					}
					spannable = new SpannableStringBuilder(builder.toString());
					int[] colors = levelColors;
					
					// Above level 30, the whole line takes vipLevelColors[0] and the name takes
					// vipLevelColors[1]; otherwise the line takes levelColors[1] and the name
					// levelColors[0]. The name span starts at the first occurrence of the name in
					// the joined text.
					if(level > 30) {
						colors = vipLevelColors;
						int anchorNameIndex = builder.indexOf(username);
						spannable.setSpan(new ForegroundColorSpan(BaseApplication.a().getResources().getColor(colors[0])), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						spannable.setSpan(new ForegroundColorSpan(BaseApplication.a().getResources().getColor(colors[1])), anchorNameIndex, anchorNameIndex + username.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					
					} else {
						int anchorNameIndex = builder.indexOf(username);
						spannable.setSpan(new ForegroundColorSpan(BaseApplication.a().getResources().getColor(colors[1])), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						spannable.setSpan(new ForegroundColorSpan(BaseApplication.a().getResources().getColor(colors[0])), anchorNameIndex, anchorNameIndex + username.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					}
				}
			}
		}
		return spannable;
	}
}
