/*
 * Callbacks the live view sends to its host when it is hidden, toggled, joined, ended, recounted
 * or left.
 */
package com.bralefen.game.live;

public interface LiveEventListener {
    void onHide();
    void onCameraChanged(boolean opened);
    void onSecondViewChanged(boolean opened);
    void onRelateJoined(String relate_id);
    void onEnd();
    void onWatchCountChanged(int watches);
    void onLeave();
}
