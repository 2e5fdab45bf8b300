/*
 * Connects the save confirmation dialog to sharing. Confirming calls shareQrToPlatform with the
 * platform chosen when the dialog was built, while cancel and dismiss do nothing.
 */
package com.bralefen.share;

import com.rallavel.lib.asocial.share.SharePlatform;
import com.bralefen.dialog.ConfirmDialogListener;

class SaveDialogListener implements ConfirmDialogListener {

    final QrCodeSharePopup popup;
    final SharePlatform platform;

    SaveDialogListener(QrCodeSharePopup a, SharePlatform b) {
        popup = a;
        platform = b;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        popup.shareQrToPlatform(platform);
    }

    @Override
    public void onDismiss(Object object) {

    }
}
