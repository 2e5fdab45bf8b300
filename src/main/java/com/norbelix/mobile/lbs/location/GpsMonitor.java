/*
 * Listens to the GPS provider for one LocationTask. openGps registers this object for GPS
 * locations at the request's interval and minimum distance, delivered on the task's looper, and
 * also for satellite status when the request enables it. closeGps removes both registrations and
 * clears the opened flag that isOpened reports, so the task can call openGps again later. Each GPS
 * location goes to the owner's onGpsLocation together with satelliteCount, which the satellite
 * callback refreshes at most once every 10 seconds. Provider status changes are forwarded to the
 * owner's listener; the other callbacks only log.
 */
package com.norbelix.mobile.lbs.location;

import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.norbelix.mobile.lbs.location.scan.LogUtil;

import java.util.Iterator;

final class GpsMonitor implements GpsStatus.Listener, LocationListener {
	
	/**
	 * Set only after requestLocationUpdates returns, so a failed open leaves it false and
	 * LocationTask.run calls openGps again on its next pass.
	 */
	private boolean opened = false;
	
    private LocationTask owner;
    private Looper looper;
    private LocationManager locationManager;
	
	GpsMonitor(LocationTask owner, Looper looper, QHLocationManager qhManager) {
		this.owner = owner;
		this.locationManager = qhManager.locationManager;
		this.looper = looper;
	}
	
	public final boolean isOpened() {
		return opened;
	}
	
	public final void openGps() {
		try {
			if (opened) {
				LogUtil.debug("GpsMonitor allready isOpened");
				return;
			}
			
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 
					owner.request.getInterval(), 
					owner.request.getMinDistance(), 
					this, 
					looper);
			opened = true;
			// Without the satellite listener, satelliteCount is never refreshed and every GPS
			// location carries 0.
			if (owner.request.isGpsSatellitesEnable()) {
				locationManager.addGpsStatusListener(this);	
			}
			LogUtil.debug("GpsMonitor openGps");
			
		} catch (Throwable e) {
			LogUtil.debug("start gps error:" + e.getMessage());
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onLocationChanged(Location location) {
		try {
			if (LogUtil.isDebug())
				LogUtil.debug("onGpsLocationChanged:" + location);
			
			// The count passed here can be up to about 10 seconds older than the location.
			owner.onGpsLocation(location, satelliteCount);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public final void closeGps() {
		try {
			// Cleared before either removal, so it reads false even when a removal throws; the
			// status listener is removed even if it was never added.
			opened = false;
			locationManager.removeUpdates(this);
			locationManager.removeGpsStatusListener(this);
			LogUtil.debug("GpsMonitor close");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onProviderDisabled(String p) {
		if (LogUtil.isDebug())
			LogUtil.debug("onProviderDisabled:" + p);
	}

	@Override
	public final void onProviderEnabled(String p) {
		if (LogUtil.isDebug()) 
			LogUtil.debug("onProviderEnabled:" + p);
	}
	
	@Override
	public final void onStatusChanged(String p, int status, Bundle b) {
		try {
			if (LogUtil.isDebug()) {
				switch (status) {
				case LocationProvider.OUT_OF_SERVICE://服务区外 
					LogUtil.debug("onStatusChanged--" + p +"状态为服务区外状态");
					break;
				case LocationProvider.TEMPORARILY_UNAVAILABLE://暂停服务
					LogUtil.debug("onStatusChanged--" + p +"状态为暂停服务状态");

					break;
				case LocationProvider.AVAILABLE://可见
					LogUtil.debug("onStatusChanged--" + p +"状态为可见状态");
					break;
				}
			}
			// Forwarded on every call, whether or not debug logging is on.
			owner.listener.onStatusChanged(p, status, b);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	// 使用变量存储卫星信息
	private long lastGpsStatusTime;
	
	/**
	 * Allocated by the first getGpsStatus(null) call and refilled in place on later calls.
	 */
	private GpsStatus gpsStatus;
	
	private int satelliteCount = 0;

	@Override
	public final void onGpsStatusChanged(int event) {
		switch (event) {
		case GpsStatus.GPS_EVENT_FIRST_FIX:
			try {
				LogUtil.debug("GPS_EVENT_FIRST_FIX");

			} catch (Throwable e) {
				e.printStackTrace();
			}
			break;
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			try {	
				long now = SystemClock.elapsedRealtime();
				// Throttle: with lastGpsStatusTime at 100000 ms, events up to 110000 ms are
				// ignored and the first one after that recounts.
				if (now - lastGpsStatusTime > 10 * 1000) {
					lastGpsStatusTime = now;
					
					if (gpsStatus == null) {
						gpsStatus = locationManager.getGpsStatus(null);
					} else {
						locationManager.getGpsStatus(gpsStatus);
					}
					int max = gpsStatus.getMaxSatellites();
					Iterator<GpsSatellite> it = gpsStatus.getSatellites()
							.iterator();
					int count = 0;
					// Counts satellites whose usedInFix is true; the loop also stops once count
					// exceeds getMaxSatellites, so the result is at most that value plus one.
					while (it.hasNext() && count <= max) {
						if (it.next().usedInFix())
							count++;						
					}
					
					satelliteCount = count;
					LogUtil.debug("GpsSatelliteStatusChanged:" + count);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			break;
		case GpsStatus.GPS_EVENT_STARTED:
			try {
				LogUtil.debug("GPS_EVENT_STARTED");

			} catch (Throwable e) {
				e.printStackTrace();
			}
			break;
		case GpsStatus.GPS_EVENT_STOPPED:
			try {
				LogUtil.debug("GPS_EVENT_STOPPED");

			} catch (Throwable e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
}
