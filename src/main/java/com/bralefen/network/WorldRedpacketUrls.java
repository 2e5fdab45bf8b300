/*
 * HTTPS endpoints on PAYMENT_HOST, all under the /WorldRedpacket path, for receiving, detail, info
 * from a user or an anchor, sending, new and limiting.
 */
package com.bralefen.network;

public interface WorldRedpacketUrls {
    String WORLD_REDPACKET_RECEIVE = "https://" + HostConfig.PAYMENT_HOST + "/WorldRedpacket/receive";
    String WORLD_REDPACKET_DETAIL = "https://" + HostConfig.PAYMENT_HOST + "/WorldRedpacket/detail";

    String INFO_FROM_USER = "https://" + HostConfig.PAYMENT_HOST + "/WorldRedpacket/getInfoFromUser";
    String INFO_FROM_ANCHOR = "https://" + HostConfig.PAYMENT_HOST + "/WorldRedpacket/getInfoFromAnchor";

    String WORLD_REDPACKET_SEND = "https://" + HostConfig.PAYMENT_HOST + "/WorldRedpacket/send";

    String WORLD_REDPACKET_NEW = "https://" + HostConfig.PAYMENT_HOST + "/WorldRedpacket/new";
    String WORLD_REDPACKET_LIMITING = "https://" + HostConfig.PAYMENT_HOST + "/WorldRedpacket/limiting";
}
