/*
 * Share endpoints spread over three hosts; only the short-video-in-room share uses HTTPS, on
 * MESSAGE_HOST.
 */
package com.bralefen.network;

public interface ShareUrls {
    String SHARE_STATISTICS = "http://" + HostConfig.SYSTEM_HOST + "/statistics/share";
    String QRCODE_GENERATE = "http://" + HostConfig.SYSTEM_HOST + "/qrcode/generate";
    String SHARE_CIPHER = "http://" + HostConfig.SETTING_HOST + "/Share/cipher";
    String SHORT_VIDEO_IN_ROOM_SHARE = "https://" + HostConfig.MESSAGE_HOST + "/share/shortVideoInRoom";
}
