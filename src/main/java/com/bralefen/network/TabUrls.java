/*
 * Plain-HTTP PASSPORT_HOST endpoints for reading all tabs, setting and reading the user's own
 * tabs, and front page tags.
 */
package com.bralefen.network;

public interface TabUrls {
    String TAB_ALL = "http://" + HostConfig.PASSPORT_HOST + "/tab/getall";
    String TAB_SET_MY = "http://" + HostConfig.PASSPORT_HOST + "/tab/setMy";
    String TAB_GET_MY = "http://" + HostConfig.PASSPORT_HOST + "/tab/getMy";
    String FRONT_PAGE_TAGS = "http://" + HostConfig.PASSPORT_HOST + "/tab/getFrontPageTags";
}
