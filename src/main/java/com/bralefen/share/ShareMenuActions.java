package com.bralefen.share;

/** The actions behind the share menu's items. */
public interface ShareMenuActions {
    void shareToWeixin();

    void shareToWeixinCircle();

    void shareToWeibo();

    void shareToQQ();

    void shareToQZone();

    void shareToMyFeed();

    void shareByCommand();

    void shareBySms();

    void shareAsRedPacket();

    void copyLink();
}
