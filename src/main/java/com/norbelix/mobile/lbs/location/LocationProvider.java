/*
 * Base provider whose methods do nothing: start and stop are empty, checkLocation returns false
 * and updateLocation ignores its input. The package-private factory always returns a
 * DefaultLocationProvider for the given context.
 */
package com.norbelix.mobile.lbs.location;

import android.content.Context;

import java.util.List;

public class LocationProvider {
	static LocationProvider create(Context context) {
		return new com.norbelix.mobile.lbs.location.provider.DefaultLocationProvider(context);
	}
	public void start() {}
	public void stop() {}
	public void setApiKey(String key) {}
	
	public boolean checkLocation(List<String> baiduWifis, List<String> baiduCells,
			QHLocation location, boolean isCached) {
		return false;
	}
	public void updateLocation(List<String> baiduWifis, List<String> baiduCells, QHLocation location) {}
}
