/*
 * Screen helpers built mostly on the application context from BaseApplication: current and real
 * display sizes, unit conversions with half-up rounding, vendor status-bar tweaks applied through
 * reflection, and orientation handling driven by ScreenOrientation codes. Real height and rotation
 * are cached in static fields after a lookup. The MIUI and Meizu helpers share a return code: 0
 * when the device does not match, 1 when the flags were applied, 2 when reflection failed.
 */
package com.bralefen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.bralefen.game.base.BaseApplication;
import com.bralefen.utils.system.SystemProperties;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreenUtils {

	public static int cachedWidth = 0;
	public static int cachedHeight = 0;
	/**
	 * 0 means not yet measured; getRealHeight fills it once and returns it on every later call.
	 */
	public static int realHeight = 0;
	public static final float goldenRatio = 0.618f;

	public static int getScreenWidth() {
		// Follows the current configuration, so width and height swap on rotation.
		return BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return BaseApplication.getContext().getResources().getDisplayMetrics().heightPixels;
	}

	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// Reads the status_bar_height resource id from the platform's internal R$dimen class;
			// any reflection failure leaves the result 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	public static int getRealHeight() {
		if (realHeight == 0) {
			WindowManager windowManager = (WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();

			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			realHeight = dm.heightPixels;
			// API 14 to 16 expose the full height through hidden getRawHeight, and 17 and later
			// through getRealSize; older versions or a failed call keep the metrics height set
			// just above.
			if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
				try {
					realHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
				} catch (Exception e) {
				}
			} else if (Build.VERSION.SDK_INT >= 17) {
				try {
					Point realSize = new Point();
					Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
					realHeight = realSize.y;
				} catch (Exception e) {
				}
			}
		}
		return realHeight;
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 * 
	 * @param pxValue
	 * @return
	 */
	public static int pxToDp(float pxValue) {
		final float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive values half-up: 100px at density 3 gives
		// 33.83, cast to 33.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 * 
	 * @param dpValue
	 * @return
	 */
	public static int dpToPx(float dpValue) {
		final float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static void setStatusBarTransparent(Window window) {
		if (Build.VERSION.SDK_INT >= 19) {
			// Both vendor helpers are tried; each returns 0 on a device it does not target.
			int result = setMiuiStatusBarMode(window, 1);
			int result1 = setMeizuStatusBarDarkIcon(window, true);
			// The translucent flag and transparentStatusBar are set only when at least one vendor
			// call returned 1.
			if (result == 1 || result1 == 1) {
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				transparentStatusBar = true;
			}
		}
	}

	/**
	 * Written only by setStatusBarTransparent, and only to true.
	 */
	public static boolean transparentStatusBar = false;

	/**
	 * 设置MIUI V6状态栏的透明及深色图标模式
	 * 
	 * @param mode
	 *            0:透明 1:透明并使用深色图标 其他:清除深色图标
	 * @return 0:非MIUI V6 1:设置成功 2:设置失败
	 */
	public static int setMiuiStatusBarMode(Window window,int mode) {
		int result = 0;
		if (isMiuiV6()) {
			Class clazz = window.getClass();
			try {
				// Flag values come from MIUI's own LayoutParams class; getInt ignores the object
				// passed for a static field.
				Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field_extra_flag_status_bar_transparent = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
				int extra_flag_status_bar_transparent = field_extra_flag_status_bar_transparent.getInt(layoutParams);
				Field field_extra_flag_status_bar_dark_mode = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				int extra_flag_status_bar_dark_mode = field_extra_flag_status_bar_dark_mode.getInt(layoutParams);
				// setExtraFlags takes a value and a mask, so mode 0 sets transparency, mode 1 sets
				// both bits, and other modes clear only the dark-icon bit.
				Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
				if (mode==0) {
					// 状态栏透明
					method.invoke(window, extra_flag_status_bar_transparent, extra_flag_status_bar_transparent);
				}else if(mode == 1){
					// 状态栏透明并使用深色图标
					method.invoke(window, extra_flag_status_bar_transparent | extra_flag_status_bar_dark_mode, extra_flag_status_bar_transparent | extra_flag_status_bar_dark_mode);
				}else{
					// 清除深色图标标志
					method.invoke(window, 0, extra_flag_status_bar_dark_mode);
				}
				result = 1;
			} catch (Exception e) {
				e.printStackTrace();
				// 2 tells a MIUI V6 device where reflection failed apart from a non-MIUI device,
				// which stays 0.
				result = 2;
			}
		}
		return result;
	}

	private static final String MIUI_VERSION_PROP = "ro.miui.ui.version.name";

	private static boolean isMiuiV6() {
		try {
			// Only the exact value V6 counts; other versions and an unreadable property both give
			// false.
			String ver = SystemProperties.getInstance().getProperty(MIUI_VERSION_PROP, "");
			if ("V6".equals(ver)) {
				return true;
			}
		} catch (IOException e) {
			return false;
		}
		return false;
	}

	public static boolean hasSmartBar() {
		try {
			Method method = Build.class.getMethod("hasSmartBar");
			// getMethod throws when the method is absent, so reaching this line means it exists;
			// it is never invoked.
			return method != null;
		} catch (Exception e) {
		}
		return false;
	}

	public static int setMeizuStatusBarDarkIcon(Window window, boolean dark) {
		int result = 1;
		if (!hasSmartBar()) {
			result = 0;
		} else if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				// Both fields are read and written through setAccessible; the flag is static, so
				// getInt takes null.
				Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (dark) {
					// Sets or clears only the dark-icon bit: with a bit of 0x200 and flags of 0x1,
					// dark gives 0x201 and light gives 0x1 again.
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				window.setAttributes(lp);
			} catch (Exception e) {
				result = 2;
				e.printStackTrace();
			}
		}
		return result;
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	private static float rotation = 0f;

	public static float getRotation2(Context context) {
		// 0 doubles as not yet read, so the rotation is queried again while it is 0 and the first
		// nonzero rotation is kept.
		if (rotation == 0) {
			rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		}
		return rotation;
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
	 */
	public static int pxToSp(Context context, float pxValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// scaledDensity includes the user's font scale, so the same px value maps to fewer sp with
		// larger fonts.
		return (int) (pxValue / fontScale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 px
	 */
	public static int spToPx(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * 根据黄金分割点：0.618， 返回分割的结果
	 * 
	 * @param edge
	 * @return
	 */
	public static int scaleByGoldenRatio(float edge) {
		// An edge of 1000 gives about 618.5, cast to 618.
		return (int) (goldenRatio * edge + 0.5f);
	}

	/**
	 * 横竖屏时，设置窗口的位置
	 */
	public static void setWindowLayout(Window window, int gravity) {
		if (window == null) {
			return;
		}
		Context context = BaseApplication.getContext();
		WindowManager.LayoutParams lp = window.getAttributes();// 获取对话框当前的参数值
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		if (ScreenUtils.isLandscape(context)) {
			// In landscape the window spans 80% of the longer side, so 2340x1080 gives 1872px, and
			// the gravity is applied only here.
			lp.width = (int) (Math.max(dm.widthPixels, dm.heightPixels) * 0.8f);// 设置dialog的width
			lp.gravity = gravity;
		} else {
			// Portrait uses the full width and leaves the gravity unchanged.
			lp.width = dm.widthPixels;// 适应屏
		}
		window.setAttributes(lp);
	}

	/**
	 * 根据intent中的 ScreenOrientation.SCREEN_ORIENTATION_TYPE 设置屏幕的方向
	 * 
	 * @param activity
	 *            需要设置的Activity
	 */
	public static void setScreenOrientation(Activity activity) {
		if (activity == null) {
			return;
		}
		// 默认竖屏
		int defaultOrientationType = ScreenOrientation.ORIENTATION_PORTRAIT;
		// An intent without the extra falls back to portrait.
		int screenOrientationType = activity.getIntent().getIntExtra(ScreenOrientation.SCREEN_ORIENTATION_TYPE, defaultOrientationType);
		switch (screenOrientationType) {
		case ScreenOrientation.ORIENTATION_REVERSE_LANDSCAPE:
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			break;
		case ScreenOrientation.ORIENTATION_PORTRAIT:
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case ScreenOrientation.ORIENTATION_LANDSCAPE:
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		default:
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		}
	}
	
	public static boolean isCurrentlyLandscape() {
		Context context = BaseApplication.getContext();
		int orientation = context.getResources().getConfiguration().orientation;
		switch(orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			return true;
		case Configuration.ORIENTATION_PORTRAIT:
			return false;
		}
		// Square or undefined orientation counts as not landscape.
		return false;
	}
}
