/*
 * Shows one loading dialog at a time for a context: show closes any open dialog and builds a new
 * one, and dismissal is reported to an optional DismissCallback through ProgressDismissListener.
 * setOptions affects only dialogs built after it is called.
 */
package com.bralefen.live.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bralefen.game.R;

public class ProgressDialogManager {
	private Context context = null;
	private ProgressDialog dialog = null;

	boolean canceledOnTouchOutside = true;
	DismissCallback listener;

	public ProgressDialogManager(Context context) {
		this.context = context;
	}

	public void show() {
		// Closing the old dialog first keeps only one on screen and fires its dismiss callback.
		dismiss();
		createDialog();
	}

	public boolean isShowing() {
		return (dialog != null && dialog.isShowing());
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void setOptions(boolean canceledOnTouchOutside, DismissCallback listener) {
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		this.listener = listener;
	}

	private void createDialog() {
		dialog = new ProgressDialog(context, R.style.CustomDialog, R.layout.progress_view);
		// The dialog must be shown before findViewById, since its layout is set in onCreate, which
		// runs on the first show.
		dialog.show();

		TextView infoView = (TextView) dialog.findViewById(R.id.dlg_text_info);
		dialog.setCancelable(true);
		// Read at build time, so setOptions must come before show.
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		infoView.setText(R.string.text_loading_later);
		dialog.setOnDismissListener(new ProgressDismissListener(this));
	}

	/**
	 * Needs a dialog from an earlier show; dlg_refbar is hidden when showRefBar is false.
	 */
	public void setInfo(String info, boolean showRefBar) {
		dialog.findViewById(R.id.dlg_refbar).setVisibility(showRefBar ? View.VISIBLE : View.GONE);
		((TextView) dialog.findViewById(R.id.dlg_text_info)).setText(info);
	}
}
