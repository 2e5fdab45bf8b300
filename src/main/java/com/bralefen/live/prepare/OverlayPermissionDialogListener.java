/*
 * Handles the overlay-permission dialog's buttons: each one dismisses the dialog, and confirm then
 * opens the system's draw-over-other-apps screen for a result; onDismiss does nothing.
 */
package com.bralefen.live.prepare;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.bralefen.dialog.CommonDialog;
import com.bralefen.dialog.CommonDialogListener;

/** Confirm opens the system's overlay setting (request 1234); cancel just closes the dialog. */
class OverlayPermissionDialogListener extends CommonDialogListener {
    final PrepareLiveActivity activity;
    final CommonDialog dialog;

    OverlayPermissionDialogListener(PrepareLiveActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        // The package: uri makes the settings screen open on this app instead of the full app
        // list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 1234);
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onDismiss(Object data) {
    }
}
