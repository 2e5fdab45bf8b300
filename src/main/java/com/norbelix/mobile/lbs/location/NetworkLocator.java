/*
 * Sends one scan snapshot to the network location service and turns the JSON reply into a
 * QHLocation. locate serializes the snapshot with a "%2b" separator, signs the URL through
 * AppKeyManager, and posts the bytes with HttpRequester. Any non-empty body goes to parseResponse.
 * The errorCode field keeps the outcome of the latest call, which LocationTask reads when locate
 * returns null.
 */
package com.norbelix.mobile.lbs.location;

import android.location.LocationManager;

import com.bralefen.network.HostSetting;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.norbelix.mobile.lbs.location.scan.LocationSnapshot;
import com.norbelix.mobile.lbs.location.scan.LogUtil;

final class NetworkLocator {
	// The app's host setting (system property bralefen.host), when set, serves this too.
	static String url = "https://" + System.getProperty(HostSetting.PROPERTY, "location-api.example") + "/local";
	
	/**
	 * Starts at 20000, the value left when no reply arrives.
	 */
	int errorCode = 20000;
	
	public final QHLocation locate(LocationSnapshot appData, boolean needAddress) {
		StringBuilder paras = new StringBuilder();
		String split = "%2b";
		// A snapshot that cannot be serialized fails with 40000 before any network call.
		if (appData.appendTo(paras, needAddress, split) == false) {
			errorCode = 40000;
			return null;
		}
		
		String paraString = paras.toString();

		String response = null;
		errorCode = 20000;
		String url = NetworkLocator.url;
		byte[] dataBytes = paraString.getBytes();
		url = AppKeyManager.instance.signUrl(url);
		if (LogUtil.isDebug())
			LogUtil.debug("'" + paraString + "' '" + url + "'");

		response = HttpRequester.post(url, dataBytes, null);
		if (response == null || response.length() == 0) {
			errorCode = 20000;
		} else {
			if (LogUtil.isDebug())
				LogUtil.debug("=>>>response:" + response);

			errorCode = 0;
		}
		if (response == null || response.length() == 0) {
			return null;
		}
		
		QHLocation location = new QHLocation(LocationManager.NETWORK_PROVIDER);
		// Any nonzero parse result makes locate return null, with errorCode holding that code.
		errorCode = parseResponse(response, location);

		if (errorCode != 0) {
			return null;
		}

		location.resetTime();

		return location;
	}
	
	/**
	 * Checks in order: a code other than 10000 is returned as it is, and a status other than 1
	 * becomes status plus 30001, so status 0 gives 30001. A missing result gives 30000, and so
	 * does any parse or cast failure, which logs at most 100 characters of the reply.
	 */
	private static int parseResponse(String response, QHLocation location) {
		try {
			Object json = new JSONTokener(response).nextValue();
			JSONObject jo = (JSONObject) json;

			if (jo.has("code")) {
				int errorCode = jo.optInt("code");
				if (errorCode != 10000)
					return errorCode - 10000 + 10000;
			}
			
			if (jo.has("status")) {
				int statusCode = jo.optInt("status");
				if (1 != statusCode) {
					return statusCode + 30001;
				}
			}

			JSONObject resultObject = (JSONObject) jo.optJSONObject("result");
			if (resultObject == null) {
				return 30000;
			}

			// result type
			int resultType = resultObject.optInt("type");
			// Maps server types 0, 1, 2 and 3 to 3, 4, 2 and 5; unknown types give 5, and a
			// missing type reads as 0, which gives 3.
			switch(resultType) {
			case 0:
				resultType = 3;
				break;
			case 1:
				resultType = 4;
				break;
			case 2:
				resultType = 2;
				break;
			case 3:
				resultType = 5;
				break;
			default:
				resultType = 5;
				break;
			}
			location.setType(resultType);

			// location
			if (resultObject.has("location")) {
				JSONArray ja = (JSONArray) resultObject
						.getJSONArray("location");

				// the server sends [latitude, longitude]
				double longitude = ja.getDouble(1);
				double latitude = ja.getDouble(0);
				location.setLongitude(longitude);
				location.setLatitude(latitude);
			}
			
			if (resultObject.has("radius")) {
				double radius = resultObject.getDouble("radius");
				location.setAccuracy((float)radius);
			}

			// address
			if (resultObject.has("country") || resultObject.has("city")) {
				Address address = Address.fromJson(resultObject);
				location.setAddress(address);
			}
			
			// Without coor_type the result is taken as GCJ02.
			final String coorType = resultObject.optString("coor_type", "GCJ02");
			location.setCoorType(coorType);

		} catch (Exception e) {
			if (response.length() > 100)
				response = response.substring(0, 100);
			
			LogUtil.error("parse error:" + response);
			return 30000;
		}

		return 0;
	}

}
