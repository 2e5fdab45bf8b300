/*
 * Holds the HTTPS endpoints for pocket, charge, gift, reward, red packet, fly screen and subsidy
 * calls. Each URL is built from the scheme, a host from HostConfig and a path, and all of them
 * except the last use PAYMENT_HOST.
 */
package com.bralefen.network;

public interface PocketUrls {
    /**
     * Like every interface field, these constants are implicitly public, static and final.
     */
    String MY_POCKET = "https://" + HostConfig.PAYMENT_HOST + "/pocket/getMyPocket";
    String CHARGE_PACK_LIST = "https://" + HostConfig.PAYMENT_HOST + "/chargepack/list";
    String CHARGE = "https://" + HostConfig.PAYMENT_HOST + "/charge/charge";
    String CHARGE_PACK = "https://" + HostConfig.PAYMENT_HOST + "/charge/chargePack";
    String GIFT_LIST = "https://" + HostConfig.PAYMENT_HOST + "/Reward/getGiftList";
    String REWARD_DO = "https://" + HostConfig.PAYMENT_HOST + "/Reward/rewardDo";
    String SUN_REWARD_DO = "https://" + HostConfig.PAYMENT_HOST + "/Sun/RewardDo";
    String PRIVATE_REWARD_DO = "https://" + HostConfig.PAYMENT_HOST + "/Reward/privateRewardDo";

    /**
     * Paths keep their case exactly as written: /redpacket/ here, but /Redpacket/ for the group
     * endpoints below.
     */
    String REDPACKET_SEND = "https://" + HostConfig.PAYMENT_HOST + "/redpacket/send";
    String PRIVATE_REDPACKET_SEND = "https://" + HostConfig.PAYMENT_HOST + "/redpacket/privatesend";
    String PRIVATE_REDPACKET_RECEIVE = "https://" + HostConfig.PAYMENT_HOST + "/redpacket/privatereceive";

    String GROUP_REDPACKET_SEND = "https://" + HostConfig.PAYMENT_HOST + "/Redpacket/sendGroupRedPacket";
    String GROUP_REDPACKET_RECEIVE = "https://" + HostConfig.PAYMENT_HOST + "/Redpacket/receiveGroupRedPacket";
    /**
     * Differs from REDPACKET_DETAIL_SIMPLE only by the capital R in the path.
     */
    String REDPACKET_DETAIL = "https://" + HostConfig.PAYMENT_HOST + "/Redpacket/detail";

    String SHARE_PACKET_SEND = "https://" + HostConfig.PAYMENT_HOST + "/Redpacket/sendSharePacket";
    String REDPACKET_SEND_TO_HOST = "https://" + HostConfig.PAYMENT_HOST + "/redpacket/sendtohost";

    String REDPACKET_RECEIVE = "https://" + HostConfig.PAYMENT_HOST + "/redpacket/receive";
    String REDPACKET_DETAIL_SIMPLE = "https://" + HostConfig.PAYMENT_HOST + "/redpacket/detail";
    String SHARE_PACKET_RECEIVE = "https://" + HostConfig.PAYMENT_HOST + "/Redpacket/receiveSharePacket";

    String FLYSCREEN_LIST = "https://" + HostConfig.PAYMENT_HOST + "/Flyscreen/getFlyscreenList";

    String POCKET = "https://" + HostConfig.PAYMENT_HOST + "/pocket/getPocket";
    String SUBSIDY_DETAIL = "https://" + HostConfig.PAYMENT_HOST + "/pocket/getSubsidyDetail";
    String SUBSIDY_RECEIVE = "https://" + HostConfig.PAYMENT_HOST + "/pocket/receiveSubsidy";
    /**
     * This is the only endpoint here that uses MESSAGE_HOST instead of PAYMENT_HOST.
     */
    String GIFT_DELAY_NOTICE = "https://" + HostConfig.MESSAGE_HOST + "/payment/giftDelayNotice";
}
