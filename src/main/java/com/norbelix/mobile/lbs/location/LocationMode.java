package com.norbelix.mobile.lbs.location;

/**
 * the mode of locating
 * 
 */
public enum LocationMode {
	Hight_Accuracy,

	Battery_Saving,

	/**
	 * Enums serialize by name, so renaming a constant breaks stored LocationClientOption objects.
	 */
	@Deprecated
	Device_Sensors
}
