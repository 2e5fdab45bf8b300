/*
 * Joins a LiveRoomView with a LiveMessageDispatcher and the shared ChatDispatcher. setView creates
 * the dispatcher and hands the view its audience list, and joinRoom joins the room and installs
 * ChatMessageListener2 as the chat listener. Pause, resume and destroy remove or reinstall that
 * listener and release the dispatcher. Income and praise counters live here and only rise through
 * the listener, while watch and peak counts live in LiveState. setView must run before joinRoom,
 * which uses the dispatcher it creates.
 */
package com.bralefen.game.live;

import android.text.TextUtils;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.ChatDispatcher;
import com.bralefen.event.ChatListener;
import com.bralefen.game.live.room.LiveRoomView;
import com.bralefen.utils.NumberFormatUtils;

import java.util.List;

public class LivePresenter{

    LiveRoomView view;
    private ChatDispatcher chatClient;
    /**
     * One listener is built with the presenter and reinstalled on every resume.
     */
    private ChatListener chatListener = new ChatMessageListener2(this);
    LiveMessageDispatcher dispatcher;
    long receiverIncome = 0l;
    int praiseCount = 0;

    public void setView(LiveRoomView view){
        this.view = view;
        dispatcher = new LiveMessageDispatcher();
        if (this.view != null) {
            // The view receives the dispatcher's own list object, the one the bus handlers change.
            this.view.setAudienceList(getAudienceList());
        }
    }

    public void joinRoom(String roomId, AuchorBean anchor) {
        dispatcher.joinAnchorRoom(roomId, anchor);
        chatClient = ChatDispatcher.getInstance();
        // The listener is set on the singleton before the dispatcher is pointed at it, so queued
        // beans find their listener.
        chatClient.setListener(chatListener);
        dispatcher.setCallback(chatClient);
    }

    private List<AuchorBean> getAudienceList() {
        return dispatcher.getAudienceList();
    }

    /**
     * Only the first entry with that uid is removed, and the view refreshes only when something
     * was removed.
     */
    public void removeAudience(String rId) {
        int index = indexOfUid(rId, getAudienceList());
        if (index != -1) {
            getAudienceList().remove(index);
            if (view != null) {
                view.refreshAudienceList(getAudienceList());
            }
        }
    }

    /**
     * Every entry must have a non-null uid, because equals is called on the entry's uid.
     */
    private int indexOfUid(String uid, List<AuchorBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).uid.equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    public void updateWatchCount(int watchCount) {
        // Requests the exit of the live and stores the close type as its reason. The dispatcher is then released, which unregisters
        // it from the bus and leaves the topic.
        LiveState.exitRequested.set(true);
        LiveState.stopReason = watchCount;
        if(view != null) {
            view.setWatchCount(watchCount);
        }
        if(dispatcher != null){
            dispatcher.release();
        }
    }

    public void showWatchCount(int count) {
        if(view != null){
            // The count is formatted by formatCountWithWan, and a fixed suffix is added.
            view.setPeopleCount(NumberFormatUtils.formatCountWithWan((long) count)+"人");
        }
    }


    public long getIncome() {
        return receiverIncome;
    }

    /**
     * Non-numeric text leaves the income as it was; "250" sets 250, while "abc" changes nothing.
     */
    public void setIncome(String receiverVotes) {
        if (!TextUtils.isEmpty(receiverVotes)) {
            try {
                receiverIncome = Long.valueOf(receiverVotes);
            } catch (NumberFormatException ignore) {

            }
        }
    }

    public void refresh() {
        if (view != null) {
            view.refreshViews();
        }
    }


    public String getRoomId() {
        return view.getRoomId();
    }

    public int getRankState() {
        return LiveState.updatePeak(-1);
    }

    /**
     * Releasing the dispatcher unregisters it and leaves the topic; clearing the listener stops
     * chat batches reaching this presenter.
     */
    public void pauseRoom() {
        if(dispatcher != null){
            dispatcher.release();
        }
        if(view != null){
            view.onPause();
        }
        if (chatClient != null) {
            chatClient.setListener(null);
        }

    }

    /** The live screen went to the background: the room keeps its chat, which the floating chat shows. */
    public void onStop() {
        if (view != null) {
            view.onPause();
        }
    }

    /**
     * Shows the current audience and peak count again, then reattaches the listener so new batches
     * reach the view.
     */
    public void resumeRoom() {
        if (view != null && dispatcher != null) {
            view.onResume();
            view.refreshAudienceList(dispatcher.getAudienceList());
            showWatchCount(LiveState.peakCount);
        }
        if (chatClient != null) {
            chatClient.setListener(chatListener);
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    public void showLoading() {
        if(view != null){
            view.showLoading();
        }
    }

    /** The push has started: the live counts as started and its timer runs. */
    public void onLiveStarted() {
        LiveState.liveStarted.set(true);
        if (view != null) {
            view.startTime();
        }
    }

    /** The live was stopped with this reason: the room is left and its dialogs closed. */
    public void onLiveStopped(int reason) {
        LiveState.liveStarted.set(false);
        if (dispatcher != null) {
            dispatcher.release();
        }
        if (view != null) {
            view.dismissDialogs();
        }
    }

    /** Back asks before closing the live. */
    public void onBackPressed() {
        if (view != null) {
            view.requestClose();
        }
    }

    /**
     * Does everything pauseRoom does before the view releases its own resources.
     */
    public void onDestroy() {
        pauseRoom();
        if (view != null) {
            view.release();
        }
    }

    public String getLiveDuration() {
        // With no view, a zero duration string is returned.
        return view == null ? "00:00:00" : view.getTimeString();
    }

    public int getWatchCount() {
        return LiveState.peakCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }
}
