/*
 * Routes clicks on the live view's privacy, second-view and end buttons to the LiveView and its
 * callback, chosen by view id. Privacy toggling reports the new LiveState.privateMode to the
 * callback and the stat tracker. The second-view button opens either a close dialog or an intro
 * dialog, depending on whether the two-camera manager is connected.
 */
package com.bralefen.game.live;

import android.view.View;

import com.bralefen.analytics.StatTracker;
import com.bralefen.dialog.SecondViewCloseDialog;
import com.bralefen.dialog.SecondViewIntroDialog;
import com.bralefen.game.R;

class LiveActionClickListener implements View.OnClickListener {
    final LiveView liveView;
    LiveActionClickListener(LiveView lView) {
        liveView = lView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_privacy:
                liveView.togglePrivacy();
                if (liveView.callback != null) {
                    // togglePrivacy runs first, so the callback and the stat below both see the
                    // mode after the toggle.
                    liveView.callback.onSecondViewChanged(LiveState.privateMode);
                }
                // The stat value is 0 when private mode is now on and 1 when it is off.
                StatTracker.trackLiveStudioPrivacy(liveView.context, LiveState.privateMode ? 0 : 1);
                break;
            case R.id.secondview:
                // Without a two-camera manager the click does nothing.
                if(liveView.twoCameraManager != null) {
                    if (liveView.twoCameraManager.isConnected()) {
                        //停止合拍
                        liveView.dialog = new SecondViewCloseDialog(liveView.getContext(),
                                liveView.landscape);
                        // The two-camera manager itself is the dialog's callback, so the dialog's
                        // answer goes straight to it.
                        liveView.dialog.setCallback(liveView.twoCameraManager);
                        liveView.dialog.show();
                    } else {
                        //开始合拍
                        liveView.secondDialog = new SecondViewIntroDialog(liveView.getContext(), liveView.landscape);
                        liveView.secondDialog.show();
                    }
                }
                break;
            case R.id.btn_end:
                if (liveView.callback != null) {
                    liveView.callback.onEnd();
                }
                break;
        }
    }
}
