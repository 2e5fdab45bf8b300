package com.bralefen.share;

import com.rallavel.lib.asocial.share.SharePlatform;

/**
 * What a share carries. {@code from} tells what is shared: 0 a live, 1 a replay, 2 a video,
 * 3 a profile, 4 an image, 6 a page.
 */
public class ShareInfo {
    public String author;
    public String releateId;
    public String url;
    public String title;
    public String desc;
    public String imageUrl;
    public String nickName;
    public String origin_nickname;
    public String content;
    public String song;
    public String page;
    public String resourceType;
    public String ts_id;
    public int from;
    public boolean isMe;
    public boolean onlyImage;
    public boolean world_ts = true;
    public SharePlatform channel;

    /** The "towhere" and "qd" value of the channel: its statistics label. */
    public String channel2Towhere() {
        return channel == null ? "" : channel.getLabel();
    }

    /** The "type" the share server takes for {@link #from}. */
    public String from2Str() {
        switch (from) {
            case 0:
                return "live";
            case 1:
                return "replay";
            case 2:
                return "video";
            case 3:
                return "profile";
            case 4:
                return "image";
            default:
                return "page";
        }
    }

    public static ShareInfo copyShareInfo(ShareInfo source) {
        ShareInfo copy = new ShareInfo();
        copy.author = source.author;
        copy.releateId = source.releateId;
        copy.url = source.url;
        copy.title = source.title;
        copy.desc = source.desc;
        copy.imageUrl = source.imageUrl;
        copy.nickName = source.nickName;
        copy.origin_nickname = source.origin_nickname;
        copy.content = source.content;
        copy.song = source.song;
        copy.page = source.page;
        copy.resourceType = source.resourceType;
        copy.ts_id = source.ts_id;
        copy.from = source.from;
        copy.isMe = source.isMe;
        copy.onlyImage = source.onlyImage;
        copy.world_ts = source.world_ts;
        copy.channel = source.channel;
        return copy;
    }
}
