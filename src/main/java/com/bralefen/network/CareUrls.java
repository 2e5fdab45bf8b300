/*
 * Holds the care upload endpoint, which is sent over plain HTTP to the care host.
 */
package com.bralefen.network;

public interface CareUrls {
    public static final String CARE_UPLOAD_URL = ("http://" + HostConfig.CARE_HOST + "/care/upload");
}
