/*
 * Saves the last known location as string entries in AppPrefs and reads them back. Coordinates are
 * stored as decimal text and parsed again on read. saveAddress and saveDetail write the address
 * parts, and the getters build display strings from whatever was last written. All state lives in
 * AppPrefs under the keys below, so it outlasts each call and is shared with any other code that
 * uses the same keys.
 */
package com.bralefen.location;

import android.text.TextUtils;

import com.bralefen.event.AppPrefs;

/**
 * 定位信息本地保存
 */
public class LocationCache {
    /**
     * Keys for the address parts. saveAddress writes every one of them except DETAIL_KEY, which
     * only saveDetail writes.
     */
    public static final String PROVINCE_KEY = "Location_province";
    public static final String CITY_KEY = "Location_city";
    public static final String DISTRICT_KEY = "Location_district";
    public static final String LOC_KEY = "Location_loc";
    public static final String IP_KEY = "Location_ip";
    public static final String DETAIL_KEY = "Location_detail";


    public static final String LONGITUDE_KEY = "lng";
    public static final String LATITUDE_KEY = "lat";

    public static void setLongitude(double longitude){
        AppPrefs.putString(LONGITUDE_KEY, String.valueOf(longitude));
    }

    public static void setLatitude(double latitude){
        AppPrefs.putString(LATITUDE_KEY, String.valueOf(latitude));
    }

    /**
     * Parses the stored text back into a double. If the text is null or can't be parsed,
     * Double.valueOf throws; the exception is swallowed and 0.0 is returned. For example, stored
     * "116.4" gives 116.4 and stored "abc" gives 0.0.
     */
    public static double getLongitude(){
        String lngStr = AppPrefs.getString(LONGITUDE_KEY);
        double longitude = 0d;
        try {
            longitude = Double.valueOf(lngStr);
        } catch (Exception e) {
        }
        return longitude;
    }

    public static double getLatitude(){
        String latStr = AppPrefs.getString(LATITUDE_KEY);
        double latitude = 0d;
        try {
            latitude = Double.valueOf(latStr);
        } catch (Exception e) {
        }
        return latitude;
    }


    /**
     * Writes all five keys on every call, storing "" for any null or empty argument. A part that
     * is left out therefore clears its earlier value rather than keeping it: passing ip as null
     * empties IP_KEY.
     */
    public static void saveAddress(String province, String city,
                                   String district, String loc,
                                   String ip) {
        if (TextUtils.isEmpty(province))
            AppPrefs.putString(PROVINCE_KEY, "");
        else
            AppPrefs.putString(PROVINCE_KEY, province);

        if (TextUtils.isEmpty(city))
            AppPrefs.putString(CITY_KEY, "");
        else
            AppPrefs.putString(CITY_KEY, city);

        if (TextUtils.isEmpty(district))
            AppPrefs.putString(DISTRICT_KEY, "");
        else
            AppPrefs.putString(DISTRICT_KEY, district);

        if (TextUtils.isEmpty(loc))
            AppPrefs.putString(LOC_KEY, "");
        else
            AppPrefs.putString(LOC_KEY, loc);

        if (TextUtils.isEmpty(ip))
            AppPrefs.putString(IP_KEY, "");
        else
            AppPrefs.putString(IP_KEY, ip);
    }

    public static String getIp() {
        return AppPrefs.getString(IP_KEY);
    }

    /**
     * Stores detail exactly as given, without the null-or-empty to "" step that saveAddress
     * applies.
     */
    public static void saveDetail(String detail) {

        AppPrefs.putString(DETAIL_KEY, detail);

    }

    public static String getFullAddress() {
        String province = AppPrefs.getString(PROVINCE_KEY);
        String city = AppPrefs.getString(CITY_KEY);
        String district = AppPrefs.getString(DISTRICT_KEY);
        String loc = AppPrefs.getString(LOC_KEY);
        // Drops the province when it contains one of these five city names. For province 上海市, city
        // 上海市, district 浦东新区 and loc 100号, the result is 上海市浦东新区100号.
        if (province.contains("北京") || province.contains("深圳")
                || province.contains("上海") || province.contains("重庆")
                || province.contains("天津")) {
            province = "";
        }
        return province + city + district + loc;
    }

    public static String getProvince() {
        return AppPrefs.getString(PROVINCE_KEY);
    }

    public static String getCity() {
        return AppPrefs.getString(CITY_KEY);
    }

    public static String getDistrict() {
        return AppPrefs.getString(DISTRICT_KEY);
    }

    public static String getLoc() {
        return AppPrefs.getString(LOC_KEY);
    }

    public static String getDetail() {
        return AppPrefs.getString(DETAIL_KEY);
    }

    /**
     * Uses the same province rule as getFullAddress but stops at the city. The check looks only at
     * the province: province 广东省 with city 深圳市 still gives 广东省深圳市.
     */
    public static String getCityAddress() {
        String province = AppPrefs.getString(PROVINCE_KEY);
        String city = AppPrefs.getString(CITY_KEY);
        if (province.contains("北京") || province.contains("深圳")
                || province.contains("上海") || province.contains("重庆")
                || province.contains("天津")) {
            province = "";
        }
        return province + city;
    }

    /**
     * Falls back to the province when the stored city is null or empty, for example after
     * saveAddress stored the city as "".
     */
    public static String getCityOrProvince(){
        String city = AppPrefs.getString(CITY_KEY);
        if (TextUtils.isEmpty(city)){
            city = AppPrefs.getString(PROVINCE_KEY);
        }
        return city;
    }
}
