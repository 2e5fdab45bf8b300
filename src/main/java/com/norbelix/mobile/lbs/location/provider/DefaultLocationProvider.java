/*
 * Keeps an offline cache of network locations in SharedPreferences. updateLocation stores the
 * location string under every wifi and cell key of a scan. checkLocation answers a later scan from
 * the first key already stored, trying all wifi keys before any cell key.
 */
package com.norbelix.mobile.lbs.location.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbelix.mobile.lbs.location.LocationProvider;
import com.norbelix.mobile.lbs.location.QHLocation;

import java.util.List;

/**
 * The offline store: each wifi or cell key seen with a network location is kept with that
 * location ("lat,lng,accuracy,coorType"), and a later scan with a known key is located from it.
 */
public class DefaultLocationProvider extends LocationProvider {

	private final SharedPreferences store;

	public DefaultLocationProvider(Context context) {
		store = context.getSharedPreferences("qhlocation_offline", Context.MODE_PRIVATE);
	}

	@Override
	public boolean checkLocation(List<String> wifis, List<String> cells, QHLocation location,
			boolean isCached) {
		String saved = find(wifis);
		if (saved == null) {
			saved = find(cells);
		}
		if (saved == null) {
			return false;
		}
		// The stored string is "lat,lng,accuracy,coorType"; an empty coordinate type leaves only
		// three parts after split, which is read back as "".
		String[] parts = saved.split(",");
		location.setLatitude(Double.parseDouble(parts[0]));
		location.setLongitude(Double.parseDouble(parts[1]));
		location.setAccuracy(Float.parseFloat(parts[2]));
		location.setCoorType(parts.length > 3 ? parts[3] : "");
		// A hit is always marked as an offline location; isCached is not read.
		location.setType(QHLocation.eLocation_Type_Offline);
		return true;
	}

	@Override
	public void updateLocation(List<String> wifis, List<String> cells, QHLocation location) {
		String value = location.getLatitude() + "," + location.getLongitude() + ","
				+ location.getAccuracy() + "," + location.getCoorType();
		SharedPreferences.Editor editor = store.edit();
		for (String key : wifis) {
			editor.putString(key, value);
		}
		for (String key : cells) {
			editor.putString(key, value);
		}
		// Each key overwrites any location stored under it before.
		editor.apply();
	}

	/**
	 * Returns the stored value of the first key in list order that has one, or null.
	 */
	private String find(List<String> keys) {
		for (String key : keys) {
			String saved = store.getString(key, null);
			if (saved != null) {
				return saved;
			}
		}
		return null;
	}
}
