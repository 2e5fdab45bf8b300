/*
 * Holds the endpoint for the activity popup, which is fetched over plain HTTP from the activity
 * host.
 */
package com.bralefen.network;

public interface ActivityUrls {
    public static final String ACTIVITY_POPUP_URL = ("http://" + HostConfig.ACTIVITY_HOST + "/activity/popup");
}
