/*
 * Connects the kick confirmation dialog to MiniProfileDialog: confirming starts kickUser, and
 * dismissal clears kickDialog so the next kick click builds a new one.
 */
package com.bralefen.dialog.user;

import com.bralefen.dialog.CommonDialogListener;

class KickConfirmListener extends CommonDialogListener {
    final MiniProfileDialog outer;

    KickConfirmListener(MiniProfileDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        outer.kickUser();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss(Object obj) {
        outer.kickDialog = null;
    }
}
