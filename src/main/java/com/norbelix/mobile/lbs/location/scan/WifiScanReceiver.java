/*
 * Forwards Wi-Fi scan-completion broadcasts to its WifiScanner, stamping each with the current
 * elapsed time and reason 0; other actions are only logged in debug mode.
 */
package com.norbelix.mobile.lbs.location.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

final class WifiScanReceiver extends BroadcastReceiver {
	private WifiScanner scanner;

	private WifiScanReceiver(WifiScanner scanner) {
		this.scanner = scanner;
	}

	WifiScanReceiver(WifiScanner scanner, byte ignored) {
		this(scanner);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
				long scanTime = SystemClock.elapsedRealtime();
				// Recording this time ends the scanner's 30-second reuse of cached results, so the
				// next getScanResults after minInterval rebuilds from the new scan.
				scanner.onScanResultReceived(scanTime, 0);
			} else {
				if (LogUtil.isDebug()) {
					LogUtil.info("WifiStateReceiver action:"
							+ action);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
