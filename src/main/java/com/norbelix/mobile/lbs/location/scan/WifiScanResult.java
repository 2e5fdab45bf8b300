/*
 * Converts an access point scan result, or the current connection info, into a signal item keyed
 * by its lower-case BSSID with separators removed.
 */
package com.norbelix.mobile.lbs.location.scan;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.Locale;

final class WifiScanResult extends SignalItem {
	public final void update(Object scanResult, long scanTime) {
		String bssid = null;
		if (scanResult instanceof ScanResult) {
			ScanResult wifi = (ScanResult) scanResult;
			bssid = wifi.BSSID;
			name = wifi.SSID;
			setSignal(wifi.level);
		} else if (scanResult instanceof WifiInfo) {
			WifiInfo wifi = (WifiInfo) scanResult;
			bssid = wifi.getBSSID();
			name = wifi.getSSID();
			setSignal(wifi.getRssi());
		}

		if (bssid == null) {
			bssid = "";
		}

		// Example: "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff". A null BSSID becomes an empty key
		// and is marked invalid.
		String macAddress = bssid.toLowerCase(Locale.US).replace(":", "")
				.replace("-", "").replace(".", "");
		key = macAddress;
		valid = key != null && key.length() != 0
				&& !"000000000000".equals(key) && !"ffffffffffff".equals(key);

		setElapsedTime(scanTime);
	}

	@Override
	public final String getKeyWithLevel() {
		String fullKey = null;
		int signal = getLevel();
		// The level is padded to two digits: 7 gives "07", 0 or less gives "00", and 100 or more
		// is capped at "99".
		if (signal <= 0) {
			fullKey = key + "00";
		} else if (signal < 10) {
			fullKey = key + "0" + signal;
		} else {
			if (signal >= 100) {
				signal = 99;
			}
			fullKey = key + signal;
		}
		return fullKey;
	}
}
