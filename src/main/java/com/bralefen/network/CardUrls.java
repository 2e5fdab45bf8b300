/*
 * Holds the card-list endpoint on the live host and the today-anchors endpoint on the passport
 * host, both over plain HTTP.
 */
package com.bralefen.network;

public interface CardUrls {
    public static final String CARDS_URL = ("http://" + HostConfig.LIVE_HOST + "/card/getCards");
    public static final String TODAY_ANCHORS_URL = ("http://" + HostConfig.PASSPORT_HOST + "/user/getTodayAnchors");
}
