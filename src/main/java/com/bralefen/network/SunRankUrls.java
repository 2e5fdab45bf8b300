/*
 * Plain-HTTP PAYMENT_HOST endpoints for the Sun receiver and moment ranks.
 */
package com.bralefen.network;

public interface SunRankUrls {
    String RECEIVER_RANK = "http://" + HostConfig.PAYMENT_HOST + "/Sun/ReceiverRank";
    String MOMENT_RANK = "http://" + HostConfig.PAYMENT_HOST + "/Sun/MomentRank";
}
