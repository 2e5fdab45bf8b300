/*
 * Forwards a LoadingProgressDialog's platform dismiss event to whatever dismissCallback that
 * object holds at that moment, and does nothing when none is set.
 */
package com.bralefen.dialog;

import android.content.DialogInterface;

class ProgressDismissListener implements DialogInterface.OnDismissListener {

    final LoadingProgressDialog outer;

    ProgressDismissListener(LoadingProgressDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        if (outer.dismissCallback != null) {
            outer.dismissCallback.onDismiss();
        }
    }
}
