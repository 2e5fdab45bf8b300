/*
 * When run, gives the owning activity's focusView focus and opens the soft keyboard for it, doing
 * nothing if that view is null or not VISIBLE.
 */
package com.bralefen.share;

import android.view.View;

import com.bralefen.utils.ActivityUtils;

class ShareFocusRunnable implements Runnable {

    final ShareToHJActivity owner;

    ShareFocusRunnable(ShareToHJActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.focusView != null && owner.focusView.getVisibility() == View.VISIBLE && owner.focusView != null) {
            owner.focusView.requestFocus();
            ActivityUtils.showKeyboard(owner.focusView);
        }
    }

}
