/*
 * Subscribes itself to the default event bus when created and sorts each incoming ChatBean by type
 * into the ChatDispatcher's message, chat, event or notify queues. Most types are dropped unless
 * their roomId matches the joined room. It also keeps the room's audience list, sorted by rank
 * with priority users moved to their maixu rank, and a list of blocked anchor uids that filters
 * later beans. Joining starts the MaixuWorkScheduler and the push topic, and a failed join is
 * retried through RejoinHandler. setCallback must be called before bus events arrive, because the
 * handlers use the callback directly.
 */
package com.bralefen.game.live;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.ChatDispatcher;
import com.bralefen.event.EventBusManager;
import com.bralefen.push.PushManager;
import com.bralefen.push.PushTopicManager;
import com.bralefen.push.bean.BasePushMessage;
import com.bralefen.push.bean.ChatBean;
import com.bralefen.push.bean.PushSimuBean;
import com.bralefen.user.AccountNumberChecker;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.AuthorExpComparator;
import com.bralefen.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveMessageDispatcher {

    /**
     * The what value of the delayed rejoin message; RejoinHandler matches the same literal 2000.
     */
    private static final int REJOIN_MESSAGE = 2000;

    private PushTopicManager pushClient;
    private ChatDispatcher callback;
    private boolean paused = false;
    private TreeMap<String, String> pendingMap;
    private final int maxSize = 40;
    private AuchorBean anchor;
    /**
     * Beans from the latest type 1401 batch that have a nonzero maixuRank; the list is cleared and
     * refilled on each batch.
     */
    private List<AuchorBean> priorityUsers = new ArrayList<AuchorBean>();
    /**
     * Handed out by reference through getAudienceList; the bus handlers change it only while
     * holding its own lock.
     */
    private final List<AuchorBean> audienceList = new ArrayList<AuchorBean>();
    private AuthorExpComparator rankComparator = new AuthorExpComparator();
    /**
     * Uids recorded by type 37 beans; nothing in this class removes them, not even release, and
     * they filter types 9, 18, 41, 43 and 68.
     */
    private List<String> blockedAnchorIds = new ArrayList<String>();
    /**
     * Compared with each bean's roomId; release replaces it so beans for the old room stop
     * matching.
     */
    String roomId;
    private int rejoinCount = 0;
    /**
     * -1 when not joined or after leaving, 0 once a join is sent, 1 after a type 14 confirmation,
     * 2 after a failure; joinRelate reads 2 to queue a retry.
     */
    int joinState = -1;
    /**
     * Created with the no-argument Handler constructor, which binds to the constructing thread's
     * Looper, so the dispatcher must be built on a thread that has one.
     */
    private Handler rejoinHandler = new RejoinHandler(this);

    public LiveMessageDispatcher() {

        // Checking first avoids EventBus throwing when the same subscriber registers twice.
        if (!EventBusManager.getInstance().getDefaultBus()
                           .isRegistered(this)) {
            EventBusManager.getInstance().getDefaultBus()
                           .register(this);
        }
    }

    /**
     * Tears down in this order: stop receiving bus events, stop the periodic maixu work, stop the
     * dispatcher's timers, then quit the push topic.
     */
    public void release() {
        if (EventBusManager.getInstance()
                           .getDefaultBus()
                           .isRegistered(this)) {
            EventBusManager.getInstance().getDefaultBus()
                           .unregister(this);
        }
        MaixuWorkScheduler.getInstance().pause();
        if(callback != null){
            callback.stopTimers();
        }
        leaveRelate();
        roomId = "";
    }

    public void joinAnchorRoom(String roomId, AuchorBean anchorBean) {
        this.roomId = roomId;
        anchor = anchorBean;
        // A delay of 0 runs the first maixu work at once on the work thread, after which it
        // repeats every five minutes.
        MaixuWorkScheduler.getInstance().schedule(roomId, 0l);
        joinRelate(roomId);
    }

    public List<AuchorBean> getAudienceList() {
        return audienceList;
    }

    public void setCallback(ChatDispatcher callback) {
        this.callback = callback;
    }

    /**
     * Ignores empty ids; the PushTopicManager is built for the first id only and reused to join
     * any later topic.
     */
    public void joinRelate(String relate_id) {
        if (!TextUtils.isEmpty(relate_id)) {
            if (pushClient == null) {
                pushClient = new PushTopicManager(relate_id);
            }
            pushClient.joinTopic(relate_id);
            // Removing the pending rejoin first keeps at most one queued. Trace after a 10001
            // error: joinState is 2 and rejoinCount 0, so it joins now and queues a retry 2000 ms
            // later. Each retry sets 2 again, giving three delayed retries before rejoinCount
            // reaches 3.
            rejoinHandler.removeMessages(REJOIN_MESSAGE);
            if (joinState == 2 && rejoinCount < 3) {
                rejoinCount++;
                rejoinHandler.sendEmptyMessageDelayed(REJOIN_MESSAGE, 2000);
            }
            // Tested above before being reset, so a failed join (2) still gets its delayed rejoin.
            joinState = 0;
            LogUtils.logVerbose("BusinessHGReceiver", "relateId join = " + pushClient + " - " + relate_id);
        }
    }

    /**
     * Does nothing if no topic was ever joined; otherwise it resets joinState and rejoinCount, so
     * the next failure gets three fresh retries.
     */
    public void leaveRelate() {
        if (pushClient != null) {
            pushClient.quitCurrentTopic();
            joinState = -1;
            rejoinCount = 0;
            LogUtils.logVerbose("BusinessHGReceiver", "relateId quit = " + pushClient + " - " + roomId);
        }
    }

    /**
     * Caller must hold the audienceList lock. After sorting by rankComparator, each priority user
     * is moved to index maixuRank - 1; for example, rank 2 in a list of five goes to index 1.
     */
    private void sortAudience() {
        Collections.sort(audienceList, rankComparator);
        if (priorityUsers.size() > 0) {
            for (AuchorBean bean : priorityUsers) {
                // Rank 0 and ranks equal to or above the list size are left where the sort put
                // them.
                if (bean.maixuRank > 0 && bean.maixuRank < audienceList.size()) {
                    audienceList.remove(bean);
                    audienceList.add(bean.maixuRank - 1, bean);
                }
            }
        }
    }
    private boolean isCurrentRoom(String id) {
        return TextUtils.equals(id, roomId);
    }

    /**
     * BACKGROUND mode runs this off the main thread, so every callback call below happens on a bus
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventAsync(ChatBean bean) {

        if (bean != null) {
            String str="time:" + System.currentTimeMillis() + " - chat：" + bean.toString();
            Log.d("onEventchat","str = "+str);
            // Every bean is recorded with a timestamp before it is filtered.
            PushManager.recordEvent(str, bean.roomId, false);
        }

        switch (bean.type) {
            // Type 1 rejoins the current room's topic without a room check.
            case 1:
                joinRelate(roomId);
                break;

            case 3:
                // The topic is left before the close is queued as a notification, which
                // ChatMessageListener2 turns into updateWatchCount.
                if (isCurrentRoom(bean.roomId)) {
                    leaveRelate();
                    callback.addNotify(bean);
                }
                break;

            case 9:
            case 18:
            case 41:
            case 43:
                if (isCurrentRoom(bean.roomId)) {
                    // A message is dropped only when its anchor's uid is in blockedAnchorIds.
                    if (bean == null || bean.anchorBean == null
                            || !blockedAnchorIds.contains(bean.anchorBean.uid)) {
                        callback.addMessage(bean);
                    }
                }
                break;

            case 10:
                // Type 10 is a viewer joining: the user's own joins and guests are skipped.
                if (isCurrentRoom(bean.roomId)) {
                    synchronized (audienceList) {
                        if (bean.anchorBean != null) {
                            if (!TextUtils.equals(bean.anchorBean.uid, UserPrefs.getUid())) {
                                for (AuchorBean anchorBean : audienceList) {
                                    if (TextUtils.equals(anchorBean.getUid(), bean.anchorBean.getUid())) {
                                        // return ends the whole handler, so a uid already in the
                                        // list produces no chat or message.
                                        return;
                                    }
                                }
                                if (bean.anchorBean != null && !bean.anchorBean.isYouke) {
                                    // Once the list is over 200, a viewer is added only when
                                    // AccountNumberChecker rejects the uid; up to 200, every
                                    // non-guest is added.
                                    if (audienceList.size() > 200) {
                                        if (!AccountNumberChecker.isValidNumberString(bean.anchorBean.getUid())) {
                                            if (!audienceList.contains(bean.anchorBean)) {
                                                audienceList.add(bean.anchorBean);
                                            }
                                            sortAudience();
                                        }
                                    } else {
                                        if (!audienceList.contains(bean.anchorBean)) {
                                            audienceList.add(bean.anchorBean);
                                        }
                                        sortAudience();
                                    }
                                    // The bean's watches is raised to the list size only when the
                                    // list beats both peakCount and watches; for example list 12,
                                    // peak 10 and watches 11 give 12 before the peak is updated.
                                    if (audienceList.size() > LiveState.peakCount
                                            && audienceList.size() > bean.watches) {
                                        bean.watches = audienceList.size();
                                    }
                                    LiveState.updatePeak(bean.watches);
                                    callback.addChat(bean);
                                    callback.addMessage(bean);
                                }
                            }
                        }
                    }
                }
                break;

            case 14:
                if (isCurrentRoom(bean.roomId)) {
                    // Type 14 confirms the join, so joinState 1 is no longer the failed state that
                    // joinRelate retries on.
                    joinState = 1;
                    if (!UserPrefs.isLoggedIn()) {
                    }
                }
                break;

            case 16:
                if (isCurrentRoom(bean.roomId)) {
                    synchronized (audienceList) {
                        // A type 16 bean without anchorBean leaves the switch, so no chat is
                        // queued.
                        if (bean.anchorBean == null) {
                            break;
                        }
                        for (AuchorBean anchorBean : audienceList) {
                            // an invalid entry ends handling without notifying the chat list
                            if (anchorBean == null || TextUtils.isEmpty(anchorBean.uid)) {
                                return;
                            }
                            if (bean == null || bean.anchorBean == null) {
                                return;
                            }
                            if (anchorBean.uid.equals(bean.anchorBean.uid) && audienceList != null) {
                                // The loop stops right after removing, so the iterator is not
                                // advanced over the changed list.
                                audienceList.remove(anchorBean);
                                break;
                            }
                        }
                    }
                    callback.addChat(bean);
                }
                break;

            case 17:
                // A follow is queued only when one of its two users is this room's anchor.
                if (isCurrentRoom(bean.roomId) && anchor != null && bean != null && bean.anchorBean != null
                    && bean.following != null && (TextUtils.equals(bean.anchorBean.uid, anchor.uid)
                    || TextUtils.equals(bean.following.uid, anchor.uid))) {
                    callback.addMessage(bean);
                }
                break;

            case 30:
                if (isCurrentRoom(bean.roomId)) {
                    // Type 30 is queued as a message only when the sender has a uid, but it always
                    // goes to the event queue.
                    if (!TextUtils.isEmpty(bean.sender.uid)) {
                        callback.addMessage(bean);
                    }
                    callback.addEvent(bean);
                }
                break;

            case 31:
                if (isCurrentRoom(bean.roomId)) {
                    callback.addMessage(bean);
                }
                break;

            case 33:
                if (isCurrentRoom(bean.roomId)) {
                    callback.addNotify(bean);
                }
                break;

            case 34:
                if (isCurrentRoom(bean.roomId)) {
                    callback.addNotify(bean);
                }
                break;

            case 35:
                // Type 35 passes only when its red bean has type 3.
                if (isCurrentRoom(bean.roomId) && bean.redBean != null && bean.redBean.type == 3) {
                    callback.addEvent(bean);
                }
                break;

            case 37:
                if (isCurrentRoom(bean.roomId)) {
                    if (bean != null && bean.anchorBean != null) {
                        // The uid is blocked before the audience check, so even a block of the
                        // user's own uid filters later beans.
                        blockedAnchorIds.add(bean.anchorBean.uid);
                    }

                    // Another user is removed from the audience and queued as chat and message;
                    // the user's own block, or a bean without anchorBean, becomes a notification
                    // instead.
                    if (bean.anchorBean != null && !UserPrefs.getUid().equals(bean.anchorBean.uid)) {
                        synchronized (audienceList) {
                            for (AuchorBean anchorBean : audienceList) {
                                if (anchorBean != null && !TextUtils.isEmpty(anchorBean.uid) && bean != null
                                        && bean.anchorBean != null && anchorBean.uid.equals(bean.anchorBean.uid)
                                        && audienceList != null) {
                                    audienceList.remove(anchorBean);
                                    break;
                                }
                            }
                        }
                        callback.addChat(bean);
                        callback.addMessage(bean);
                    } else {
                        callback.addNotify(bean);
                    }
                }
                break;

            case 42:
                if (isCurrentRoom(bean.roomId)) {
                    if (anchor != null) {
                        // Type 42 is filled in as sent by the current user to the room's anchor,
                        // if one was given when joining.
                        bean.receiver = anchor;
                    }
                    bean.sender = UserPrefs.getCurrentUser();
                    callback.addMessage(bean);
                }
                break;

            case 51:
                if (isCurrentRoom(bean.roomId)) {
                    callback.addNotify(bean);
                }
                break;

            case 68:
                // Type 68 has no room check, only the blocked-uid filter.
                if (bean != null && bean.anchorBean != null && blockedAnchorIds.contains(bean.anchorBean.uid)) {
                    break;
                }
                callback.addNotify(bean);
                break;

            case 73:
                if (isCurrentRoom(bean.roomId)) {
                    if (!TextUtils.isEmpty(bean.text)) {
                        // Color tags are stripped, so "a<color>b</color>" becomes "ab".
                        bean.text = bean.text.replace("<color>", "");
                        bean.text = bean.text.replace("</color>", "");
                        callback.addMessage(bean);
                    }
                }
                break;

            case 78:
                if (isCurrentRoom(bean.roomId) && bean.shareUser != null && bean.clickShareUser != null) {
                    // The sharer is put in anchorBean so the message shows the sharer as its user.
                    bean.anchorBean = bean.shareUser;
                    callback.addMessage(bean);
                }
                break;

            case 80:
                LogUtils.logVerbose("live-rank", "榜单排名变化" + bean.send_gift_rank + ", roomid:" + bean.roomId);
                if (isCurrentRoom(bean.roomId) && bean.send_gift_rank <= 3
                        && bean.send_gift_rank < 1) {

                }
                break;

            case 84:
                if (isCurrentRoom(bean.roomId) && paused) {
                }
                break;

            case 87:
            case 89:
            case 90:
            case 91:
                if (!isCurrentRoom(bean.roomId)) {
                }
                break;

            case 88:
                if (isCurrentRoom(bean.roomId)) {
                    if (bean != null && bean.redpacket != null) {
                        // Type 88 converts the red packet into redBean on the bean itself.
                        bean.redBean = bean.redpacket.toRedBean();
                    }
                }
                break;

            case 115:
            case 116:
                if (isCurrentRoom(bean.roomId)) {
                    callback.addNotify(bean);
                }
                break;

            case 1401:
                if (isCurrentRoom(bean.roomId)) {
                    synchronized (audienceList) {
                        // Priority users are rebuilt from scratch each batch, while audiences are
                        // only added, never removed; guests and the room's anchor are skipped.
                        priorityUsers.clear();
                        for (AuchorBean anchorBean : bean.audiences) {
                            if (!anchorBean.isYouke) {
                                if (anchor == null || !TextUtils.equals(anchorBean.getUid(), anchor.getUid())) {
                                    if (anchorBean.maixuRank != 0) {
                                        priorityUsers.add(anchorBean);
                                    }
                                    if (!audienceList.contains(anchorBean)) {
                                        audienceList.add(anchorBean);
                                    }
                                }
                            }
                        }
                        sortAudience();
                    }
                    // maixuWaittime is in seconds; 30 schedules the next maixu work after 30000
                    // ms.
                    MaixuWorkScheduler.getInstance().schedule(roomId, bean.maixuWaittime * 1000l);
                    callback.addChat(bean);
                }
                break;

            case 1402:
                if (!isCurrentRoom(bean.roomId)) {
                }
                break;

            case 10001:
                if (isCurrentRoom(bean.roomId)) {
                    // Errno 1614 is passed on as a notification; any other error marks the join
                    // failed and rejoins, which queues the delayed retries.
                    if (bean.errno == 1614) {
                        callback.addNotify(bean);
                    } else {
                        joinState = 2;
                        joinRelate(roomId);
                    }
                }
                break;

            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(BasePushMessage message) {
        // Despite the method name, this also runs in BACKGROUND mode. A type 32 PushSimuBean is
        // wrapped as a type 31 chat bean for the current room and queued as a message, like a type
        // 31 bus event.
        if (message.mType == 32 && message instanceof PushSimuBean) {
            PushSimuBean bean = (PushSimuBean) message;
            ChatBean chat = new ChatBean();
            chat.type = 31;
            chat.roomId = roomId;
            chat.text = bean.mText;
            callback.addMessage(chat);
        }
    }

}
