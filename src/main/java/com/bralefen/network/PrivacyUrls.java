/*
 * Holds the privacy-check endpoint on the live host and the ticket-purchase endpoint on the
 * payment host, both over HTTP.
 */
package com.bralefen.network;

public interface PrivacyUrls {
    public static final String PRIVACY_CHECK_URL = ("http://" + HostConfig.LIVE_HOST + "/privacy/check");
    public static final String TICKET_BUY_URL = ("http://" + HostConfig.PAYMENT_HOST + "/ticket/buy");
}
