/*
 * Applies batches of chat beans from the chat dispatcher to a LivePresenter through the
 * ChatListener callbacks. Message batches become chat rows in the presenter's view, and chat
 * batches refresh the audience list and the viewer count. Event batches raise the presenter's
 * praise and income counters, and notification batches drive closing, income and second-view
 * updates. The presenter's view is read again on each call, so a view attached or cleared later
 * takes effect on the next batch.
 */
package com.bralefen.game.live;

import android.text.TextUtils;

import com.bralefen.event.ChatListener;
import com.bralefen.push.bean.ChatBean;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the presenter and reads and writes its package-private fields (view, dispatcher,
 * praiseCount, receiverIncome) directly.
 */
class ChatMessageListener2 implements ChatListener {

    final LivePresenter presenter;
    ChatMessageListener2(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessages(CopyOnWriteArrayList<ChatBean> messageList) {
        // A null or empty batch does nothing; each non-null bean becomes a chat row, in list
        // order, only while a view is attached.
        if (messageList != null && messageList.size() > 0){
            ChatBean bean;
            for (int i = 0; i < messageList.size(); i++) {
                bean = messageList.get(i);
                if (bean != null && presenter.view != null) {
                    presenter.view.addChat(bean);
                }
            }
        }
    }

    @Override
    public void onChats(CopyOnWriteArrayList<ChatBean> chatList) {
        if (chatList != null && chatList.size() > 0){
            ChatBean bean;
            if(presenter.view != null){
                // The audience list is refreshed once per non-empty batch, before the loop, from
                // the dispatcher's shared list.
                presenter.view.refreshAudienceList(presenter.dispatcher.getAudienceList());
            }
            for (int i = 0; i < chatList.size(); i++) {
                bean = chatList.get(i);
                if (bean != null) {
                    // The bean's contents are not read: each non-null bean shows the same
                    // LiveState.peakCount again, so a batch of three beans sets the same count
                    // three times.
                    presenter.showWatchCount(LiveState.peakCount);
                }
            }
        }
    }

    @Override
    public void onEvents(CopyOnWriteArrayList<ChatBean> messageList) {
        if (messageList != null && messageList.size() > 0){
            ChatBean bean;
            for (int i = 0; i < messageList.size(); i++) {
                bean = messageList.get(i);
                if (bean != null) {
                    // Both counters only rise; a praise value of 120 arriving after 150 leaves
                    // praiseCount at 150, so beans out of order cannot lower it.
                    if (bean.praise > presenter.praiseCount) {
                        presenter.praiseCount = bean.praise;
                    }
                    if (bean.receiver != null) {
                        // Event income is taken only when the receiver is the logged-in user and
                        // the value is higher than the one held.
                        if (TextUtils.equals(UserPrefs.getUid(), bean.receiver.uid)
                                && bean.receiver_income_p > presenter.receiverIncome) {
                            presenter.receiverIncome = bean.receiver_income_p;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNotifications(CopyOnWriteArrayList<ChatBean> messageList) {
        if (messageList != null && messageList.size() > 0){
            ChatBean bean;
            for (int i = 0; i < messageList.size(); i++) {
                bean = messageList.get(i);
                if (bean != null) {
                    switch (bean.type) {
                        case 3:
                            // Type 3 passes closeType to updateWatchCount, which requests the exit
                            // and releases the dispatcher.
                            presenter.updateWatchCount(bean.closeType);
                            break;
                        case 66:
                            // Type 66 raises the income without checking who the receiver is.
                            if (bean.receiver_income_p > presenter.receiverIncome) {
                                presenter.receiverIncome = bean.receiver_income_p;
                            }
                            break;
                        case 115:
                            if (!TextUtils.isEmpty(bean.mExtends)) {
                                try {
                                    LogUtils.logVerbose("GNM673", "TYPE_SECOND_VIEW_START extends=" + bean.mExtends);
                                    // mExtends must be a JSON object with a "connectid" string; if
                                    // the text doesn't parse or the key is missing, getString or
                                    // the constructor throws JSONException and this bean is
                                    // skipped after the stack trace.
                                    JSONObject json = new JSONObject(bean.mExtends);
                                    String cnectClicalId = json.getString("connectid");
                                    presenter.view.updateSecondView(true, cnectClicalId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 116:
                            if (!TextUtils.isEmpty(bean.mExtends)) {
                                try {
                                    LogUtils.logVerbose("GNM673", "TYPE_SECOND_VIEW_END extends=" + bean.mExtends);
                                    JSONObject json = new JSONObject(bean.mExtends);
                                    String cnectClicalId = json.getString("connectid");
                                    // Same parsing as type 115, but it reports the second view as
                                    // ended.
                                    presenter.view.updateSecondView(false, cnectClicalId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Level updates are accepted and ignored.
     */
    @Override
    public void onLevel(long[] users) {

    }

}
