/*
 * Holds the first-charge endpoint, which is served over HTTPS from the activity host.
 */
package com.bralefen.network;

public interface FirstChargeUrls {
    public static final String FIRST_CHARGE_URL = ("https://" + HostConfig.ACTIVITY_HOST + "/firstCharge");
}
