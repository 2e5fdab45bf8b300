/*
 * Callbacks that SharePopup fires when its share dialog is shown and when it is dismissed.
 */
package com.bralefen.share;

public interface ShareMenuListener {

    void onMenuShown();

    void onMenuDismissed();
}
