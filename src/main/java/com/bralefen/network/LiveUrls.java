/*
 * Lists the feed, live, video, messaging and storage-signing endpoints. Feed, live, video, image,
 * praise and privacy paths go to the live host. Chat, customer-service, message and /oss signing
 * paths go to the message host. Only BATCH_SEND_URL and MESSAGE_SEND_URL use HTTPS; every other
 * constant here uses plain HTTP. Like all these URL constants, each string is joined once when the
 * interface is initialized, so FEEDS_URL is the HTTP scheme, then the live host value at that
 * moment, then /feed/getFeeds.
 */
package com.bralefen.network;

public interface LiveUrls {
    /**
     * The two message-sending endpoints use HTTPS, while CHAT_SEND_URL and MESSAGE_RECALL_URL on
     * the same host use HTTP.
     */
    public static final String BATCH_SEND_URL = ("https://" + HostConfig.MESSAGE_HOST + "/message/batchSend");
    public static final String CHAT_SEND_URL = ("http://" + HostConfig.MESSAGE_HOST + "/chat/send");
    public static final String DELETE_FEED_URL = ("http://" + HostConfig.LIVE_HOST + "/feed/delete");
    /**
     * The three /oss constants are the download, thumbnail and upload sign endpoints, all on the
     * message host.
     */
    public static final String DOWNLOAD_SIGN_URL = ("http://" + HostConfig.MESSAGE_HOST + "/oss/downloadSign");
    public static final String FEEDS_URL = ("http://" + HostConfig.LIVE_HOST + "/feed/getFeeds");
    public static final String FEED_CHANNEL_URL = ("http://" + HostConfig.LIVE_HOST + "/feed/channel");
    public static final String FEED_INFO_URL = ("http://" + HostConfig.LIVE_HOST + "/feed/getFeedInfo");
    public static final String IMAGE_VIEW_URL = ("http://" + HostConfig.LIVE_HOST + "/image/view");
    public static final String KEFU_SEND_URL = ("http://" + HostConfig.MESSAGE_HOST + "/kefu/send");
    /**
     * Although named for lives, this path sits under /feed, not under /live as START_LIVE_URL and
     * LIVE_PLAY_URL do.
     */
    public static final String LIVES_URL = ("http://" + HostConfig.LIVE_HOST + "/feed/getLives");
    public static final String LIVE_PLAY_URL = ("http://" + HostConfig.LIVE_HOST + "/live/play");
    public static final String MESSAGE_RECALL_URL = ("http://" + HostConfig.MESSAGE_HOST + "/message/recall");
    public static final String MESSAGE_SEND_URL = ("https://" + HostConfig.MESSAGE_HOST + "/message/send");
    public static final String NEWS_FEEDS_URL = ("http://" + HostConfig.LIVE_HOST + "/feed/getNewsFeeds");
    public static final String PRAISE_ADD_URL = ("http://" + HostConfig.LIVE_HOST + "/praise/add");
    public static final String PRIVACY_PREVIEW_URL = ("http://" + HostConfig.LIVE_HOST + "/privacy/preview");
    public static final String SMALL_VIDEO_COUNT_URL = ("http://" + HostConfig.LIVE_HOST + "/feed/getSmallVideoCount");
    public static final String SMALL_VIDEO_LIST_URL = ("http://" + HostConfig.LIVE_HOST + "/feed/getSmallVideoList");
    public static final String START_LIVE_URL = ("http://" + HostConfig.LIVE_HOST + "/live/start");
    public static final String THUMB_SIGN_URL = ("http://" + HostConfig.MESSAGE_HOST + "/oss/thumbSign");
    public static final String UPLOAD_SIGN_URL = ("http://" + HostConfig.MESSAGE_HOST + "/oss/uploadSign");
    public static final String USER_FEEDS_URL = ("http://" + HostConfig.LIVE_HOST + "/feed/getUserFeeds");
    public static final String VERIFY_NOTICE_URL = ("http://" + HostConfig.LIVE_HOST + "/live/getVeriNotice");
    public static final String VIDEO_PLAY_URL = ("http://" + HostConfig.LIVE_HOST + "/video/play");
}
