/*
 * Search endpoints over plain HTTP: query, suggest and trace go to LIVE_HOST, while user search
 * and rank info go to PASSPORT_HOST.
 */
package com.bralefen.network;

public interface SearchUrls {
    String SEARCH_QUERY = "http://" + HostConfig.LIVE_HOST + "/search/query";
    String USER_SEARCH = "http://" + HostConfig.PASSPORT_HOST + "/user/search";
    String RANK_INFO = "http://" + HostConfig.PASSPORT_HOST + "/rank/getRankInfo";
    String SEARCH_SUGGEST = "http://" + HostConfig.LIVE_HOST + "/search/suggest";
    String SEARCH_TRACE = "http://" + HostConfig.LIVE_HOST + "/search/trace";
}
