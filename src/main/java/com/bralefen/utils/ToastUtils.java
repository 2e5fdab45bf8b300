/*
 * Shows toasts built from the app's own toast layout. Every public show method ends in
 * showToastSafely, which shows the toast at once on the main thread or else posts a ToastShowTask
 * through an Activity. The last toast shown is kept in lastToast, shared with ToastShowTask, so a
 * new toast can cancel it first. A null context or null text ends the request without showing
 * anything.
 */
package com.bralefen.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bralefen.game.R;

import java.lang.ref.SoftReference;

public class ToastUtils {
	/**
	 * Held softly, so the toast may be collected, and cancelToast then finds nothing to cancel.
	 */
	static SoftReference<Toast> lastToast = null;

	public static void cancelToast() {
		if (lastToast != null) {
			Toast toast = lastToast.get();
			if (toast != null) {
				toast.cancel();
			}
		}
	}

	public static void showToastResId(final Context context, final int strResId) {
		if (context != null) {
			showToast(context, context.getString(strResId));
		}
	}

	public static void showToast(final Context context, final String str) {
		if (context == null) {
			return;
		}
		// Empty text is dropped here, while showToastSafely itself only rejects null.
		if (TextUtils.isEmpty(str)) {
			return;
		}
		showToastCancelPrevious(context, str, false);
	}

	public static void showToastWithDuration(final Context context,
			final String str, boolean is_long) {
		if (context == null) {
			return;
		}
		if (TextUtils.isEmpty(str)) {
			return;
		}
		showToastCancelPrevious(context, str, is_long);
	}

	public static void showToastCancelPrevious(final Context context,
			final String str, final boolean is_long) {
		showToastSafely(context, str, is_long, true);
	}

	public static void showToastSafely(final Context context, final String str,
			final boolean is_long, final boolean cancelPrevious) {
		if (context == null || str == null) {
			return;
		}
		boolean isUIThread = false;
		if (Looper.getMainLooper() == Looper.myLooper()) {
			isUIThread = true;
		}
		if (isUIThread) {
			Toast toast = createToast(context, str, is_long);
			if (cancelPrevious) {
				cancelToast();
			}
			toast.show();
			lastToast = new SoftReference<Toast>(toast);
		} else {
			// Off the main thread a toast is shown only when the context is an Activity; any other
			// context shows nothing.
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				activity.runOnUiThread(new ToastShowTask(context, str, is_long,
						cancelPrevious));
			}
		}
	}

	static Toast createToast(Context context, String message, boolean is_long) {
		// Inflates R.layout.toast and sets the text on its R.id.message view, so that layout must
		// contain a TextView with that id.
		View toastView = LayoutInflater.from(context).inflate(R.layout.toast,
				null);
		((TextView) toastView.findViewById(R.id.message)).setText(message);
		Toast toast = new Toast(context);
		toast.setDuration(is_long ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.setView(toastView);
		return toast;
	}

}
