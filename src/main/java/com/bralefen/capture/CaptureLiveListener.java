package com.bralefen.capture;

import com.bralefen.game.live.LiveEventListener;

/**
 * What the room screen asks of the capture screen: closing the live (confirmed close, or the
 * forced-end page's button) goes to the finish screen; a room closed by the server stops the push;
 * a viewer the card kicked leaves the audience list. Camera, second view and privacy are applied
 * by the room views and the floating bar themselves.
 */
class CaptureLiveListener implements LiveEventListener {
    final CaptureActivity activity;

    CaptureLiveListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onCameraChanged(boolean opened) {
    }

    @Override
    public void onSecondViewChanged(boolean opened) {
    }

    /** The viewer card kicked this user out of the room: the audience list drops them. */
    @Override
    public void onRelateJoined(String relateId) {
        activity.liveController.removeAudience(relateId);
    }

    @Override
    public void onEnd() {
        activity.finishLive();
    }

    @Override
    public void onWatchCountChanged(int reason) {
        activity.exiting = true;
        activity.stopLive(reason);
    }

    @Override
    public void onLeave() {
        activity.finishLive();
    }
}
