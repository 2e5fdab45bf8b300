/*
 * The one callback that LoadingProgressDialog invokes, through ProgressDismissListener, each time
 * its dialog is dismissed.
 */
package com.bralefen.dialog;

public interface ProgressDismissCallback {
    public void onDismiss();
}
