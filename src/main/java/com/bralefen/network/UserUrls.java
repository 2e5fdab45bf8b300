/*
 * User endpoints, mostly on PASSPORT_HOST; the audience list uses MESSAGE_HOST and the forecast
 * uses LIVE_HOST. The scheme differs per constant: the tag, device and freeze calls use HTTPS and
 * the rest use plain HTTP.
 */
package com.bralefen.network;

public interface UserUrls {
    String USERS_GET = "http://" + HostConfig.PASSPORT_HOST + "/user/getUsers";
    String IS_FRIEND = "http://" + HostConfig.PASSPORT_HOST + "/follow/isfriend";
    String FRIENDS_GET = "http://" + HostConfig.PASSPORT_HOST + "/follow/getFriends";
    String IS_FOLLOWED = "http://" + HostConfig.PASSPORT_HOST + "/follow/isFollowed";
    String TAGS_GET_ALL = "https://" + HostConfig.PASSPORT_HOST + "/tags/getAll";
    String TAGS_SUBMIT = "https://" + HostConfig.PASSPORT_HOST + "/tags/submit";
    String USER_DEVICES = "https://" + HostConfig.PASSPORT_HOST + "/safe/getUserDevices";
    String DEL_USER_DEVICE = "https://" + HostConfig.PASSPORT_HOST + "/safe/delUserDevice";
    String USER_FREEZE = "https://" + HostConfig.PASSPORT_HOST + "/user/freeze";
    String USER_UNFREEZE = "https://" + HostConfig.PASSPORT_HOST + "/user/unfreeze";
    String AUDIENCES = "http://" + HostConfig.MESSAGE_HOST + "/room/getAudiences";
    /**
     * The path ends at /Forecast with no action segment after it.
     */
    String FORECAST = "http://" + HostConfig.LIVE_HOST + "/Forecast";
    String APPLY_CERTIFICATION = "http://" + HostConfig.PASSPORT_HOST + "/user/applyCertification";
}
