/*
 * Holds the address fields of a location result. They are filled once by fromJson from inside the
 * package and afterwards only read through the getters; serialVersionUID is fixed for
 * serialization.
 */
package com.norbelix.mobile.lbs.location;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The address part of a network location result.
 */
public final class Address implements Serializable {

	private static final long serialVersionUID = 1L;

	private String country;
	private String province;
	private String city;
	private String district;
	private String street;
	private String streetNumber;
	private String adcode;
	private String addressString;

	/**
	 * Reads the address fields of the server's "result" object; absent fields stay null.
	 */
	static Address fromJson(JSONObject result) {
		Address address = new Address();
		// optString with a null fallback leaves an absent key as null instead of an empty string.
		address.country = result.optString("country", null);
		address.province = result.optString("province", null);
		address.city = result.optString("city", null);
		address.district = result.optString("district", null);
		address.street = result.optString("street", null);
		// The JSON keys street_number and address differ from the field names streetNumber and
		// addressString.
		address.streetNumber = result.optString("street_number", null);
		address.adcode = result.optString("adcode", null);
		address.addressString = result.optString("address", null);
		return address;
	}

	public String getCountry() {
		return country;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}

	public String getAdcode() {
		return adcode;
	}

	public String getAddressString() {
		return addressString;
	}

	public String toString() {
		// Fields that are absent print as "null".
		return "Address [" + country + "," + province + "," + city + "," + district + "," + street
				+ "," + streetNumber + "," + adcode + "," + addressString + "]";
	}
}
