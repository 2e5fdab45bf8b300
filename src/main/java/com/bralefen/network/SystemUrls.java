/*
 * Holds system-level endpoints spread across several hosts. Screenshot and interest go to the live
 * host, config and share to the setting host, and image upload to the upload host. The location
 * script goes to the ip host, ad activation to the ad host, and upgrade to the system host. All of
 * them use plain HTTP.
 */
package com.bralefen.network;

public interface SystemUrls {
    public static final String ADD_SCREENSHOT_URL = ("http://" + HostConfig.LIVE_HOST + "/live/addScreenShot");
    public static final String CONFIG_MULTI_URL = ("http://" + HostConfig.SETTING_HOST + "/config/multi");
    public static final String IMAGE_UPLOAD_URL = ("http://" + HostConfig.UPLOAD_IMAGE_HOST + "/image/upload");
    public static final String INTEREST_URL = ("http://" + HostConfig.LIVE_HOST + "/Individuation/interest");
    public static final String LOCATION_JS_URL = ("http://" + HostConfig.IP_HOST + "/location.js");
    public static final String SHARE_URL = ("http://" + HostConfig.SETTING_HOST + "/share");
    public static final String AD_ACTIVE_URL = ("http://" + HostConfig.AD_HOST + "/ad/active");
    public static final String UPGRADE_URL = ("http://" + HostConfig.SYSTEM_HOST + "/system/upgrade");
}
