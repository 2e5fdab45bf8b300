/*
 * Serializable set of settings for a location request: mode, repeat interval, GPS use and minimum
 * distance, offline and satellite flags, timeout, address lookup, coordinate type and two saving
 * factors. Only setCoorType and setInterval check their input; every other setter stores the value
 * as given. hasInterval tells QHLocationManager whether to start a repeating task or a single
 * request.
 */
package com.norbelix.mobile.lbs.location;

import java.io.Serializable;
import java.security.InvalidParameterException;

public final class LocationClientOption implements Serializable {

	private static final long serialVersionUID = 483483613012903836L;

	/**
	 * the default mode of locating
	 */
	private LocationMode mode = LocationMode.Battery_Saving;

	/**
	 * time interval for locating
	 */
	private long interval = 6000;

	/**
	 * the min distance for GPS's notification
	 */
	private float minDistance = 5f;

	/**
	 * priority to use GPS
	 */
	private boolean useGps = true;

	/**
	 * flag to enable offline locating
	 */
	private boolean offlineLocationEnable = true;

	/**
	 * flag to report GPS satellites
	 */
	private boolean gpsSatellitesEnable = false;

	/**
	 * max time for locating
	 */
	private int timeout = 6 * 1000;

	/**
	 * flag to get address
	 */
	private boolean needAddress = false;

	// "WGS84" or "GCJ02"
	private String coorType = null;
	
	/** 省电百分比参数 */
	private float savingFactor = 0.3f; //默认是30%省电
	/**
	 * Upper bound paired with savingFactor; this class only stores and returns it.
	 */
	private float savingFactorUpper = 0.8f;
	
	/**
	 * Marks a one-shot request; setInterval stores it for any interval of zero or less.
	 */
	private static int NO_INTERVAL = -1;

	/**
	 * Accepts null or either coordinate-type constant of QHLocation; any other string throws
	 * InvalidParameterException.
	 */
	public final void setCoorType(String coorType) {
		this.coorType = coorType;
		if (coorType != null && !coorType.equals(QHLocation.coorTypeWgs84)
				&& !coorType.equals(QHLocation.coorTypeGcj02))
			throw new InvalidParameterException("unknow coorType:" + coorType);
	}

	public final String getCoorType() {
		return coorType;
	}

	public final boolean isUseGps() {
		return useGps;
	}

	public final void setUseGps(boolean useGps) {
		this.useGps = useGps;
	}

	/**
	 * False only after setInterval got zero or less; the 6000 default counts as an interval, so a
	 * fresh option asks for repeated updates.
	 */
	final boolean hasInterval() {
		return this.interval != NO_INTERVAL;
	}

	/**
	 * Positive values below 1000 are raised to 1000: 200 becomes 1000, 0 or -5 becomes
	 * NO_INTERVAL, and 6000 is kept.
	 */
	public final void setInterval(long interval) {
		if (interval <= 0)
			this.interval = NO_INTERVAL;
		else {
			this.interval = interval;
			if (this.interval < 1000)
				this.interval = 1000;
		}
	}

	@Deprecated
	public final void setIntervalCompat(int interval) {
		setInterval(interval);
	}

	/**
	 * The int cast returns the sentinel as -1, and a long beyond int range wraps.
	 */
	@Deprecated
	public final int getIntervalCompat() {
		return (int) getInterval();
	}

	public final long getInterval() {
		return this.interval;
	}

	public final void setMode(LocationMode mode) {
		this.mode = mode;
	}

	public final LocationMode getMode() {
		return this.mode;
	}

	public final float getMinDistance() {
		return minDistance;
	}

	public final void setMinDistance(float minDistance) {
		this.minDistance = minDistance;
	}

	public final void setOfflineLocationEnable(boolean enable) {
		this.offlineLocationEnable = enable;
	}

	public final boolean isOfflineLocationEnable() {
		return this.offlineLocationEnable;
	}

	/**
	 * Stored without checks; the default is 6000.
	 */
	public final void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public final int getTimeout() {
		return this.timeout;
	}

	public final boolean isGpsSatellitesEnable() {
		return gpsSatellitesEnable;
	}

	public final void setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public final boolean isNeedAddress() {
		return this.needAddress;
	}

	public final void setGpsSatellitesEnable(boolean enable) {
		this.gpsSatellitesEnable = enable;
	}

	public final String toString() {
		return "QHLocationClientOption [mMode=" + mode + ", mInterval="
				+ interval + ", mMinDistance=" + minDistance + ", mUseGps="
				+ useGps + ", offlineLocationEnable=" + offlineLocationEnable
				+ ", gpsSatellitesEnable=" + gpsSatellitesEnable + ", timeout="
				+ timeout + ",isNeedAddress=" + needAddress + ",savingFactor=" +savingFactor + "]";
	}
	
	/**
	 * 获取当前省电百分比
	 * @return savingFactor
	 */
	public final float getSavingFactor() {
		return savingFactor;
	}

	/**
	 * 设置省电百分比
	 * @param savingFactor
	 */
	public final void setSavingFactor(float savingFactor) {
		this.savingFactor = savingFactor;
	}

	public final float getSavingFactorUpper() {
		return savingFactorUpper;
	}

	public final void setSavingFactorUpper(float savingFactorUpper) {
		this.savingFactorUpper = savingFactorUpper;
	}
	
	
}
