/*
 * Callback pair that AccountTipDialog invokes after a button tap closes it.
 */
package com.bralefen.user.dialog;

public interface AccountTipListener {
    void onCancel();

    void onConfirm();
}
