/*
 * Runs one location request. Each run takes a scan snapshot and tries, in order: the manager's
 * cached location when the scan is similar and the cache young enough, an offline lookup for
 * cell-only scans, the network locator, an offline wifi lookup, and then the main cell's own
 * position. Any result is cached and passed to processLocation unless a GPS location is under 15
 * seconds old. In once mode the task stops after one pass; otherwise scheduleNext reposts it and a
 * GpsMonitor feeds onGpsLocation. processLocation applies the minimum distance, feeds the offline
 * store and tracks stillness; stop sets canceled, which each step checks.
 */
package com.norbelix.mobile.lbs.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.norbelix.mobile.lbs.location.scan.HotspotManager;
import com.norbelix.mobile.lbs.location.scan.LocationSnapshot;
import com.norbelix.mobile.lbs.location.scan.LogUtil;
import com.norbelix.mobile.lbs.location.scan.SignalItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class LocationTask implements Runnable {
	QHLocationListener listener;
	LocationClientOption request;
	private QHLocationManager context;
	private Handler handler;
	private Looper looper;
	private GpsMonitor gpsMonitor;
	private boolean canceled = false;

	/**
	 * Snapshot last accepted for locating; while it is null, the next fill asks for all data.
	 */
	private LocationSnapshot lastScanData;
	private QHLocation lastLocation;

	/**
	 * Holds up to five processed locations, oldest first; stillness is measured against the
	 * oldest.
	 */
	private LinkedList<QHLocation> recentLocations = new LinkedList<QHLocation>();

	/**
	 * Starts true, so unless it is cleared before start, the task runs once, stops and never opens
	 * GPS.
	 */
	boolean onceMode = true;

	/**
	 * LocationNotifier reads this when it runs, not when it was posted.
	 */
	int lastErrorCode;


	private long lastGpsFixTime;

	LocationTask(QHLocationListener listener, LocationClientOption mOption, 
			QHLocationManager context, Looper looper) {
		this.listener = listener;
		this.request = mOption;
		this.context = context;
		
		// A null looper falls back to the manager's handler thread; if that gives none, handler
		// stays null and notifyLocation calls the listener directly.
		if (looper == null) {
			looper = context.handlerThread.getLooper();
		}
		if (looper != null) {
			handler = new Handler(looper);
		}
		this.looper = looper;
		
		if (LogUtil.isDebug())
			LogUtil.debug(request + "");
	}

	// true when the requested mode is not high accuracy
	private boolean isHighAccuracy() { 		
		return request.getMode() != LocationMode.Hight_Accuracy;
	}

	/**
	 * The first run is posted at once on the manager's handler; results reach the listener through
	 * the task's own handler.
	 */
	public final void start() {
		if (!onceMode && request.isUseGps()) {
			LogUtil.debug("will start gps");
			gpsMonitor = new GpsMonitor(this, looper, context);
			gpsMonitor.openGps();
		}
		
    	try {
			context.getHandler().post(this);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (LogUtil.isDebug())
			LogUtil.debug("LocationTask start, onceLocationMode=" + onceMode);
	}

	/**
	 * Posted runs are not removed: run and notifyLocation return once canceled is set, but a
	 * LocationNotifier that was already posted still delivers.
	 */
	public final void stop() {
		canceled = true;
		if (gpsMonitor != null) {
			gpsMonitor.closeGps();
			gpsMonitor = null;
		}
				
		LogUtil.debug("LocationTask close");
	}
	
	/**
	 * Counts consecutive processed locations that lie within 20 m of the oldest entry in
	 * recentLocations; the first one that does not resets it to 0.
	 */
	private int staticCount = 0;

	/**
	 * Used by scheduleNext: once the count passes 10 (isHighAccuracy() true) or 35, the next run
	 * waits the base delay plus 20 s.
	 */
	private boolean isStatic() { 
		
		if (isHighAccuracy()) {	
			return staticCount > 10;
		} else {
			return staticCount > 35;
		}
	}
	
	private void scheduleNext() {
		if (onceMode)
			return;
		
		if (canceled) {
			LogUtil.debug("locaiton task canceled");
			return;
		}

		// Example with a 10000 ms interval: the base is 7000. A recent GPS location gives 27000
		// when the device is still or isHighAccuracy() is true, and 17000 otherwise. Without GPS
		// the delay is 10000, or 27000 when still or after error 30001.
		long baseInterval = request.getInterval() - 3000;
		if (baseInterval < 0)
			baseInterval = 0;

		long interval;
		if (isGpsRecent()) {
			if (isStatic()) {
				interval = baseInterval + 20000;
			} else if (isHighAccuracy()) {
				interval = baseInterval + 20000;
			} else {
				interval = baseInterval + 10000;            		
			}
		} else {
			if (isStatic()) {
				interval = baseInterval + 20000;
			} else {
				interval = request.getInterval();
				// Floor of 3 s here; the check below then raises any delay to at least the
				// requested interval, so a 1000 ms request gives 3000.
				if (interval < 3000) {
					interval = 3000;
				}
				if (lastErrorCode == 30001) {
					interval = baseInterval + 20000;
				}
			}
		}

		if (interval < request.getInterval()) {
			interval = request.getInterval();
		}
		
		if(LogUtil.isDebug())
			LogUtil.debug("schedule interval:" + interval);

		try {
			context.getHandler().postDelayed(this, interval);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void run() {
		try {
			if (canceled) {
				LogUtil.debug("locaiton task canceled");
				return;
			} else {
				LogUtil.debug("run locaiton task");
			}
	        	
			try {
				QHLocation cache = null;
				LocationSnapshot options = new LocationSnapshot();
				boolean allData = lastScanData == null;
				context.configManager.fillSnapshot(options, allData , true, false);				
				
				if (!options.hasData()) {
					// With no scan data the cache stays null, so the listener gets error 40000
					// unless a recent GPS location holds back delivery.
					lastErrorCode = 40000;
				} else if (!(lastErrorCode == 30001 
						&& lastScanData != null && options.isSimilar(lastScanData, 0.99f, 0.99f))) {
					// an unchanged scan after error 30001 is not sent again
					lastScanData = options;
					if( "WGS84".equals(request.getCoorType())){
						options.cdmaFlag = true;
					}else{
						options.cdmaFlag = false;
					}

					if (canceled) {
						LogUtil.debug("locaiton task canceled");
					} else {
						LocationSnapshot cacheOptions = context.getCachedOptions();
						cache = context.getCachedLocation();
						
						// A cached result is reused only when both cache parts exist, the scan is
						// similar under the chosen factor, and the result is younger than 24 h, or
						// 60 s for types 6 and 7 (7 is what cdmaLocation sets).
						if (cacheOptions != null && cache != null) {
							float nochangedFactor;

							// The lower saving factor applies once this task has delivered a
							// location and isHighAccuracy() is true; otherwise the upper factor
							// applies.
							if (lastLocation != null && isHighAccuracy()) {
								nochangedFactor = request.getSavingFactor();
							} else {
								nochangedFactor = request.getSavingFactorUpper();
							}
							if (options.isSimilar(cacheOptions, nochangedFactor, nochangedFactor)) {
								long cacheAgeLimit = 86400000L;
								if (cache.getType() == 6 || cache.getType() == 7) {
									cacheAgeLimit = 60 * 1000;
								}
								long age = HotspotManager.getLocationAge(cache);

								if (age < cacheAgeLimit) {
									LogUtil.debug("wifi no changed");
									cache.resetTime();
								} else {
									cache = null;
									if (LogUtil.isDebug())
										LogUtil.debug("cache outdate:" + cacheAgeLimit);
								}
							} else {
								cache = null;
								if (LogUtil.isDebug())
									LogUtil.debug("nochangedFactor:" + nochangedFactor);
							}
						} else {
							cache = null;
						}
						
						if (cache == null) {
							if (canceled) {
								cache = null;
								LogUtil.debug("locaiton task canceled");
							} else {
								// The offline lookup comes first only for cell-only scans; scans
								// with wifi go to the network first.
								if (request.isOfflineLocationEnable() && options.hasCellsOnly()) {
									cache = offlineLocation(options);                   
									if (cache != null) {
										LogUtil.debug("offlineLocation cell");
									}
								}
								if (cache == null) {
									if (context.configManager.isNetworkAvailable()) {											
										HttpRequester.timeout = request.getTimeout();
										
										NetworkLocator locator = new NetworkLocator();
										
										cache = locator.locate(options, request.isNeedAddress());
										if (cache == null) {
											lastErrorCode = locator.errorCode;
										}
									} else {
										lastErrorCode = 20000;
									}
										
									// offline wifi
									if (cache == null) {
										// After error 30001 the offline wifi lookup is skipped,
										// though the main cell position is still tried; each
										// success resets the code to 0.
										if (request.isOfflineLocationEnable()
												&& !options.hasCellsOnly() 
												&& lastErrorCode != 30001) {
											
											cache = offlineLocation(options);
											if (cache != null) {
												LogUtil.debug("offlineLocation wifi");
												lastErrorCode = 0;
												
											}							
										}
										if (cache == null && options.mainCell != null && options.mainCell.isValid()) {
											
											cache = cdmaLocation(options);
											if (cache != null) {
												LogUtil.debug("cdma location");
												lastErrorCode = 0;
											}
										}
									}
								}
								
								if (cache != null) {
									// Stored with its snapshot so the next run can compare its
									// scan against it.
									context.setCachedLocation(cache, options);
									//只保存带有address信息的回调位置
									if(cache.hasAddress())
										QHLocationManager.sharedLocation = cache;
								}
							}
						}
					}
				}
				
				// While a GPS location is under 15 s old, network results are cached but not
				// delivered. After an unchanged scan following error 30001, cache is null, so the
				// listener gets that error again.
				if (!isGpsRecent()) {
					processLocation(cache);
				}
			} catch (Exception e) {
				e.printStackTrace();
				processLocation(null);
			} finally { 			
				if (onceMode) {
					stop();				
				} else {
					scheduleNext();
				}
			}
			if(LogUtil.isDebug()){
				try {
					LocationManager lm = context.locationManager;
					LogUtil.debug("LocationManager status gps=" + ((lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) 
							+ ",network=" + (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))));

					LogUtil.debug("LocationManager status isNetAvailable=" + ((context.configManager.isNetworkAvailable() 
							+ ",isWifiEnable=" + (context.configManager.isWifiReady()))));
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			if (!onceMode) {
				// Opens GPS again if an earlier openGps failed and left the monitor closed.
				if (request.isUseGps() && gpsMonitor != null && !gpsMonitor.isOpened()) {
					gpsMonitor.openGps();
				}				
			}
		} catch (Throwable e) {
			e.printStackTrace();
			stop();
		}
	}

	/**
	 * Returns false without a GpsMonitor, that is in once mode or with GPS off; otherwise true for
	 * 15 s after each accepted GPS location.
	 */
	private boolean isGpsRecent() {
		if (gpsMonitor == null)
			return false;

		long now = SystemClock.elapsedRealtime();
		return request.isUseGps() && now - lastGpsFixTime < 15 * 1000;
	}

	/**
	 * Needs an array of at least two values, read as latitude then longitude. A zero in either is
	 * rejected; otherwise it returns type 7, stamped with the current time.
	 */
	private static QHLocation cdmaLocation(LocationSnapshot options) {
		if (options.mainCell == null)
			return null;

		try {
			double[] result = options.mainCell.getLocation();
			if (result == null || result.length <= 1) {
				return null;
			}
			double lat = result[0],
					lon = result[1];
			if (lat == 0 || lon == 0)
				return null;

			QHLocation location = new QHLocation(LocationManager.NETWORK_PROVIDER);
			location.setLatitude(lat);
			location.setLongitude(lon);

			location.setType(7);
			location.resetTime();

			return location;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}        
	}

	/**
	 * Also used for cell lists; each key is the item's getKey() joined to the coordinate system by
	 * '@'.
	 */
	private static List<String> buildWifiKeys(List<SignalItem> wifis, String coordintateSystem) {
		List<String> wifiKeys = new ArrayList<String>();
		Iterator<SignalItem> iter = wifis.iterator();
		while (iter.hasNext()) {
			SignalItem wifi = (SignalItem) iter.next();
			wifiKeys.add(wifi.getKey() + "@" + coordintateSystem);
		}
		return wifiKeys;        
	}
	
	/**
	 * Uses the requested coordinate type; when none is set, tries GCJ02 and then WGS84.
	 */
	private QHLocation offlineLocation(LocationSnapshot options) {
		
		String requestCoord = request.getCoorType();
		QHLocation location = null;
    	
		if (requestCoord != null) {
			location = offlineLocationWithType(options, requestCoord);
		} else {
	        String defaultCoord = "GCJ02";
	        location = offlineLocationWithType(options, defaultCoord);
	        if (location == null) {
	        	location = offlineLocationWithType(options, "WGS84");
	        }
		}
		return location;
	}

	private QHLocation offlineLocationWithType(LocationSnapshot options, String coordintateSystem) {
		List<String> wifiKeys = buildWifiKeys(options.wifiList, coordintateSystem);
		List<String> cellKeys = buildWifiKeys(options.cellList, coordintateSystem);
        
        QHLocation locationBuff = new QHLocation(LocationManager.NETWORK_PROVIDER);
        // The provider fills locationBuff when it reports a match; if the provider set no
        // coordinate type, the system that was looked up is recorded.
        if (context.provider.checkLocation(wifiKeys, cellKeys, locationBuff, request.isNeedAddress())) {
            locationBuff.resetTime();
            if (locationBuff.getCoorType() == null || locationBuff.getCoorType().length() <=0 ) 
            	locationBuff.setCoorType(coordintateSystem);
            return locationBuff;
        }
        
        return null;
	}
	
	private void processLocation(QHLocation location) {
		try {
			if (location == null) {
				notifyLocation(null);
				return;
			}

			// mark bad location
			if (Double.isNaN(location.getLatitude()) || Double.isNaN(location
					.getLongitude())) {
				lastErrorCode = 40009;
				notifyLocation(null);
				return;
			}

			// Borrows the shared location's address when that location lies within 500 m.
			if (request.isNeedAddress() && !location.hasAddress() && QHLocationManager.sharedLocation != null) {
				if (QHLocationManager.sharedLocation.distanceTo(location) < 500.0F) {
					location.setAddress(QHLocationManager.sharedLocation.getAddress());
				}
			}
			
			context.updateLastLocation(location);

			// MAX_VALUE makes the first location pass any smaller minimum distance and the 20 m
			// check below.
			double distanceChanged = Integer.MAX_VALUE;

			if (lastLocation != null) {
				distanceChanged = location == lastLocation ? 0 : location.distanceTo(lastLocation);
				if (LogUtil.isDebug())
					LogUtil.debug("distance to last location:" + distanceChanged);
			}

			// GPS locations are always delivered; others only after moving the minimum distance
			// from the last delivered location, so 30 m against a 50 m minimum is dropped.
			if (location.isGps() || distanceChanged >= request.getMinDistance()) {
				lastLocation = location;
				notifyLocation(location);
			} else {
				if (LogUtil.isDebug())
					LogUtil.debug("discard notify location: distance=" + distanceChanged
							+ ", minDistance=" + request.getMinDistance());
			}
			if (distanceChanged > 20 
					&& location.getType() != 6
					&& location.getType() != 7
					&& request.isOfflineLocationEnable()
					) {
				// Feeds the offline store only from a scan taken at most 7 s ago, keyed in the
				// location's coordinate system.
				if ( lastScanData != null && SystemClock.elapsedRealtime() - lastScanData.timestamp <= 7 * 1000) {
					String coordintateSystem = location.getCoorType();
					List<String> wifiKeys = buildWifiKeys(lastScanData.wifiList, coordintateSystem);
					List<String> cellKeys = buildWifiKeys(lastScanData.cellList, coordintateSystem);

					if (LogUtil.isDebug())
						LogUtil.debug("update offlineLocaiton");

					context.provider.updateLocation(wifiKeys, cellKeys, location);
				}
			}

			// Example: with five entries, a new location 15 m from the oldest counts as still; the
			// oldest is then dropped and the new one appended.
			boolean isStill = false;
			if (!recentLocations.isEmpty()) {
				QHLocation first = recentLocations.getFirst();
				double distance = location == first ? 0.0 : 
					location.distanceTo(first);
				isStill = distance <= 20;
			}

			if (recentLocations.size() >= 5) {
				recentLocations.removeFirst();
			}

			recentLocations.addLast(location);
			

			if (isStill) {
				staticCount++;
				if (LogUtil.isDebug()) {
					LogUtil.debug("staticCount=" + staticCount);
				}

			} else {
				staticCount = 0;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void notifyLocation(final QHLocation location) {			
		try {

			if (canceled) {
				return;
			}

			if (LogUtil.isDebug()) {
				LogUtil.debug("notifyReceivedLocation: " + location + ",errorCode:" + lastErrorCode);
			}

			// Delivery goes through the task's handler when there is one; a null location becomes
			// onError with lastErrorCode.
			if (handler != null) {
				handler.post(new LocationNotifier(this, location));
			} else {
				if (location != null)
					listener.onLocationChanged(location);
				else 
					listener.onError(lastErrorCode);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}



	/**
	 * Called by GpsMonitor for each GPS location. The copy is tagged WGS84 and is converted to
	 * GCJ02 when that type is requested. It is also converted when no type is requested and the
	 * MCC is 460, or when the MCC is 0 and the location lies in the box below. If conversion
	 * fails, the location is dropped and lastGpsFixTime is left as it was.
	 */
	final void onGpsLocation(Location location, int satelliteCount) {    	
		QHLocation baidu = new QHLocation(location.getProvider());
		baidu.set(location);
		baidu.setCoorType("WGS84");
		
		boolean fromRepace = false;
		
		String requestCoord = request.getCoorType();
		if ("GCJ02".equals(requestCoord)) {
			fromRepace = true;
		} else if (requestCoord == null) {
			int mcc = context.configManager.getMcc();
			if (mcc != 0) {
				if (mcc == 460) {
					fromRepace = true;
				}
				
			} else {
				double lat = location.getLatitude();
				double lon = location.getLongitude();
				// rough bounding box of China
				if (!(lon < 72.004) && !(lon > 137.8347) && !(lat < 0.8293) && !(lat > 55.8271)) {
					fromRepace = true;
				}
			}
		}
		
		if (fromRepace) {	        		
			fromRepace = InnLooperThread.convertToGcj02(baidu);
			if (!fromRepace) {
				baidu = null;
			}
		}
		
		if (baidu != null) {
			lastGpsFixTime = SystemClock.elapsedRealtime();
			
			// Accepted GPS locations are typed 1 and take the same processLocation path as network
			// results.
			baidu.setSatellites(satelliteCount);
			baidu.setType(1);
			processLocation(baidu);

		}
    }
}
