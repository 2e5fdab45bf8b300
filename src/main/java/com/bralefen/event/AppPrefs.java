/*
 * Static helpers over the app's shared preferences: typed getters and setters, plus accessors for
 * specific remote-config and live-room keys built on them. Every call looks up the store afresh
 * through getPreferences, which yields null unless the package check passes; then each reader
 * returns its default and each writer does nothing. Numbers are written as decimal strings and
 * read back by parsing, falling back to the native typed getter for values stored the other way.
 * Join-announcement texts are parsed once from a JSON preference into a static map and then picked
 * by anchor level.
 */
package com.bralefen.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bralefen.game.base.BaseApplication;
import com.bralefen.info.AppInfo;
import com.bralefen.push.bean.ChatBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPrefs {
	public static final boolean ENABLED = false;
	public static final String RECENT_NOTIFICATION_KEY = "recentlyNotification";
	public static final String RECENT_FOLLOWER_KEY = "recentlyFollower";
	public static final String RECENT_COMMENT_KEY = "recentlyComment";
	public static final String RECENT_AREA_CONTROLLER_KEY = "recentlyAreaController";
	public static final String RECENT_PRIVILEGE_KEY = "recentlyPrivilege";
	public static final String RECENT_FOLLOWING_KEY = "recentlyFollowing";
    public static final String SELECTED_LIVE_QUALITY_KEY = "selected_live_quality";
    public static final String LAST_LIVING_TITLE_KEY = "last_living_title";
	/**
	 * Filled lazily by loadDanmuJoinTexts and never reset here, so later changes to the stored
	 * JSON are not seen while this map is kept.
	 */
	public static Map<String, String> danmuJoinTexts;
	private static Boolean cachedFlag = null;

	/**
	 * Reads the value as a string and parses it, so "42" gives 42, while "abc" or a missing key
	 * gives defValue. If the key holds a native int, getString throws and the catch reads it with
	 * getInt instead.
	 */
	public static int getInt(String key, int defValue) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		if (sp != null) {
			try {
				String s = sp.getString(key, null);
				if(s == null){
					return defValue;
				}
				try {
					defValue = Integer.valueOf(s);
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

	/**
	 * Uses the same string-first scheme as getInt: "1.5" gives 1.5f, unparseable text leaves
	 * defValue, and a native float is read in the catch.
	 */
	public static float getFloat(String key, float defValue) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		if (sp != null) {
			try {
				String s = sp.getString(key, null);
				if (s == null) {
					return defValue;
				}
				try {
					defValue = Float.valueOf(s);
				} catch (NumberFormatException e) {
				}
			} catch (Exception e) {
				try {
					defValue = sp.getFloat(key, defValue);
				} catch (Exception w) {
				}
			}
		}
		return defValue;
	}
	
	/**
	 * Stores the value as text so that getFloat's string path reads it back; commit writes
	 * synchronously before returning.
	 */
	public static void putFloat(String key,float defValue){
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		if (sp != null) {
			SharedPreferences.Editor e = sp.edit();
			try {
				e.putString(key, String.valueOf(defValue));
			} catch (Exception w) {
				e.putFloat(key, defValue);
			}
			e.commit();
		}
	}
	/**
	 * Uses the same string-first scheme as getInt; a parse failure is printed and defValue is
	 * returned.
	 */
	public static long getLong(String key, long defValue) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());

		if (sp != null) {
			try {
				String s = sp.getString(key, null);
				if(s == null){
					return defValue;
				}
				try {
					defValue = Long.valueOf(s);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				defValue = sp.getLong(key, defValue);
			}
		}
		return defValue;
	}
	
	/**
	 * Stored as a decimal string to match getLong's parsing.
	 */
	public static void putLong(String key, long defValue) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		if (sp != null) {
			SharedPreferences.Editor e = sp.edit();
			try {
				e.putString(key, String.valueOf(defValue));
			} catch (Exception e2) {
				e.putLong(key, defValue);
			}
			e.commit();
		}
	}
	
	/**
	 * Stored as a decimal string, for example 8 becomes "8", which getInt parses back.
	 */
	public static void putInt(String pKey, int pValue) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		if (sp != null) {
			SharedPreferences.Editor e = sp.edit();
			try {
				e.putString(pKey, String.valueOf(pValue));
			} catch (Exception e2) {
				e.putInt(pKey, pValue);
			}
			e.commit();
		}
	}

	/**
	 * Booleans are stored natively, unlike the numbers, and any exception during lookup falls back
	 * to defValue.
	 */
	public static boolean getBoolean(String key, boolean defValue) {
		try {
			SharedPreferences sp = getPreferences(BaseApplication.getContext());
			// sp可能为null
			if (sp != null) {
				return sp.getBoolean(key, defValue);
			}
		} catch (Exception e) {
		}
		return defValue;
	}

	public static void putBoolean(String pKey, boolean pValue) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		if (sp != null) {
			SharedPreferences.Editor e = sp.edit();
			e.putBoolean(pKey, pValue);
			e.commit();
		}
	}

	/**
	 * Returns "" both for a missing key and when the store is unavailable, so callers cannot tell
	 * the two apart.
	 */
	public static String getString(String pKey) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());

		return sp == null ? "" : sp.getString(pKey, "");
	}

	/**
	 * Unlike getString, a missing key yields defVal, which may be null.
	 */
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

	public static void remove(String key) {
		SharedPreferences sp = getPreferences(BaseApplication.getContext());
		if (sp != null) {
			SharedPreferences.Editor e = sp.edit();
			e.remove(key);
			e.commit();
		}
	}

	/**
	 * Returns null unless AppInfo.getPackageName2() equals BaseApplication.PACKAGE_NAME. Callers
	 * treat null as reads returning defaults and writes being dropped.
	 */
	private static SharedPreferences getPreferences(Context pContext) {
		SharedPreferences prefs;
		if (TextUtils.equals(AppInfo.getPackageName2(), BaseApplication.PACKAGE_NAME)) {
			// Above API 11 this opens the "<package>_preferences" file, the one default
			// preferences use, with MODE_MULTI_PROCESS so that writes from other processes are
			// reloaded.
			if (Build.VERSION.SDK_INT > 11) {
				prefs = pContext.getSharedPreferences(pContext.getPackageName() + "_preferences",
						Context.MODE_MULTI_PROCESS);
			} else {
				prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());
			}
		}else{
			prefs = null;
		}
		return prefs;
	}

	/**
	 * Exposes the same store, possibly null, to callers that need direct access.
	 */
	public static final SharedPreferences getSharedPreferences() {
		return getPreferences(BaseApplication.getContext());
	}

	public static int getConfigVersion() {
		return 8;
	}

	/**
	 * 实名认证开关是否开启
	 *
	 * @return 1表示开启，其余任何情况开关关闭（包括不返回、返回其他值）
	 */
	public static boolean isRealnameVerifySwitchOn() {
		return TextUtils.equals(AppPrefs.getString("helper_realname_ver_switch_config"), "1");
	}

	/**
	 * 判断实名认证是否强制（开关开启，且实名强制）
	 *
	 * @return 开关打开 且 开启实名强制
	 */
	public static boolean isRealnameForceVerify() {
		return isRealnameVerifySwitchOn() &&
				TextUtils.equals(AppPrefs.getString("helper_realname_force_ver_config"), "1");
	}

	public static int getDefaultFlag() {
		return 1;
	}

	/**
	 * 获取加入时公告文字 规则-等级越高文案越丰富
	 */
	public static String getJoinText(ChatBean danmu) {
		loadDanmuJoinTexts();
		// A null message gets the level-1 text. A message without anchorBean counts as level 0,
		// which matches no range and yields "".
		if (danmu == null) {
			return getJoinTextForLevel(1);
		}
		return getJoinTextForLevel(
				(danmu != null && danmu.anchorBean != null) ? danmu.anchorBean.level : 0);
	}

	/**
	 * Runs only while the map is null. The map is created before parsing, so an absent or invalid
	 * JSON leaves it empty and it is not retried. optString stores "" for absent fields, which
	 * getJoinTextForLevel treats as unset.
	 */
	private static void loadDanmuJoinTexts() {
		if (danmuJoinTexts == null) {
			danmuJoinTexts = new HashMap<>();
			String json = AppPrefs.getStringOrDefault("danmu_join_text", null);
			if (!TextUtils.isEmpty(json)) {
				try {
					JSONObject joinTextJson = new JSONObject(json);
					danmuJoinTexts.put("danmu_level1_join_text", joinTextJson.optString(
							"danmu_level1_join_text"));
					danmuJoinTexts.put("danmu_level2_join_text", joinTextJson.optString(
							"danmu_level2_join_text"));
					danmuJoinTexts.put("danmu_level3_10_join_text",
							joinTextJson.optString("danmu_level3_10_join_text"));
					danmuJoinTexts.put("danmu_level10_20_join_text",
							joinTextJson.optString("danmu_level10_20_join_text"));
					danmuJoinTexts.put("danmu_level20_30_join_text",
							joinTextJson.optString("danmu_level20_30_join_text"));
					danmuJoinTexts.put("danmu_level30_40_join_text",
							joinTextJson.optString("danmu_level30_40_join_text"));
					danmuJoinTexts.put("danmu_level40_50_join_text",
							joinTextJson.optString("danmu_level40_50_join_text"));
					danmuJoinTexts.put("danmu_level50_max_join_text",
							joinTextJson.optString("danmu_level50_max_join_text"));

					danmuJoinTexts.put("danmu_discovery_join_text",
							joinTextJson.optString("danmu_discovery_join_text"));
					danmuJoinTexts.put("danmu_newwelfare_join_text",
							joinTextJson.optString("danmu_newwelfare_join_text"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Picks the range that contains anchorLevel and returns the configured text, or the built-in
	 * one when that is null or empty. The ranges are 1, 2, 3–10, 11–20, 21–30, 31–40, 41–50 and
	 * above 50, so level 15 reads the level10_20 key, and level 0 or below returns "".
	 */
	public static String getJoinTextForLevel(int anchorLevel) {
		loadDanmuJoinTexts();
		String joinText = "";
		if (anchorLevel == 1) {
			joinText = danmuJoinTexts.get("danmu_level1_join_text");
			if (TextUtils.isEmpty(joinText)) {
				joinText = "进场了！";
			}
		}
		if (anchorLevel == 2) {
			joinText = danmuJoinTexts.get("danmu_level2_join_text");
			if (TextUtils.isEmpty(joinText)) {
				joinText = "入座了！";
			}
		}
		if (2 < anchorLevel && anchorLevel <= 10) {
			joinText = danmuJoinTexts.get("danmu_level3_10_join_text");
			if (TextUtils.isEmpty(joinText)) {
				joinText = "来捧场了！";
			}
		}
		if (10 < anchorLevel && anchorLevel <= 20) {
			joinText = danmuJoinTexts.get("danmu_level10_20_join_text");
			if (TextUtils.isEmpty(joinText)) {
				joinText = "闪亮登场了！";
			}
		}
		if (20 < anchorLevel && anchorLevel <= 30) {
			joinText = danmuJoinTexts.get("danmu_level20_30_join_text");
			if (TextUtils.isEmpty(joinText)) {
				joinText = "隆重登场，直播间沸腾了！";
			}
		}
		if (30 < anchorLevel && anchorLevel <= 40) {
			joinText = danmuJoinTexts.get("danmu_level30_40_join_text");
			if (TextUtils.isEmpty(joinText)) {
				joinText = "大咖#来访，所有用户行注目礼！";
			}
		}
		if (40 < anchorLevel && anchorLevel <= 50) {
			joinText = danmuJoinTexts.get("danmu_level40_50_join_text");
			if (TextUtils.isEmpty(joinText)) {
				joinText = "#驾到，点亮了整个直播间！";
			}
		}
		if (50 < anchorLevel) {
			joinText = danmuJoinTexts.get("danmu_level50_max_join_text");
			if (TextUtils.isEmpty(joinText)) {
				joinText = "特别提醒：重磅嘉宾#登场！";
			}
		}
		return joinText;
	}

	public static String getBusyPlaceholderText() {
		return "这个人太忙，忘记签名了";
	}

	/**
	 * 获取开启直播编辑页换封面最小等级权限
	 */
	public static int getMinLevelForPicChange() {
		// Falls back to 8 when the key is missing or not a number, through getInt's parsing.
		return AppPrefs.getInt("helper_start_live_change_pic_min_level_config", 8);
	}

	/**
	 * 直播助手游戏列表
	 */
	public static String getGameListJson() {
		// Maps both a missing key and an empty value to null.
		String value = AppPrefs.getString("bralefen_assistant_game_list");
		return TextUtils.isEmpty(value) ? null : value;
	}

	/**
	 * 获得直播间的标题
	 */
	public static String getLastLivingTitle() {
		return AppPrefs.getString(LAST_LIVING_TITLE_KEY);
	}

	/**
	 * 设置直播间的标题
	 */
	public static void setLastLivingTitle(String lastTitle) {
		AppPrefs.putString(LAST_LIVING_TITLE_KEY, lastTitle);
	}
}
