/*
 * Answers the live view's confirm dialog: confirm dismisses it and tells the live view's callback
 * to leave, and cancel only dismisses.
 */
package com.bralefen.game.live;

import com.bralefen.dialog.CommonDialog;
import com.bralefen.dialog.CommonDialogListener;

class LiveDialogListener extends CommonDialogListener {
    final LiveView liveView;
    final CommonDialog dialog;

    LiveDialogListener(LiveView liveView, CommonDialog dialog) {
        this.liveView = liveView;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        if (liveView.callback != null) {
            liveView.callback.onLeave();
        }
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onDismiss(Object param) {
    }
}
