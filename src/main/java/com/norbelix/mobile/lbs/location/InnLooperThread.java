/*
 * Loads a native library when the class first initializes and uses one of its methods to convert a
 * QHLocation's coordinates from WGS84 to GCJ02. The static block asks a storage helper, by
 * reflection, for a library directory and loads the .so file from there, falling back to loading
 * by library name.
 */
package com.norbelix.mobile.lbs.location;

import com.norbelix.mobile.lbs.location.scan.LogUtil;

import java.lang.reflect.Method;

class InnLooperThread {

	static private String libName = "qhapplocation";// 引擎名称

	static private boolean loaded = false;
	static {
		String ls = null;
		// Any reflection failure is swallowed and leaves ls null, which selects loadLibrary below.
		try {
			Method getLibPath = Class.forName(
					"com.norbelix.mobile.lbs.appfactory.QHStorageUtil")
					.getDeclaredMethod("getLibPath");
			if (getLibPath != null)
				ls = (String) getLibPath.invoke(null);
		} catch (Throwable e) {
		}

		try {
			if (ls != null && ls.length() > 0)
				System.load(ls + "/lib" + libName + ".so");
			else
				System.loadLibrary(libName);
		} catch (Throwable t) {
			t.printStackTrace();
			LogUtil.debug("LoadLibraryError:" + t.getMessage());
		}
		loaded = true;
	}

	static boolean convertToGcj02(QHLocation location) {
		boolean ret = true;
		try {
			double[] wgsXY = { location.getLongitude(), location.getLatitude(),
					location.getLongitude(), location.getLatitude() };
			// The array holds lon, lat twice; on success the converted point is read back from
			// slots 2 and 3. On a false result or any throwable, such as a failed library load,
			// the location is left unchanged and false is returned.
			boolean isSuccess = nativeProjectWgs84ToGcj02(wgsXY);
			if (isSuccess) {
				final double lon = wgsXY[2];
				location.setLatitude(wgsXY[3]);
				location.setLongitude(lon);
				location.setCoorType(QHLocation.coorTypeGcj02);
			} else {
				ret = false;
			}
		} catch (Throwable t) {
			ret = false;
			LogUtil.debug(t.getMessage());
		}
		return ret;
	}

	private static native boolean nativeProjectWgs84ToGcj02(double[] gpsPoint);
}
