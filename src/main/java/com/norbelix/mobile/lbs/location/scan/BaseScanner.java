/*
 * Caches the signal list that a subclass scanner produces and limits how often it is rebuilt.
 * Callers pair start and stop, which run the subclass listener hooks once per start, and use
 * startScan to ask the platform for fresh data. getScanResults then fills a shared map through the
 * subclass scan, keeps the best valid entries and stores them with the time of the rebuild.
 * Receivers report arriving scans through onScanResultReceived, and a newer result ends the
 * 30-second reuse window early. All times come from elapsedRealtime, so wall-clock changes do not
 * affect the throttling.
 */
package com.norbelix.mobile.lbs.location.scan;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

abstract class BaseScanner {
	protected Context context;
	protected SignalItem current;
	private List<SignalItem> results;
	private boolean started;
	private long lastUpdate;
	private long lastScanResultTime;
	private long lastStartScanTime;
	private Map<String, SignalItem> scanCache;
	protected long minInterval;

	BaseScanner() {
		started = false;
		lastUpdate = 0;
		lastScanResultTime = 0;
		lastStartScanTime = 0;
		scanCache = new HashMap<String, SignalItem>();
		// Milliseconds. It throttles both startScan and the reuse of cached results in
		// getScanResults, and subclasses may overwrite it in their constructors.
		minInterval = 4000;
	}

	public final synchronized List<SignalItem> getScanResults(boolean force) {
		long scanTime = SystemClock.elapsedRealtime();

		// Example: with minInterval 4000, a call 2500 ms after the last rebuild returns the stored
		// list if it is non-empty. An empty or missing list falls through to the checks below.
		if (!force && scanTime - lastUpdate < minInterval) {
			if (results != null && results.size() > 0) {
				return results;
			}
		}

		// no new scan result since the last update and the cache is still fresh
		if (!force && lastScanResultTime < lastUpdate
				&& scanTime - lastUpdate < 30000L && results != null
				&& results.size() > 0) {
			return results;
		}

		try {
			if (LogUtil.isDebug()) {
				LogUtil.debug(this + ", force updateScanResult");
			}
			scanCache.clear();
			scan(scanTime, scanCache);
			// A new list is built each time, so a list already handed to a caller is not changed
			// afterwards.
			List<SignalItem> tResult = new ArrayList<SignalItem>();
			collectTopResults(scanCache, tResult);
			results = tResult;

			scanCache.clear();
			lastUpdate = scanTime;
		} catch (Throwable t) {
			// On failure, results and lastUpdate keep their old values, so the next call tries
			// again. Before any successful rebuild, this method returns null.
			t.printStackTrace();
		}

		return results;
	}

	protected abstract boolean scan(long scanTime,
			Map<String, SignalItem> cacheMap);

	private static void collectTopResults(Map<String, SignalItem> cacheMap,
			List<SignalItem> tResults) {
		int MAX_RESULT_COUNT = 50;
		if (cacheMap.size() == 0) {
			return;
		}
		List<SignalItem> validResults = new ArrayList<SignalItem>();
		Iterator<Map.Entry<String, SignalItem>> iterator = cacheMap.entrySet()
				.iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, SignalItem> entry = (Map.Entry<String, SignalItem>) iterator
					.next();
			SignalItem scanResult = (SignalItem) entry.getValue();
			if (scanResult.isValid()) {
				validResults.add((SignalItem) scanResult);
			}
		}
		Collections.sort(validResults);
		if (LogUtil.isDebug()) {
			LogUtil.debug("allCount:" + cacheMap.size() + ", validCount:"
					+ validResults.size());
		}
		int validSize = validResults.size();
		// Example: 80 valid entries are sorted and only the first 50 are kept, while 12 valid
		// entries are all kept.
		int maxSize = validSize <= MAX_RESULT_COUNT ? validSize
				: MAX_RESULT_COUNT;
		for (int i = 0; i < maxSize; i++) {
			tResults.add((SignalItem) validResults.get(i));
		}
	}

	public final SignalItem getCurrent() {
		return current;
	}

	public final void startScan() {
		try {
			long scanTime = SystemClock.elapsedRealtime();
			// Calls closer together than minInterval are dropped. lastStartScanTime only moves
			// after requestUpdate returns without throwing.
			if (scanTime - lastStartScanTime > minInterval) {
				if (LogUtil.isDebug()) {
					LogUtil.debug(this + ", startScan");
				}
				requestUpdate();
				lastStartScanTime = scanTime;
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	protected final void onScanResultReceived(long scanTime, int reason) {
		lastScanResultTime = scanTime;
		if (LogUtil.isDebug()) {
			LogUtil.debug("onScanResultReceived:" + reason);
		}
	}

	public final void start() {
		if (!started) {
			if (LogUtil.isDebug()) {
				LogUtil.debug(this + ", start");
			}
			startListening();
			started = true;
		}
	}

	protected abstract void startListening();

	public final void stop() {
		try {
			if (started) {
				started = false;
				if (LogUtil.isDebug()) {
					LogUtil.debug(this + ", stop");
				}
				stopListening();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected abstract void stopListening();

	protected abstract boolean requestUpdate();
}
