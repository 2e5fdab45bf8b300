/*
 * Callbacks for CommonDialog: onBackPressed has an empty default, and the other three must be
 * implemented.
 */
package com.bralefen.dialog;

public abstract class CommonDialogListener {
    public abstract void onDismiss(Object data);

    public abstract void onCancel();

    public abstract void onConfirm();

    public void onBackPressed() {

    }
}
