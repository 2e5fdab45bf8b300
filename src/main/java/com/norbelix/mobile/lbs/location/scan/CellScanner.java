/*
 * Collects cell tower signals for the base scanner and tracks which cell the device is registered
 * on. Each scan first refreshes the operator codes. On API 17 and later it then reads every
 * CellInfo, turns each into an item through createScanResult and marks the registered one as
 * current. Afterwards it adds the older CellLocation, with a signal taken from the last
 * SignalStrength. The static flag useCellLocation, set by each CellInfo pass, decides which path
 * sets current and what isCellReady reports.
 */
package com.norbelix.mobile.lbs.location.scan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;

import java.util.List;
import java.util.Map;

/**
 * 基站扫描器
 * 
 */
final class CellScanner extends BaseScanner {
	/**
	 * Static, so the choice is shared by every instance. Each CellInfo pass sets it to true only
	 * when that pass finds no valid cell.
	 */
	private static boolean useCellLocation = true;

	private int mcc;
	private int mnc;
	private TelephonyManager telephonyManager;
	private PhoneStateListener phoneStateListener;
	SignalStrength signalStrength;
	private long lastUpdateTime;
	private boolean usingFallback;

	@SuppressWarnings("deprecation")
	public CellScanner(Context context) {
		signalStrength = null;
		lastUpdateTime = 0;
		// Starts true, so the first operator lookup falls back to the configuration unless the
		// network gives a value.
		usingFallback = true;

		this.context = context;
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Cell data is re-read at most every 10 seconds, instead of the base class's 4 seconds.
		minInterval = 10000;

		try {
			phoneStateListener = new CellStateListener(this);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	final int getMcc() {
		updateOperator(SystemClock.elapsedRealtime());
		// Returns 0 while the codes came from the configuration fallback, so callers only see a
		// network-reported mcc.
		return usingFallback || mcc == 0 ? 0 : mcc;
	}

	@SuppressWarnings("deprecation")
	private void updateOperator(long scanTime) {
		try {
			// Refreshes at most every 30 seconds. lastUpdateTime only moves when a non-zero pair
			// was found, so a failed lookup is retried on the next call.
			if (scanTime - lastUpdateTime > 30000L) {
				String networkOperator = null;
				boolean fromNetwork = false;
				try {
					networkOperator = telephonyManager.getNetworkOperator();
					if (networkOperator != null
							&& networkOperator.length() >= 5) {
						// Example: "46001" gives mcc 460 and mnc 1. Strings shorter than 5
						// characters, or ones that fail to parse, leave the old values in place.
						mcc = Integer.parseInt(networkOperator.substring(0, 3));
						mnc = Integer.parseInt(networkOperator.substring(3));
						fromNetwork = true;
					}
				} catch (Exception e) {
				}
				// The configuration is used when nothing is known yet, or when the codes already
				// came from it and the network still gives nothing. Once the network has answered,
				// a later failed lookup keeps the network values.
				if ((mcc == 0 && mnc == 0) || (usingFallback && !fromNetwork)) {
					mcc = context.getResources().getConfiguration().mcc;
					mnc = context.getResources().getConfiguration().mnc;
					usingFallback = true;
				} else {
					usingFallback = false;
				}

				if (mcc == 0 && mnc == 0) {
					LogUtil.warn("getNetworkOperator error:"
							+ networkOperator);
				} else {
					if (LogUtil.isDebug()) {
						String mccAndmnc = "" + mcc + ',' + mnc;
						LogUtil.debug("mccmnc:"
								+ mccAndmnc);
					}
					lastUpdateTime = scanTime;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected final void startListening() {
		try {
			telephonyManager
					.listen(phoneStateListener,
							PhoneStateListener.LISTEN_CELL_LOCATION
									| PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		// Requests a first update straight away, subject to the base class throttle.
		startScan();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected final void stopListening() {
		if (phoneStateListener != null) {
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);
		}
	}

	@Override
	protected final boolean requestUpdate() {
		boolean requestSuccess = false;
		try {
			CellLocation.requestLocationUpdate();
			requestSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestSuccess;
	}

	public final boolean isCellReady() {
		// True while the CellInfo path is in use; otherwise true only once a SignalStrength has
		// been stored.
		return !useCellLocation || signalStrength != null;
	}

	private SignalItem createScanResult(Object scanResult, long scanTime) {
		SignalItem signalItem = null;
		try {
			boolean isCdmaCell = false;
			if (scanResult instanceof CdmaCellLocation) {
				isCdmaCell = true;
			} else if (Build.VERSION.SDK_INT >= 17) {
				try {
					if (scanResult instanceof CellInfoCdma) {
						isCdmaCell = true;
					}
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			// CDMA cells go to CdmaCellInfo and every other type goes to CellScanResult. Any throw
			// returns null, which the callers skip.
			if (isCdmaCell) {
				CdmaCellInfo cdmaCellInfo = new CdmaCellInfo();
				cdmaCellInfo.update(scanResult, mcc, mnc, scanTime);
				signalItem = cdmaCellInfo;
			} else {
				CellScanResult cellScanResult = new CellScanResult();
				cellScanResult.parseCellInfo(scanResult, mcc, mnc, scanTime);
				signalItem = cellScanResult;
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return signalItem;
	}

	private void setCurrentResult(SignalItem cSignal) {
		if (cSignal != null && cSignal.isValid()) {
			current = cSignal;
			// Only valid items become current and are marked connected; anything else clears
			// current.
			current.setConnected(true);
		} else {
			current = null;
		}
	}

	@SuppressWarnings("deprecation")
	private boolean collectCellLocation(CellLocation cellLocation,
			long scanTime, Map<String, SignalItem> cacheMap) {
		SignalItem cSignal = null;

		if (cellLocation != null) {
			SignalItem cellInfo = createScanResult(cellLocation, scanTime);
			if (cellInfo != null) {
				// A key already added by the CellInfo pass is not replaced and cSignal stays null,
				// so current is cleared below when this path is in charge.
				if (!cacheMap.containsKey(cellInfo.getKey())) {
					cacheMap.put(cellInfo.getKey(), cellInfo);
					if (signalStrength != null) {
						int signal = 0;
						try {
							if (signalStrength.isGsm()) {
								signal = signalStrength.getGsmSignalStrength();
								// 99 means unknown, otherwise ASU to dBm
								if (99 != signal) {
									// Example: ASU 15 becomes 30 - 113 = -83 dBm.
									signal = (signal << 1) - 113;
								}
							} else {
								signal = signalStrength.getCdmaDbm();
							}
						} catch (Exception e) {
							e.printStackTrace();
							signal = 0;
						}
						cellInfo.setSignal(signal);
					}
					cSignal = cellInfo;
				} else {
					LogUtil.debug("CellLocation is exist");
				}
			}
		} else {
			LogUtil.error("CellLocation is null");
		}

		// This path decides current only when the last CellInfo pass found no valid cell.
		if (useCellLocation) {
			setCurrentResult(cSignal);
		}

		boolean isRegistered = cSignal != null;
		return isRegistered;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	protected final boolean scan(long scanTime,
			Map<String, SignalItem> cacheMap) {
		boolean isReady = true;

		boolean simReady = false;
		if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			String opertor = telephonyManager.getSimOperator();
			if (opertor != null && opertor.length() > 0) {
				simReady = true;
			} else {
				LogUtil.debug("no sim card");
			}
		} else {
			simReady = true;
		}

		if (!simReady) {
			isReady = false;
		} else {
			// This must run before the cells and the CellLocation are parsed, since CDMA cells
			// and that type carry no mcc/mnc of their own.
			updateOperator(scanTime);
			if (Build.VERSION.SDK_INT >= 17) {
				try {
					List<CellInfo> cellInfos = telephonyManager
							.getAllCellInfo();

					SignalItem cSignal = null;
					boolean hasCell = false;

					if (Build.VERSION.SDK_INT >= 17) {
						if (cellInfos != null) {
							for (CellInfo cellInfo : cellInfos) {
								if (cellInfo != null) {
									SignalItem item = createScanResult(
											cellInfo, scanTime);
									if (item != null) {
										if (item != null
												&& cellInfo.isRegistered()) {
											// If several cells report registration, the last one
											// in the list wins.
											cSignal = item;
										}
										// Invalid items are stored too; collectTopResults drops
										// them later.
										cacheMap.put(item.getKey(), item);
										if (item.isValid()) {
											hasCell = true;
										}
									}
								}
							}
						}

						CellScanner.useCellLocation = !hasCell;
						if (hasCell) {
							setCurrentResult(cSignal);
						}
					}
				} catch (Throwable t) {
					LogUtil.error("getAllCellInfo and update error");
					t.printStackTrace();
				}
			}

			try {
				CellLocation cellLocation = telephonyManager.getCellLocation();
				collectCellLocation(cellLocation, scanTime, cacheMap);
			} catch (Throwable t) {
				LogUtil.error("getCellLocation and update error");
				t.printStackTrace();
			}
		}

		// False only when no SIM is considered ready; the collected cells do not affect the
		// result.
		return isReady;
	}

	public final int getNetworkType() {
		int result = telephonyManager.getNetworkType();
		return result;
	}
}
