/*
 * Relays a confirmation dialog's events to MiniProfileDialog: confirm silences the user, dismiss
 * clears the dialog's silenceDialog reference, and cancel does nothing.
 */
package com.bralefen.dialog.user;

import com.bralefen.dialog.CommonDialogListener;

class UserDialogListener extends CommonDialogListener {

    final MiniProfileDialog dialog;

    UserDialogListener(MiniProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        dialog.silenceUser();
    }

    @Override
    public void onDismiss(Object tag) {
        dialog.silenceDialog = null;
    }
}
