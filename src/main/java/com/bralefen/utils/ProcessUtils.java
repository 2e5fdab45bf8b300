/*
 * Finds the current process's name by matching its pid among ActivityManager's running app
 * processes, falling back to the process name declared in the application info.
 */
package com.bralefen.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessUtils {
	public static String getProcessName(Context context) {
		int pid = android.os.Process.myPid();
		String processName;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo pi : am.getRunningAppProcesses()) {
			if (pi.pid == pid) {
				processName = pi.processName;
				return processName;
			}
		}
		processName = context.getApplicationInfo().processName;
		return processName;
	}
}
