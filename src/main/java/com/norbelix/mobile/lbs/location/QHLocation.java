/*
 * Extends the platform Location with a source type code, a satellite count, an optional Address
 * and a coordinate-type label. The copy constructor and set let the platform copy its own fields
 * and then copy these four, sharing the same Address reference. The deprecated address getters
 * forward to the Address; with no address they return null, or an empty string for getAddrStr.
 */
package com.norbelix.mobile.lbs.location;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.norbelix.mobile.lbs.location.scan.LogUtil;

import java.io.Serializable;

public final class QHLocation extends Location implements Serializable {
	
	private static final long serialVersionUID = -5602154974824949809L;
	/**
	 * One of the eLocation_Type_* codes; 0, the invalid type, until set.
	 */
	private int type = 0;// location type
	private int satellites;
	private Address address;
	/**
	 * Empty until set; InnLooperThread sets it to GCJ02 after a successful conversion.
	 */
	private String coorType = "";

	public final static String coorTypeWgs84 = "WGS84";// GPS原始坐标
	public final static String coorTypeGcj02 = "GCJ02";

	/** invalid location */
	public static final int eLocation_Type_None = 0;

	/** gps location */
	public static final int eLocation_Type_Gps = 1;

	/** wifi location */
	public static final int eLocation_Type_Wifi = 2;

	/** hybrid location */
	public static final int eLocation_Type_Hybrid = 3;

	/** cell location */
	public static final int eLocation_Type_Cell = 4;

	/** other */
	public static final int eLocation_Type_Other = 5;

	/** offline location */
	public static final int eLocation_Type_Offline = 6;

	/** base station location */
	public static final int eLocation_Type_BaseStation = 7;

	public QHLocation(QHLocation br) {
		super(br);
		type = br.type;
		satellites = br.satellites;
		address = br.address;
		coorType = br.coorType;
	}

	public QHLocation(String provider) {
		super(provider);
	}

	public final void set(QHLocation l) {
		super.set(l);
		type = l.type;
		satellites = l.satellites;
		address = l.address;
		coorType = l.coorType;
	}

	/**
	 * 
	 * @return 返回定位类型
	 */
	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	/**
	 * 
	 * @return 如果当前位置是GPS定位
	 */
	public final boolean isGps() {
		// Both conditions are required, so a location typed as GPS but coming from another
		// provider returns false.
		return getType() == eLocation_Type_Gps
				&& LocationManager.GPS_PROVIDER.equals(getProvider());

	}

	/**
	 * 
	 * @return 当前位置的GPS卫星数量
	 */
	public final int getSatellites() {
		return satellites;
	}

	public final void setSatellites(int iSatelliteNum) {
		this.satellites = iSatelliteNum;
	}

	/**
	 * Distance in meters from the platform's calculation, widened from float.
	 */
	public static double getDistance(double lat1, double lon1, double lat2,
			double lon2) {
		float[] results = new float[1];
		Location.distanceBetween(lat1, lon1, lat2, lon2, results);
		return results[0];
	}

	@SuppressLint("NewApi")
	final void resetTime() {
		// Stamps wall-clock time and, on API 17 and above where setElapsedRealtimeNanos exists,
		// the elapsed time from LogUtil; a failure there is only printed, and the wall-clock time
		// stays set.
		long timestamp = System.currentTimeMillis();
		setTime(timestamp);
		if (Build.VERSION.SDK_INT >= 17) {
			try {
				setElapsedRealtimeNanos(LogUtil.elapsedNanos());
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	public final String toString() {
		return "(" + super.toString() + "): speed=" + getSpeed()
				+ ",accuracy=" + getAccuracy() + ",lat=" + getLatitude()
				+ ",lng=" + getLongitude() + ",type=" + getType() + ",time="
				+ getTime();
	}

	@Deprecated
	public final String getAddrStr() {
		return address == null ? "" : address.getAddressString();
	}

	public final Address getAddress() {
		return address;
	}

	final public void setAddress(Address address) {
		this.address = address;
	}

	final public boolean hasAddress() {
		return address != null;
	}

	@Deprecated
	public final String getAdcode() {
		return address == null ? null : address.getAdcode();
	}

	@Deprecated
	public final String getStreetNumber() {
		return address == null ? null : address.getStreetNumber();
	}

	@Deprecated
	public final String getStreet() {
		return address == null ? null : address.getStreet();
	}

	@Deprecated
	public final String getProvince() {
		return address == null ? null : address.getProvince();
	}

	@Deprecated
	public final String getCity() {
		return address == null ? null : address.getCity();
	}

	@Deprecated
	public final String getDistrict() {
		return address == null ? null : address.getDistrict();
	}

	/**
	 * 
	 * @return GCJ02 or WGS84
	 */
	public final String getCoorType() {
		return this.coorType;
	}

	public final void setCoorType(String coorType) {
		this.coorType = coorType;
	}
}
