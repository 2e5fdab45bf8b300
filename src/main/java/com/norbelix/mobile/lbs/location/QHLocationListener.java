/*
 * Callback interface a client hands to QHLocationManager: onLocationChanged receives results,
 * onError receives an integer code such as the constants here, and onStatusChanged has the
 * platform's provider-status shape.
 */
package com.norbelix.mobile.lbs.location;

import android.os.Bundle;

/**
 * custom listener
 * 
 */
public interface QHLocationListener {
	public static final int ERROR_CODE_10000 = 10000;
	public static final int ERROR_CODE_20000 = 20000;
	public static final int ERROR_CODE_30000 = 30000;
	public static final int ERROR_CODE_30001 = 30001;
	public static final int ERROR_CODE_40000 = 40000;

	public void onLocationChanged(QHLocation loc);

	public void onError(int errorCode);

	public void onStatusChanged(String provider, int status, Bundle extras);
}
