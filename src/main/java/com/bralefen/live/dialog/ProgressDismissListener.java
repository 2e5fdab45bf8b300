/*
 * Forwards a dialog's dismissal to the manager's DismissCallback, if one is set.
 */
package com.bralefen.live.dialog;

import android.content.DialogInterface;

class ProgressDismissListener implements DialogInterface.OnDismissListener {

	final ProgressDialogManager owner;

	ProgressDismissListener(ProgressDialogManager owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The callback is read when dismissal happens, so a later setOptions still takes effect.
		if (owner.listener != null) {
			owner.listener.onDismissed();
		}
	}
}
