/*
 * Shared click handler for both buttons of AccountTipDialog, which dispatches on view id and
 * ignores any other id.
 */
package com.bralefen.user.dialog;

import android.view.View;

import com.bralefen.game.R;

class AccountTipClickListener implements View.OnClickListener {
    final AccountTipDialog owner;

    AccountTipClickListener(AccountTipDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Dismisses before calling back, and reads owner.listener at click time, so the
                // listener from the latest show() call is the one called. A null listener just
                // closes the dialog.
                this.owner.dismiss();
                if (this.owner.listener != null) {
                    this.owner.listener.onCancel();
                }
                break;
            case R.id.tv_sure:
                this.owner.dismiss();
                if (this.owner.listener != null) {
                    this.owner.listener.onConfirm();
                }
                break;
            default:
                break;
        }
    }
}
