/*
 * Short video endpoints, all over plain HTTP. The three task calls go to UPLOAD_STATIC_HOST, super
 * stars to LIVE_HOST, and the star link-mic list and purchase to PAYMENT_HOST.
 */
package com.bralefen.network;

public interface ShortVideoUrls {
    String TASK_CREATE = "http://" + HostConfig.UPLOAD_STATIC_HOST + "/task/create";
    String TASK_UPLOAD = "http://" + HostConfig.UPLOAD_STATIC_HOST + "/task/upload";
    String TASK_COMPLETE = "http://" + HostConfig.UPLOAD_STATIC_HOST + "/task/complete";
    String SUPER_STARS = "http://" + HostConfig.LIVE_HOST + "/video/getSuperStars";
    String STAR_LINK_MIC_LIST = "http://" + HostConfig.PAYMENT_HOST + "/ShortVideoStarLinkMic/getList";
    String STAR_LINK_MIC_BUY = "http://" + HostConfig.PAYMENT_HOST + "/ShortVideoStarLinkMic/buy";
}
