/*
 * Checks through reflection on the app-ops service whether operation 24 is permitted for the
 * calling uid and this package, and gives false on any failure.
 */
package com.bralefen.utils;

import android.content.Context;
import android.os.Binder;

import java.lang.reflect.Method;

public class AppOpsUtils {

	public static boolean isFloatWindowAllowed(Context context) {
		boolean ret = false;
		try {
			Object appOpsMgr = context.getSystemService("appops");
			if (appOpsMgr == null) {
				return false;
			}
			Method m = appOpsMgr.getClass().getMethod("checkOp", int.class, int.class, String.class);
			if (m != null) {
				// True only when checkOp returns 0.
				ret = (((Integer) m.invoke(appOpsMgr, 24, Binder.getCallingUid(),
						context.getPackageName())).intValue() == 0);
			}
		} catch (Exception ex) {
		}
		return ret;
	}
}
