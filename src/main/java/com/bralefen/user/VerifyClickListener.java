/*
 * Routes the dialog's clicks: the code image asks the holder's listener to retry, and the right
 * button submits the holder's code as stored at click time. Other views and a null listener are
 * ignored.
 */
package com.bralefen.user;

import android.view.View;

import com.bralefen.game.R;

class VerifyClickListener implements View.OnClickListener {
    final ValidateCodeDialog holder;
    
    VerifyClickListener(final ValidateCodeDialog holder) {
        this.holder = holder;
    }
    
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
        case R.id.code_iv:
            if (holder.listener != null) {
                holder.listener.onRetry();
            }
            break;
        case R.id.right_btn:
            if (holder.listener != null) {
                holder.listener.onSubmit(holder.code);
            }
            break;
        default:
            break;
        }
    }
}
