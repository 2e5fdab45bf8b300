package com.alvolio.io;

import android.content.Context;

/**
 * Remembers which plugin apks have been copied out of the assets.
 */
public class PluginInstaller {

	private static final String PREFS_NAME = "plugin_install_state";

	public static boolean isInstalled(Context context, String apkName) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(apkName, false);
	}

	public static void setInstalled(Context context, String apkName) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(apkName, true).apply();
	}
}
