/*
 * Holds the host guard gift endpoint, which is fetched over HTTPS from the payment host.
 */
package com.bralefen.network;

public interface GuardUrls {
    public static final String HOST_GUARD_GIFT_URL = ("https://" + HostConfig.PAYMENT_HOST + "/Reward/getHostGuardGift");
}
