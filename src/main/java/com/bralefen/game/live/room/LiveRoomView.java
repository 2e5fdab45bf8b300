package com.bralefen.game.live.room;

import com.bralefen.bean.AuchorBean;
import com.bralefen.push.bean.ChatBean;

import java.util.List;

/** The live room screen as its presenter drives it. */
public interface LiveRoomView {
    void setAudienceList(List<AuchorBean> allMembers);

    void refreshAudienceList(List<AuchorBean> allMembers);

    void setPeopleCount(String onlineCount);

    void addChat(ChatBean bean);

    /** The room was closed with this code: shows the forced-end page. */
    void setWatchCount(int param);

    void requestClose();

    String getTimeString();

    void startTime();

    void updateSecondView(boolean open, String connectId);

    void refreshViews();

    void dismissDialogs();

    void release();

    String getRoomId();

    void onPause();

    void onResume();

    void showLoading();

    void hideLoading();
}
