package com.bralefen.location;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.norbelix.mobile.lbs.location.QHLocation;
import com.norbelix.mobile.lbs.location.a_2;
import com.norbelix.mobile.lbs.location.b_2;

class LocationCallback implements a_2 {
    final LocationHelper owner;

    LocationCallback(LocationHelper helper) {
        this.owner = helper;
    }

    @Override
    public void a(QHLocation qhLocation) {
        if (qhLocation != null) {
            double lat = qhLocation.getLatitude();
            double lon = qhLocation.getLongitude();
            b_2 addr = qhLocation.getAddress();

            if (addr != null) {
                LocationCache.setLongitude(lon);
                LocationCache.setLatitude(lat);

                String province = addr.b();
                if (TextUtils.isEmpty(province))
                    province = addr.a();
                String city = addr.c();
                String district = addr.d();
                String detail = addr.m();
                String streetName = addr.g();
                if (streetName == null) {
                    streetName = "";
                }
                String streetNum = addr.l();
                if (streetNum == null) {
                    streetNum = "";
                }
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
    public void a(String provider, int status, Bundle extras) {

    }

    @Override
    public void a(int errorCode) {
        owner.startIfReady();
        Log.d("dev-hj", "onLocationError: " + errorCode);
    }
}
