/*
 * Holds ranking and gift-sending endpoints under /rank. The send and discount paths go to the
 * payment host over HTTPS. The author, follower and share rank lists use plain HTTP on the message
 * or live host.
 */
package com.bralefen.network;

public interface RankUrls2 {
    public static final String AUTHOR_RANK_URL = ("http://" + HostConfig.MESSAGE_HOST + "/rank/getAuthorRank");
    public static final String DISGIFT_SEND_URL = ("https://" + HostConfig.PAYMENT_HOST + "/rank/disGiftSend");
    public static final String FOLLOWER_RANK_URL = ("http://" + HostConfig.LIVE_HOST + "/rank/follower");
    public static final String SHARE_RANK_URL = ("http://" + HostConfig.LIVE_HOST + "/rank/getShareRank");
    public static final String TRECV_DISCOUNT_URL = ("https://" + HostConfig.PAYMENT_HOST + "/rank/tRecvDiscount");
    public static final String TSEND_DISCOUNT_URL = ("https://" + HostConfig.PAYMENT_HOST + "/rank/tSendDiscount");
    public static final String TSEND_URL = ("https://" + HostConfig.PAYMENT_HOST + "/rank/tSend");
}
