/*
 * Reports facts about threads and moves work onto the main thread through one Handler bound to the
 * main Looper.
 */
package com.bralefen.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Returns the number of threads
	 */
	public static int getThreadCount() {
		// Counts the live threads that appear as keys in the stack-trace map.
		return Thread.getAllStackTraces().size();
	}

	public static long getCurrentThreadId() {
		return Thread.currentThread().getId();
	}

	public static String getCurrentThreadName() {
		return Thread.currentThread().getName();
	}

	public static void runOnUiThread(Runnable runnable) {
		if (null != runnable) {
			// On the main thread the task runs at once, synchronously. From any other thread it is
			// posted and runs later. Null tasks are ignored.
			if (getCurrentThreadId() == Looper.getMainLooper().getThread().getId()) {
				runnable.run();
			} else {
				mainHandler.post(runnable);
			}
		}
	}

	public static void runOnUiThreadDelayed(Runnable runnable, long time) {
		if (null != runnable) {
			// Always posted, even when called from the main thread, so the task never runs inline.
			mainHandler.postDelayed(runnable, time);
		}
	}
}
