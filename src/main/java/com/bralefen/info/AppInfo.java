/*
 * Reports facts about the app and its install as cached statics. Version name, version code and
 * package name come from the PackageManager; the channel comes from a system file or an asset;
 * offline status comes from an asset. Each getter fills its static field on first success and
 * returns the cached value afterwards. A failed lookup leaves the field empty or unset, so the
 * next call tries again.
 */
package com.bralefen.info;

import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.bralefen.event.AppPrefs;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.utils.LogUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

public class AppInfo {
	private static final String TAG = AppInfo.class.getSimpleName();
	
	public static final boolean DEBUG = false;
	public static String APP_KEY = "YOUR_APP_KEY";
	public static String packageName = "";
	private static String versionName = "";
	private static int versionCode = -1;
	private static String channel = "";
	private static String oldVersion = "";
	private static final long OFFLINE_WINDOW_SECONDS = 2592000; // 86400 * 30  30天
	private static String VERSION_KEY = "soft_version";
	
	/**
	 * Zero means offline.dat has not been read yet; isOfflineMode reads it again on every call
	 * while this stays zero.
	 */
	public static long offlineTime = 0;
	public static boolean offline = false;
	/**
	 * 比较上一次版本，是否第一次安装或者更新版本 如果不是，这里应该是是否提示更新
	 */
	public static void recordVersionChange() {
			
		// The stored version is read before the current one overwrites it, so oldVersion holds the
		// previously stored value. On a second call both match.
		oldVersion = AppPrefs.getString(VERSION_KEY);
		
		getVersionName();
		AppPrefs.putString(VERSION_KEY, versionName);
		LogUtils.logVerbose(TAG, "old = "+oldVersion);
		if (versionName.compareTo(oldVersion) > 0 || TextUtils.isEmpty(oldVersion)) {
			
		}
		
	}

	/** The client type the push connection reports. */
	public static String getClientType() {
		return "android";
	}

	// 获取版本号
	public static String getVersionName() {
		// On NameNotFoundException versionName stays empty, and the next call repeats the lookup.
		if (TextUtils.isEmpty(versionName)) {
			try {
				versionName = BaseApplication.getContext().getPackageManager()
						.getPackageInfo(BaseApplication.getContext().getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return versionName;
	}
	
	public static int getVersionCode() {
		
		// -1 marks "not yet read". A failed lookup leaves it at -1, so callers can receive -1.
		if (versionCode == -1) {
			try {
				versionCode = BaseApplication.getContext().getPackageManager()
						.getPackageInfo(BaseApplication.getContext().getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return versionCode;
	}
	
	public static String getPackageName2() {
		
		if (TextUtils.isEmpty(packageName)) {
			// packageName is public, so a non-empty value set elsewhere is returned as it is.
			packageName = BaseApplication.getContext().getPackageName();
		}
		
		return packageName;
	}
	

	public static String getChannel() {
		if (TextUtils.isEmpty(channel)) {
			// In offline mode the first line of a system config file is tried first. Any
			// exception, a missing file included, just leaves channel empty for the asset fallback
			// below.
			if (isOfflineMode()) {
				InputStream is = null;
				InputStreamReader streamReader = null;
				BufferedReader reader = null;
				try {
					is = new FileInputStream("/system/etc/hjconfig/cid.dat");
					streamReader = new InputStreamReader(is);
					reader = new BufferedReader(streamReader);
					String line = reader.readLine();
					if (!TextUtils.isEmpty(line)) {
						channel = line;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (streamReader != null) {
						try {
							streamReader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// The asset cid.dat is the fallback. An empty first line gives a fixed default name,
			// while a missing asset leaves channel empty so the next call tries again.
			if (TextUtils.isEmpty(channel)) {
				AssetManager am = BaseApplication.getContext().getAssets();
				InputStream is = null;
				InputStreamReader streamReader = null;
				BufferedReader reader = null;
				try {
					is = am.open("cid.dat");
					streamReader = new InputStreamReader(is);
					reader = new BufferedReader(streamReader);
					String line = reader.readLine();
					if (!TextUtils.isEmpty(line)) {
						channel = line;
					} else {
						channel = "shoujizhushou";
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (streamReader != null) {
						try {
							streamReader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		LogUtils.logVerbose(TAG, "channel = "+channel);
		return channel;
	}

	private static boolean isOfflineMode() {
		// A first line of "true" sets offline, and a second line gives offlineTime in seconds;
		// offline is never set back to false.
		if (offlineTime == 0) {
			AssetManager am = BaseApplication.getContext().getAssets();
			InputStream is = null;
			InputStreamReader streamReader = null;
			BufferedReader reader = null;
			try {
				is = am.open("offline.dat");
				streamReader = new InputStreamReader(is);
				reader = new BufferedReader(streamReader);
				String line = reader.readLine();
				if (!TextUtils.isEmpty(line) && "true".equals(line.trim())) {
					offline = true;
				}
				
				String line2 = reader.readLine();
				if (!TextUtils.isEmpty(line2)) {
					// An empty second line leaves offlineTime at zero, so the file is read again
					// next time.
					offlineTime = Long.parseLong(line2.trim());
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, such as a missing asset or a non-numeric second line, sets a fixed
				// fallback time. offline keeps whatever the first line already set.
				offlineTime = 1458896655;
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (streamReader != null) {
					try {
						streamReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return offline;
	}

	public static boolean isOfflineExpired() {
		// Expired is the default, so outside offline mode this returns true.
		boolean offlineExpire = true;
		if (isOfflineMode()) {
			long now = new Date().getTime()/1000;
			// Both sides are in seconds. With offlineTime 1,000,000,000 the mode stays unexpired
			// until now reaches 1,002,592,000, and at exactly that second it counts as expired.
			if (offlineTime + OFFLINE_WINDOW_SECONDS > now) {
				offlineExpire = false;
			}
		}
		return offlineExpire;
	}

	
}
