/*
 * Receives fixes from the location manager and saves their coordinates and address into
 * LocationCache. Once a fix carrying an address has been saved, it tells the owning LocationHelper
 * to stop. When the fix is null or an error is reported, it asks the helper to retry through
 * startIfReady.
 */
package com.bralefen.location;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.norbelix.mobile.lbs.location.Address;
import com.norbelix.mobile.lbs.location.QHLocation;
import com.norbelix.mobile.lbs.location.QHLocationListener;

class LocationCallback implements QHLocationListener {
    final LocationHelper owner;

    LocationCallback(LocationHelper helper) {
        this.owner = helper;
    }

    @Override
    public void onLocationChanged(QHLocation qhLocation) {
        if (qhLocation != null) {
            double lat = qhLocation.getLatitude();
            double lon = qhLocation.getLongitude();
            Address addr = qhLocation.getAddress();

            // Only a fix that carries an address is saved and ends the session. A fix without one
            // is only logged, and stop is not called.
            if (addr != null) {
                LocationCache.setLongitude(lon);
                LocationCache.setLatitude(lat);

                String province = addr.getProvince();
                // The country stands in for an empty province.
                if (TextUtils.isEmpty(province))
                    province = addr.getCountry();
                String city = addr.getCity();
                String district = addr.getDistrict();
                String detail = addr.getAddressString();
                String streetName = addr.getStreet();
                // Null street parts become "" so the joined loc text never contains the word null.
                // For example, street 中关村大街 with no number stores 中关村大街.
                if (streetName == null) {
                    streetName = "";
                }
                String streetNum = addr.getStreetNumber();
                if (streetNum == null) {
                    streetNum = "";
                }
                // The IP is passed as null, which saveAddress turns into "", clearing any stored
                // IP.
                LocationCache.saveAddress(province, city, district, streetName
                        + streetNum, null);
                LocationCache.saveDetail(detail);

                owner.stop();
            }
            Log.i("Map360", "location=" + qhLocation + ";   address=" + addr);
        }else{
            owner.startIfReady();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onError(int errorCode) {
        owner.startIfReady();
        Log.d("dev-hj", "onLocationError: " + errorCode);
    }
}
