package com.bralefen.live.dialog;

/**
 * Called each time a dialog from ProgressDialogManager is dismissed.
 */
public interface DismissCallback {
	void onDismissed();
}
