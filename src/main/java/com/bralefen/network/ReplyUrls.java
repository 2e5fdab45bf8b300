/*
 * Holds the reply endpoints on the live host and three type strings. The strings are literals, so
 * they are compile-time constants and get inlined into callers, unlike the URLs, which are
 * computed when the interface is initialized.
 */
package com.bralefen.network;

public interface ReplyUrls {
    public static final String ADD_REPLY_URL = ("http://" + HostConfig.LIVE_HOST + "/reply/add");
    public static final String DELETE_REPLY_URL = ("http://" + HostConfig.LIVE_HOST + "/reply/delete");
    public static final String GET_REPLIES_URL = ("http://" + HostConfig.LIVE_HOST + "/reply/getReplies");
    public static final String IMAGE_TYPE = "image";
    public static final String REPLAY_TYPE = "replay";
    public static final String REPORT_REPLY_URL = ("http://" + HostConfig.LIVE_HOST + "/reply/report");
    public static final String VIDEO_TYPE = "video";
}
