/*
 * Tag endpoints over plain HTTP: the capitalized /Tag paths go to LIVE_HOST and the /tags paths to
 * PASSPORT_HOST.
 */
package com.bralefen.network;

public interface TagUrls {
    String TAG_INFOS = "http://" + HostConfig.LIVE_HOST + "/Tag/tagInfos";
    String TAG_LABEL_NO_USE = "http://" + HostConfig.LIVE_HOST + "/Tag/LabelNoUse";
    String TAGS_SET_MY = "http://" + HostConfig.PASSPORT_HOST + "/tags/setMy";
    String TAGS_LIST = "http://" + HostConfig.PASSPORT_HOST + "/tags/getList";
    String TAGS_MY = "http://" + HostConfig.PASSPORT_HOST + "/tags/getMy";
}
