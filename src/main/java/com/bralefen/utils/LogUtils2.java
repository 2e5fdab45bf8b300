package com.bralefen.utils;

import android.util.Log;

/**
 * Logs caught exceptions with their stack trace.
 */
public class LogUtils2 {
	public static void logException(Throwable e) {
		Log.e("LogUtils2", String.valueOf(e.getMessage()), e);
	}
}
