/*
 * Provides the same string-first preference helpers as AppPrefs, backed by a separate private
 * file, "hj_cache_preferences". The same package-name check applies: when it fails, the store is
 * null, reads return defaults and writes do nothing. The class also holds a debug switch read from
 * an int preference.
 */
package com.bralefen.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bralefen.game.base.BaseApplication;
import com.bralefen.info.AppInfo;

public class PrefsHelper {

	/**
	 * Parses the stored string; a native int stored under the key is read in the catch instead.
	 */
	public static int getInt(String key, int defValue) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		if(sp != null) {
			try {
				String s = sp.getString(key, null);
				if(s == null) {
					return defValue;
				}
				try {
					defValue = Integer.valueOf(s).intValue();
				} catch (NumberFormatException e) {
				}
			} catch (Exception e) {
				try {
					defValue = sp.getInt(key, defValue);
				} catch (Exception e2) {
				}
			}
		}
		return defValue;
	}
	
	public static String getString(String pKey) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		return sp == null ? "" : sp.getString(pKey, "");
	}

	public static String getStringOrDefault(String pKey, String defVal) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		return sp != null ? sp.getString(pKey, defVal) : defVal;
	}

	public static void putString(String pKey, String pValue) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		if (sp != null) {
			SharedPreferences.Editor e = sp.edit();
			e.putString(pKey, pValue);
			e.commit();
		}
	}

	/**
	 * Unlike AppPrefs.getBoolean, exceptions from the lookup are not caught here.
	 */
	public static boolean getBoolean(String key, boolean defValue) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		if (sp != null){
			return sp.getBoolean(key, defValue);
		}
		return defValue;
	}

	public static void putBoolean(String pKey, boolean pValue) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		if (sp != null){
			SharedPreferences.Editor e = sp.edit();
			e.putBoolean(pKey, pValue);
			e.commit();
		}
	}

	public static void putInt(String pKey, int pValue) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		if (sp != null){
			SharedPreferences.Editor e = sp.edit();
			try {
				e.putString(pKey, String.valueOf(pValue));
			} catch (Exception e2) {
				e.putInt(pKey, pValue);
			}
			e.commit();
		}
	}

	public static void remove(String key) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		if (sp != null){
			SharedPreferences.Editor e = sp.edit();
			e.remove(key);
			e.commit();
		}
	}

	private static SharedPreferences getPreferences(Context pContext) {
		SharedPreferences prefs;
		if (TextUtils.equals(AppInfo.getPackageName2(), BaseApplication.PACKAGE_NAME)) {
			prefs = pContext.getSharedPreferences("hj_cache_preferences", Context.MODE_PRIVATE);
		}else{
			prefs = null;
		}
		return prefs;
	}

	/**
	 * The version name is appended, so a value set under one app version is not seen by another.
	 */
	public static final String WATCHES_DEBUG_SWITCH_KEY = "key_watches_debug_switch" + AppInfo.getVersionName();

	/**
	 * Only a stored 1 turns it on; a missing or unparseable key reads as 0.
	 */
	public static boolean isWatchesDebugOn() {
		final int num = getInt(WATCHES_DEBUG_SWITCH_KEY, 0);
		return num == 1;
	}
}
