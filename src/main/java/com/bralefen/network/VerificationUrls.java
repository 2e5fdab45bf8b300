/*
 * Single HTTPS endpoint on ACTIVITY_HOST for verification.
 */
package com.bralefen.network;

public interface VerificationUrls {
    String VERIFICATION = "https://" + HostConfig.ACTIVITY_HOST + "/verification";
}
