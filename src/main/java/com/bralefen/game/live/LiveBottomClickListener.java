/*
 * Handles the live bottom bar's actions by view id, recording a stat for most of them and
 * forwarding to the LiveView or its callback.
 */
package com.bralefen.game.live;

import android.view.View;

import com.bralefen.analytics.StatTracker;
import com.bralefen.game.R;

class LiveBottomClickListener implements BottomViewListener {
    final LiveView liveView;

    LiveBottomClickListener(LiveView liveView) {
        this.liveView = liveView;
    }

    @Override
    public void onAction(View view, boolean isActive) {
        switch (view.getId()) {
            case R.id.live_bottom_close:
                liveView.showCloseConfirm();
                break;
            case R.id.live_bottom_share:
                StatTracker.trackLiveStudioShare(liveView.context);
                // Sharing reads startBean's cover and title, so startBean must be set before this
                // button is used.
                liveView.startShare(liveView.startBean.cover, liveView.startBean.title);
                break;
            case R.id.live_bottom_camera:
                // The stat gets 0 when isActive and 1 otherwise, but the callback gets
                // LiveState.cameraOn; privacy views refresh afterwards so they match the camera
                // state.
                StatTracker.trackLiveStudioCamera(liveView.context, isActive ? 0 : 1);
                if (liveView.callback != null) {
                    liveView.callback.onCameraChanged(LiveState.cameraOn.get());
                }
                liveView.refreshPrivacyViews();
                break;
            case R.id.live_bottom_user_settings:
                StatTracker.trackLiveStudioHost(liveView.context);
                liveView.openFieldControl();
                break;
            case R.id.live_bottom_camera_switch:
                StatTracker.trackLiveStudioCameraTurnaround(liveView.context);
                if (liveView.callback != null) {
                    // The camera-switch action reaches the callback as onHide.
                    liveView.callback.onHide();
                }
                break;
            default:
                break;
        }
    }
}
