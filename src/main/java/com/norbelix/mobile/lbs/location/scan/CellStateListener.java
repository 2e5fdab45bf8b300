package com.norbelix.mobile.lbs.location.scan;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

/**
 * Hands the radio's signal strength to the cell scanner, which waits on it before a scan counts.
 */
final class CellStateListener extends PhoneStateListener {
	private final CellScanner scanner;

	CellStateListener(CellScanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		scanner.signalStrength = signalStrength;
	}
}
