/*
 * Holds the feeds-info endpoint on the live host and a geo query endpoint on the location host,
 * both over plain HTTP.
 */
package com.bralefen.network;

public interface GeoUrls {
    public static final String FEEDS_INFO_URL = ("http://" + HostConfig.LIVE_HOST + "/feed/getFeedsInfo");
    /**
     * LBS_HOST is only a subdomain, so the domain suffix is appended here to make a complete host.
     */
    public static final String GEO_QUERY_URL = ("http://" + HostConfig.LBS_HOST + ".streamapp.example/geo/q");
}
