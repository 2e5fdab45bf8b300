/*
 * Toggles the two-camera connection on each click: it connects with a fixed id when disconnected,
 * disconnects otherwise, and ignores clicks while no manager is set.
 */
package com.bralefen.game.live;

import android.view.View;

class LiveMicClickListener implements View.OnClickListener {
    final LiveView liveView;
    LiveMicClickListener(LiveView liveView) {
        this.liveView = liveView;
    }

    @Override
    public void onClick(View v) {
        if(liveView.twoCameraManager != null) {
            if (!liveView.twoCameraManager.isConnected()) {
                liveView.twoCameraManager.connect("12345");
            } else {
                liveView.twoCameraManager.disconnect();
            }
        }
    }
}
