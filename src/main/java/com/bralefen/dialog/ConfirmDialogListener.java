/*
 * Callbacks for ConfirmDialog covering cancel, confirm and dismissal; the dialog passes null to
 * onDismiss.
 */
package com.bralefen.dialog;

public interface ConfirmDialogListener {
    void onCancel();

    void onConfirm();

    void onDismiss(Object data);
}
