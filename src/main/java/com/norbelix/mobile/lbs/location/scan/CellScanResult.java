/*
 * Turns one platform cell object into a keyed signal item. parseCellInfo starts from the operator
 * codes passed in and replaces them with the cell's own identity for the newer CellInfo types. It
 * reads the area code, cell id and signal where the type provides them, then derives the key and
 * the validity flag. On a fresh object, unmatched types, including both CDMA forms, keep a zero
 * area code and cell id and so end up invalid.
 */
package com.norbelix.mobile.lbs.location.scan;

import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

/**
 * 基站对象
 * 
 */
final class CellScanResult extends SignalItem {

	private int mnc;
	private int mcc;
	private int lac;
	private int cid;

	@SuppressLint("NewApi")
	public final void parseCellInfo(Object cell, int mcc, int mnc,
			long scanTime) {
		int signal = 0;
		this.mcc = mcc;
		this.mnc = mnc;

		if (cell instanceof GsmCellLocation) {
			GsmCellLocation location = (GsmCellLocation) cell;
			cid = location.getCid();
			lac = location.getLac();
			signal = 0;
		} else if (cell instanceof CdmaCellLocation) {
			// CDMA cells are handled by CdmaCellInfo
		} else if (cell instanceof NeighboringCellInfo) {
			NeighboringCellInfo info = (NeighboringCellInfo) cell;
			cid = info.getCid();
			lac = info.getLac();
			signal = info.getRssi();
		} else if (Build.VERSION.SDK_INT >= 17) {
			if (cell instanceof CellInfoGsm) {
				CellIdentityGsm id = ((CellInfoGsm) cell).getCellIdentity();
				this.mcc = id.getMcc();
				this.mnc = id.getMnc();
				lac = id.getLac();
				cid = id.getCid();
				signal = ((CellInfoGsm) cell).getCellSignalStrength()
						.getDbm();
			} else if (cell instanceof CellInfoCdma) {
				// CDMA cells are handled by CdmaCellInfo
			} else if (cell instanceof CellInfoLte) {
				CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
				this.mcc = id.getMcc();
				this.mnc = id.getMnc();
				// LTE has no LAC, so the tracking area code fills the same slot of the key.
				lac = id.getTac();
				cid = id.getCi();
				signal = ((CellInfoLte) cell).getCellSignalStrength()
						.getDbm();
			} else if (Build.VERSION.SDK_INT >= 18
					&& cell instanceof CellInfoWcdma) {
				CellIdentityWcdma id = ((CellInfoWcdma) cell)
						.getCellIdentity();
				this.mcc = id.getMcc();
				this.mnc = id.getMnc();
				lac = id.getLac();
				cid = id.getCid();
				signal = ((CellInfoWcdma) cell).getCellSignalStrength()
						.getDbm();
			}
		}

		// Example: mcc 460, mnc 0, lac 4100 and cid 12345 give the key "460,0,4100,12345".
		key = this.mcc + "," + this.mnc + "," + lac + "," + cid;
		setSignal(signal);

		// An all-zero mcc/mnc pair is rejected, as is 65535 in either code and a cell whose lac
		// and cid are both 0. Each of the four values must also pass isValidSignal.
		valid = isValidSignal(this.mcc) && isValidSignal(this.mnc)
				&& isValidSignal(lac) && isValidSignal(cid)
				&& (cid != 0 || lac != 0) && (this.mcc != 0 || this.mnc != 0)
				&& this.mcc != 65535 && this.mnc != 65535;

		setElapsedTime(scanTime);
	}

	@Override
	public final String getKeyWithLevel() {
		// Appends the level so that the same cell at different strengths gives different strings,
		// e.g. "460,0,4100,12345," followed by the level.
		return key + "," + getLevel();
	}
}
