/*
 * Runs on the UI thread after showToastSafely posts it from another thread: builds the toast,
 * cancels the previous one when asked, shows it and stores it in ToastUtils.lastToast.
 */
package com.bralefen.utils;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.SoftReference;

final class ToastShowTask implements Runnable {
	final Context context;
	final String message;
	final boolean is_long;
	final boolean cancelPrevious;

	ToastShowTask(Context context, String message, boolean is_long,
			boolean cancelPrevious) {
		this.context = context;
		this.message = message;
		this.is_long = is_long;
		this.cancelPrevious = cancelPrevious;
	}

	@Override
	public void run() {
		Toast toast = ToastUtils.createToast(context, message, is_long);
		if (cancelPrevious) {
			ToastUtils.cancelToast();
		}
		toast.show();
		ToastUtils.lastToast = new SoftReference<Toast>(toast);
	}

}
