/*
 * Both the cancel and confirm choices of the tip dialog only dismiss that dialog, leaving the
 * register activity open, unlike the success listener.
 */
package com.bralefen.user;

import com.bralefen.user.dialog.AccountTipDialog;
import com.bralefen.user.dialog.AccountTipListener;

class RegisterResultListener implements AccountTipListener {
    final RegisterActivity activity;
    final AccountTipDialog callback;
    
    RegisterResultListener(final RegisterActivity activity, final AccountTipDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }
    
    @Override
    public void onCancel() {
        callback.dismiss();
    }
    
    @Override
    public void onConfirm() {
        callback.dismiss();
    }
}
