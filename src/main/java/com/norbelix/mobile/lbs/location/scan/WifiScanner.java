/*
 * Supplies Wi-Fi access points to the base scanner. requestUpdate starts a platform scan when
 * Wi-Fi is on or scanning is always available, and records in scanEnabled whether scanning was
 * possible. scan then refreshes the connected access point as current and, if scanning was
 * possible, turns each platform scan result into a keyed item. While the scanner is started, a
 * registered broadcast receiver reports finished scans back to the base class.
 */
package com.norbelix.mobile.lbs.location.scan;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;

import java.util.List;
import java.util.Map;

@SuppressLint({ "InlinedApi" })
final class WifiScanner extends BaseScanner {
	private boolean scanEnabled;
	private final WifiManager wifiManager;
	private final WifiScanReceiver scanReceiver;

	public WifiScanner(Context context) {
		scanEnabled = true;
		this.context = context;
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		scanReceiver = new WifiScanReceiver(this, (byte) 0);
	}

	@Override
	protected final void startListening() {
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		// The Handler is created on the calling thread, so start must run on a thread with a
		// Looper, and broadcasts are delivered on that thread.
		context.registerReceiver(scanReceiver, localIntentFilter, null,
				new Handler());
	}

	@Override
	protected final void stopListening() {
		context.unregisterReceiver(scanReceiver);
	}

	@TargetApi(18)
	@Override
	protected final boolean requestUpdate() {
		boolean startedScan = false;
		try {
			boolean isScanAlways = false;
			if (Build.VERSION.SDK_INT >= 18) {
				try {
					isScanAlways = wifiManager.isScanAlwaysAvailable();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			boolean scanSuccess = false;
			if (isScanAlways || wifiManager.isWifiEnabled()) {
				scanEnabled = true;
				scanSuccess = wifiManager.startScan();
			} else {
				scanEnabled = false;
			}

			LogUtil.debug("startedScan wifi:" + scanEnabled
					+ ", scanSuccess:" + scanSuccess);
			// Reports whether scanning was possible, not whether startScan accepted the request.
			startedScan = scanEnabled;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return startedScan;
	}

	public final boolean isWifiEnabled() {
		return wifiManager.isWifiEnabled();
	}

	@Override
	protected final boolean scan(long scanTime,
			Map<String, SignalItem> cacheMap) {
		boolean success = false;
		updateConnectionInfo(scanTime);

		// Only requestUpdate changes scanEnabled. Because the field starts true, stored platform
		// results are read even before the first request.
		if (scanEnabled) {
			List<ScanResult> scanResults = wifiManager.getScanResults();
			if (scanResults != null && scanResults.size() != 0) {
				for (ScanResult scanResult : scanResults) {
					if (scanResult != null) {
						try {
							WifiScanResult item = new WifiScanResult();
							item.update(scanResult, scanTime);
							cacheMap.put(item.getKey(), item);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				success = true;
			} else {
				LogUtil.debug("wifi getScanResults faild");
			}
		}

		return success;
	}

	private boolean updateConnectionInfo(long scanTime) {
		try {
			WifiInfo wifi = wifiManager.getConnectionInfo();
			if (wifi != null) {
				// The current item is reused and updated in place; invalid connection info, or
				// none at all, clears it.
				if (current == null) {
					current = new WifiScanResult();
				}

				WifiScanResult cCurrent = (WifiScanResult) current;
				cCurrent.update(wifi, scanTime);

				if (!current.isValid()) {
					current = null;
				}
			} else {
				current = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return current != null;
	}
}
