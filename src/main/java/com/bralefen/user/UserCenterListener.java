/*
 * For the logout prompt, cancel only dismisses the activity's logout dialog, while confirm calls
 * the activity's logout without dismissing the dialog here.
 */
package com.bralefen.user;

import com.bralefen.user.dialog.AccountTipListener;

class UserCenterListener implements AccountTipListener {
    final UserCenterActivity activity;
    
    UserCenterListener(final UserCenterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel() {
        activity.logoutDialog.dismiss();
    }
    
    @Override
    public void onConfirm() {
        activity.logout();
    }
}
