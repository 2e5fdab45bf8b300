package com.norbelix.mobile.lbs.location.scan;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's vendor id (the Android id), sent as "vid"; null when it can't be read.
 */
final class VendorIdProvider {

	static String getVendorId(Context context) {
		try {
			return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
