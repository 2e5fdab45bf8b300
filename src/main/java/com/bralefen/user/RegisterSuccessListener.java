/*
 * Cancel only dismisses the tip dialog. Confirm dismisses it, sets result code 101 on the register
 * activity and finishes it, so the activity that started it for a result receives 101.
 */
package com.bralefen.user;

import com.bralefen.user.dialog.AccountTipDialog;
import com.bralefen.user.dialog.AccountTipListener;

class RegisterSuccessListener implements AccountTipListener {
    final RegisterActivity activity;
    final AccountTipDialog callback;
    
    RegisterSuccessListener(final RegisterActivity activity, final AccountTipDialog callback) {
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
        activity.setResult(101);
        activity.finish();
    }
}
