/*
 * Run later to focus the activity's keyword field and ask the input method to show the keyboard
 * for it.
 */
package com.bralefen.user.manage;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 延时弹出键盘
 */
class ShowKeyboardRunnable implements Runnable {

	final SearchFieldControlActivity activity;

	ShowKeyboardRunnable(SearchFieldControlActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		// A closing activity is left alone, so no focus or keyboard request is made for it.
		if (activity.isFinishing()) {
			return;
		}
		activity.keywordEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(activity.keywordEdit, 0);
		}
	}
}
