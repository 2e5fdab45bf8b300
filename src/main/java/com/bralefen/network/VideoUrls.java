/*
 * Endpoints for video and image publishing, feeds and tags, all over plain HTTP. The /Tag paths
 * use SETTING_HOST and the rest use LIVE_HOST.
 */
package com.bralefen.network;

public interface VideoUrls {
    String HOT_TAGS = "http://" + HostConfig.SETTING_HOST + "/Tag/hot";
    String IMAGE_ADD = "http://" + HostConfig.LIVE_HOST + "/image/add";
    String VIDEO_ADD = "http://" + HostConfig.LIVE_HOST + "/video/add";
    String TAG_CANT_USE = "http://" + HostConfig.SETTING_HOST + "/Tag/cantUse";
    String TAG_DEFAULT = "http://" + HostConfig.SETTING_HOST + "/Tag/default";
    String VIDEO_SET_CONTENT = "http://" + HostConfig.LIVE_HOST + "/video/setContent";
    String VIDEO_SET_COVER = "http://" + HostConfig.LIVE_HOST + "/video/setCover";
    String FEED_VIDEOS = "http://" + HostConfig.LIVE_HOST + "/feed/getVideos";
    /**
     * Lowercase /tag path on LIVE_HOST, unlike the /Tag paths on SETTING_HOST above.
     */
    String TAG_CATEGORY_INFOS = "http://" + HostConfig.LIVE_HOST + "/tag/categoryInfos";
    String FEED_RECOMMEND_VIDEO = "http://" + HostConfig.LIVE_HOST + "/feed/getRecommendVideo";
}
