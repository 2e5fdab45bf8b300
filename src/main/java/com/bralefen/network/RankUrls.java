/*
 * Plain-HTTP endpoints on LIVE_HOST for the user rank and for the discover user listing and its
 * hide action.
 */
package com.bralefen.network;

public interface RankUrls {
    String RANK_USER = "http://" + HostConfig.LIVE_HOST + "/rank/user";
    String DISCOVER_USER = "http://" + HostConfig.LIVE_HOST + "/discover/user";
    String DISCOVER_HIDE = "http://" + HostConfig.LIVE_HOST + "/discover/hide";
}
