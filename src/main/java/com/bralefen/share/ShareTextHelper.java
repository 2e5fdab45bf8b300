/*
 * Builds share captions and share URLs for live streams, replays, videos, images, profiles and
 * songs. The share kind code in shareInfo.from, whether the sharer is the current user (isMe), and
 * whether the target channel is Weibo together choose a template. buildShareText and
 * buildUpcomingLiveText first try a randomly picked remotely configured template through
 * pickCloudTemplate, while buildFullShareText uses a caller-supplied template and fillTemplate
 * fills one as given. Placeholders in braces are then replaced with shareInfo values, quoted so
 * that '$' and '\' in user text stay literal. Every member is static and no mutable state is kept.
 */
package com.bralefen.share;

import android.text.TextUtils;

import com.rallavel.lib.asocial.share.SharePlatform;
import com.bralefen.info.AppInfo;
import com.bralefen.cloudcontrol.CloudControlConfig;

import java.util.List;
import java.util.regex.Matcher;

public class ShareTextHelper {

    /**
     * Built-in fallback templates, used when no remote or caller template is usable. Each Weibo
     * variant begins with a hashtag that the matching "other" variant leaves out, and only the
     * {title}, {nickname} and {song} placeholders occur in them.
     */
    private static final String MY_LIVE_BEFORE_WEIBO_TEXT = "#示例直播#我在示例的直播{title}即将开始，期待与你相遇";
    private static final String MY_LIVE_BEFORE_OTHER_TEXT = "我在示例的直播{title}即将开始，期待与你相遇";

    private static final String MY_LIVE_WEIBO_TEXT = "#示例直播#我正在直播{title}，快来围观吧。";
    private static final String MY_LIVE_OTHER_TEXT = "我正在示例直播{title}，快来围观吧。";

    private static final String MY_REPLAY_WEIBO_TEXT = "#示例直播# 我直播了{title}，快来围观吧。";
    private static final String MY_REPLAY_OTHER_TEXT = "我在示例直播了{title}，快来围观吧。";

    private static final String MY_IMAGE_WEIBO_TEXT = "#示例直播#我的这张照片{title}你一定喜欢，快来看看！";
    private static final String MY_IMAGE_OTHER_TEXT = "我在示例直播的这张照片{title}你一定喜欢，快来看看！";
    private static final String IMAGE_WEIBO_TEXT = "#示例直播#{nickname}分享照片{title}，你一定喜欢！";
    private static final String IMAGE_OTHER_TEXT = "{nickname}在示例直播分享了照片{title}，你一定喜欢！";

    private static final String MY_VIDEO_WEIBO_TEXT = "#示例直播#我拍了{title}，一起来看看！";
    private static final String MY_VIDEO_OTHER_TEXT = "我在示例直播拍了{title}，一起来看看！";
    private static final String VIDEO_WEIBO_TEXT = "#示例直播#分享了{nickname}的视频{title}，一起来看看！";
    private static final String VIDEO_OTHER_TEXT = "分享了{nickname}在示例直播的视频{title}，一起来看看！";

    /**
     * The own-profile templates have no placeholder, so substitution leaves them unchanged.
     */
    private static final String MY_PROFILE_WEIBO_TEXT = "#示例直播#我入驻示例直播了，快来关注我吧，期待与你相遇！";
    private static final String MY_PROFILE_OTHER_TEXT = "我入驻示例直播了，快来关注我吧，期待与你相遇！";
    private static final String PROFILE_WEIBO_TEXT = "#示例直播#{nickname}入驻示例直播了，快来关注吧！";
    private static final String PROFILE_OTHER_TEXT = "{nickname}入驻示例直播了，快来关注吧！";

    /**
     * Used only by buildFullShareText for kind 9, and it is the same for every channel.
     */
    private static final String SONG_TEXT = "点开！{nickname}要唱《{song}》给你听！";

    /**
     * Keys looked up in the remote config group by pickCloudTemplate, each paired there with the
     * built-in constant of the same case as its fallback.
     */
    private static final String shareWeiboLive = "share_weibo_live";
    private static final String shareOtherLive = "share_other_live";
    private static final String shareWeiboReplay = "share_weibo_replay";
    private static final String shareOtherReplay = "share_other_replay";

    /**
     * Used only by buildUpcomingLiveText.
     */
    private static final String shareWeiboMyLiveBefore = "share_weibo_my_live_before";
    private static final String shareOtherMyLiveBefore = "share_other_my_live_before";

    private static final String shareWeiboMyLive = "share_weibo_my_live";
    private static final String shareOtherMyLive = "share_other_my_live";
    private static final String shareWeiboMyReplay = "share_weibo_my_replay";
    private static final String shareOtherMyReplay = "share_other_my_replay";
    private static final String shareWeiboMyImage = "share_weibo_my_image";
    private static final String shareOtherMyImage = "share_other_my_image";
    private static final String shareWeiboImage = "share_weibo_image";
    private static final String shareOtherImage = "share_other_image";
    private static final String shareWeiboMyVideo = "share_weibo_my_video";
    private static final String shareOtherMyVideo = "share_other_my_video";
    private static final String shareWeiboVideo = "share_weibo_video";
    private static final String shareOtherVideo = "share_other_video";
    private static final String shareWeiboMyProfile = "share_weibo_my_profile";
    private static final String shareOtherMyProfile = "share_other_my_profile";
    private static final String shareWeiboProfile = "share_weibo_profile";
    private static final String shareOtherProfile = "share_other_profile";

    /**
     * Fallbacks for a live or replay shared by someone other than the current user; these add
     * {nickname} to the own-share wording.
     */
    private static final String LIVE_WEIBO_TEXT = "#示例直播#{nickname}正在直播{title}，邀请你来围观";
    private static final String LIVE_OTHER_TEXT = "{nickname}正在示例直播{title}，邀请你来围观";

    private static final String REPLAY_WEIBO_TEXT = "#示例直播#{nickname}直播了{title}，速来围观";
    private static final String REPLAY_OTHER_TEXT = "{nickname}在示例直播了{title}，速来围观";

    /**
     * Returns "" for any from value other than 0 (live), 1 (replay), 2 (video), 3 (profile) or 4
     * (image), because shareText then stays null. Only {nickname} and {title} are substituted
     * here, so a remote template that uses {song} or {origin_nickname} keeps those placeholders.
     */
    public static String buildShareText(String group, ShareInfo shareInfo) {
        StringBuilder shareText = null;
        // Only the Weibo channel gets the hashtag templates; every other channel uses the "other"
        // set.
        boolean isShareWeibo = SharePlatform.WEIBO == shareInfo.channel;
        // Null or empty values become "" so that substitution never writes the text "null" into
        // the caption.
        String nickname = TextUtils.isEmpty(shareInfo.nickName) ? "" : shareInfo.nickName;
        String title = TextUtils.isEmpty(shareInfo.content) ? "" : shareInfo.content;

        // The branches are not in numeric order: 4 is handled before 3, and each pair differs only
        // by the key and fallback chosen.
        if (0 == shareInfo.from) {
            if (shareInfo.isMe) {
                //share my live
                shareText = new StringBuilder(isShareWeibo ? pickCloudTemplate(group, shareWeiboMyLive, MY_LIVE_WEIBO_TEXT) :
                        pickCloudTemplate(group, shareOtherMyLive, MY_LIVE_OTHER_TEXT));
            } else {
                // share other live
                shareText = new StringBuilder(isShareWeibo ? pickCloudTemplate(group, shareWeiboLive, LIVE_WEIBO_TEXT) :
                        pickCloudTemplate(group, shareOtherLive, LIVE_OTHER_TEXT));
            }
        } else if (1 == shareInfo.from) {
            if (shareInfo.isMe) {
                //share my replay
                shareText = new StringBuilder(isShareWeibo ? pickCloudTemplate(group, shareWeiboMyReplay, MY_REPLAY_WEIBO_TEXT) :
                        pickCloudTemplate(group, shareOtherMyReplay, MY_REPLAY_OTHER_TEXT));
            } else {
                //share other replay
                shareText = new StringBuilder(isShareWeibo ? pickCloudTemplate(group, shareWeiboReplay, REPLAY_WEIBO_TEXT) :
                        pickCloudTemplate(group, shareOtherReplay, REPLAY_OTHER_TEXT));
            }
        } else if (2 == shareInfo.from) {
            if (shareInfo.isMe) {
                //share my video
                shareText = new StringBuilder(isShareWeibo ? pickCloudTemplate(group, shareWeiboMyVideo, MY_VIDEO_WEIBO_TEXT) :
                        pickCloudTemplate(group, shareOtherMyVideo, MY_VIDEO_OTHER_TEXT));
            } else {
                //share other video
                shareText = new StringBuilder(isShareWeibo ? pickCloudTemplate(group, shareWeiboVideo, VIDEO_WEIBO_TEXT) :
                        pickCloudTemplate(group, shareOtherVideo, VIDEO_OTHER_TEXT));
            }
        } else if (4 == shareInfo.from) {
            if (shareInfo.isMe) {
                //share my snapshot
                shareText = new StringBuilder(isShareWeibo ? pickCloudTemplate(group, shareWeiboMyImage, MY_IMAGE_WEIBO_TEXT) :
                        pickCloudTemplate(group, shareOtherMyImage, MY_IMAGE_OTHER_TEXT));
            } else {
                //share other snapshot
                shareText = new StringBuilder(isShareWeibo ? pickCloudTemplate(group, shareWeiboImage, IMAGE_WEIBO_TEXT) :
                        pickCloudTemplate(group, shareOtherImage, IMAGE_OTHER_TEXT));
            }
        } else if (3 == shareInfo.from) {
            if (shareInfo.isMe) {
                //share my profile
                shareText = new StringBuilder(isShareWeibo ? pickCloudTemplate(group, shareWeiboMyProfile, MY_PROFILE_WEIBO_TEXT) :
                        pickCloudTemplate(group, shareOtherMyProfile, MY_PROFILE_OTHER_TEXT));
            } else {
                //share other profile
                shareText = new StringBuilder(isShareWeibo ? pickCloudTemplate(group, shareWeiboProfile, PROFILE_WEIBO_TEXT) :
                        pickCloudTemplate(group, shareOtherProfile, PROFILE_OTHER_TEXT));
            }
        }
        // A null shareText means an unrecognized kind, which yields an empty caption rather than
        // an exception.
        String auth = shareText != null ? shareText.toString():"";
        if (null != shareText) {
            // replaceAll treats '$' and '\' in the replacement as group syntax, so
            // quoteReplacement is needed. For example, the nickname "a$1" would otherwise be read
            // as a group reference and throw.
            auth = auth.replaceAll("\\{" + "nickname" + "\\}", Matcher.quoteReplacement(nickname));
            // The nickname is substituted before the title, so if a nickname itself contains
            // "{title}", that text is also replaced by the title.
            auth = auth.replaceAll("\\{" + "title" + "\\}", Matcher.quoteReplacement(title));
        }
        return auth;
    }

    /**
     * Upcoming-live caption for the current user, which takes the title directly instead of a
     * ShareInfo, and fills only {title}.
     */
    public static String buildUpcomingLiveText(String group, boolean isShareWeibo, String title) {
        StringBuilder shareText = new StringBuilder(isShareWeibo ? pickCloudTemplate(group, shareWeiboMyLiveBefore, MY_LIVE_BEFORE_WEIBO_TEXT) :
                                                    pickCloudTemplate(group, shareOtherMyLiveBefore, MY_LIVE_BEFORE_OTHER_TEXT));
        String auth = shareText.toString();
        // An empty or null title is replaced by "", so the caption keeps its surrounding wording
        // with nothing between.
        auth = auth.replaceAll("\\{" + "title" + "\\}", TextUtils.isEmpty(title) ? "" : Matcher.quoteReplacement(title));
        return auth;
    }

    /**
     * Same result as buildUpcomingLiveText but with the remote config skipped, so the output
     * depends only on the two arguments.
     */
    public static String buildDefaultUpcomingText(boolean isShareWeibo, String title) {
        String shareText = isShareWeibo ? MY_LIVE_BEFORE_WEIBO_TEXT : MY_LIVE_BEFORE_OTHER_TEXT;
        return shareText.replaceAll("\\{title\\}", TextUtils.isEmpty(title) ? "" : Matcher.quoteReplacement(title));
    }

    // Picks a random cloud-configured template for the key, or the fallback if none is usable.
    private static String pickCloudTemplate(String group, String key, String fallback) {
        // A null or empty list counts as size 0, which goes straight to the fallback.
        List<String> cloudTemplates = CloudControlConfig.getStringList(group, key);
        int size = cloudTemplates != null && cloudTemplates.size() > 0 ? cloudTemplates.size() : 0;
        if (size > 0) {
            // Math.random() is in [0, 1), so for size 3 a draw of 0.7 gives 2.1, truncated to
            // index 2. The range check below therefore only guards the bounds.
            int index = (int) (Math.random() * size);
            if (index >= size || index < 0) {
                index = 0;
            }
            String selected = cloudTemplates.get(index);
            // An empty chosen entry falls back to the built-in text; the other list entries are
            // not tried.
            if (!TextUtils.isEmpty(selected)) {
                return selected;
            }
        }
        return fallback;
    }

    /**
     * Once a non-empty string is passed, it is used for every kind, including unrecognized ones,
     * because each branch prefers it and auth starts as string. Only when it is null or empty does
     * the kind pick a built-in template, and an unrecognized kind then yields "".
     */
    public static String buildFullShareText(String string, ShareInfo shareInfo) {
        boolean isShareWeibo = SharePlatform.WEIBO == shareInfo.channel;
        String nickname = TextUtils.isEmpty(shareInfo.nickName) ? "" : shareInfo.nickName;
        // origin_nickname and song are filled here but not in buildShareText, so templates that
        // use them need this method or fillTemplate.
        String origin_nickname = TextUtils.isEmpty(shareInfo.origin_nickname) ? "" : shareInfo.origin_nickname;
        String title = TextUtils.isEmpty(shareInfo.content) ? "" : shareInfo.content;
        String song = TextUtils.isEmpty(shareInfo.song) ? "" : shareInfo.song;

        String auth = "";
        if (string != null) {
            auth = string;
        }
        if (0 == shareInfo.from) {
            if (shareInfo.isMe) {
                //share my live
                auth = isShareWeibo ? firstNonEmpty(string, MY_LIVE_WEIBO_TEXT) :
                        firstNonEmpty(string, MY_LIVE_OTHER_TEXT);
            } else {
                // share other live
                auth = isShareWeibo ? firstNonEmpty(string, LIVE_WEIBO_TEXT) :
                        firstNonEmpty(string, LIVE_OTHER_TEXT);
            }
        } else if (1 == shareInfo.from) {
            if (shareInfo.isMe) {
                //share my replay
                auth = isShareWeibo ? firstNonEmpty(string, MY_REPLAY_WEIBO_TEXT) :
                        firstNonEmpty(string, MY_REPLAY_OTHER_TEXT);
            } else {
                //share other replay
                auth = isShareWeibo ? firstNonEmpty(string, REPLAY_WEIBO_TEXT) :
                        firstNonEmpty(string, REPLAY_OTHER_TEXT);
            }
        } else if (2 == shareInfo.from) {
            if (shareInfo.isMe) {
                //share my video
                auth = isShareWeibo ? firstNonEmpty(string, MY_VIDEO_WEIBO_TEXT) :
                        firstNonEmpty(string, MY_VIDEO_OTHER_TEXT);
            } else {
                //share other video
                auth = isShareWeibo ? firstNonEmpty(string, VIDEO_WEIBO_TEXT) :
                        firstNonEmpty(string, VIDEO_OTHER_TEXT);
            }
        } else if (4 == shareInfo.from) {
            if (shareInfo.isMe) {
                //share my snapshot
                auth = isShareWeibo ? firstNonEmpty(string, MY_IMAGE_WEIBO_TEXT) :
                        firstNonEmpty(string, MY_IMAGE_OTHER_TEXT);
            } else {
                //share other snapshot
                auth = isShareWeibo ? firstNonEmpty(string, IMAGE_WEIBO_TEXT) :
                        firstNonEmpty(string, IMAGE_OTHER_TEXT);
            }
        } else if (3 == shareInfo.from) {
            if (shareInfo.isMe) {
                //share my profile
                auth = isShareWeibo ? firstNonEmpty(string, MY_PROFILE_WEIBO_TEXT) :
                        firstNonEmpty(string, MY_PROFILE_OTHER_TEXT);
            } else {
                //share other profile
                auth = isShareWeibo ? firstNonEmpty(string, PROFILE_WEIBO_TEXT) :
                        firstNonEmpty(string, PROFILE_OTHER_TEXT);
            }
        } else if (9 == shareInfo.from) {
            // Kind 9 ignores the channel and always falls back to the song template.
            auth = firstNonEmpty(string, SONG_TEXT);
        }else if(11 == shareInfo.from
                || 10 == shareInfo.from){
            // Kinds 10 and 11 reuse the own-video wording whether or not isMe is set.
            auth = isShareWeibo ? firstNonEmpty(string, MY_VIDEO_WEIBO_TEXT) :
                    firstNonEmpty(string, MY_VIDEO_OTHER_TEXT);
        } else if (7 == shareInfo.from) {
            // Kind 7 reuses the upcoming-live fallbacks without asking the remote config.
            auth = isShareWeibo ? firstNonEmpty(string, MY_LIVE_BEFORE_WEIBO_TEXT) :
                    firstNonEmpty(string, MY_LIVE_BEFORE_OTHER_TEXT);
        }

        // Quoted once up front so that user text such as "100$" is inserted literally by each
        // replaceAll below.
        String n = Matcher.quoteReplacement(nickname);
        String t = Matcher.quoteReplacement(title);
        String on = Matcher.quoteReplacement(origin_nickname);
        String ss = Matcher.quoteReplacement(song);
        try {
            // The {nickname} pattern does not match "{origin_nickname}", because the braces must
            // directly enclose the word, so the two placeholders are filled independently.
            auth = auth.replaceAll("\\{" + "nickname" + "\\}", n);
            auth = auth.replaceAll("\\{" + "title" + "\\}", t);
            auth = auth.replaceAll("\\{" + "origin_nickname" + "\\}", on);
            auth = auth.replaceAll("\\{" + "song" + "\\}", ss);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return auth;
    }

    /**
     * Treats null and "" alike, returning the fallback for both.
     */
    private static String firstNonEmpty(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /**
     * Fills the same four placeholders as buildFullShareText, but never chooses a template; an
     * unknown placeholder is left as written.
     */
    public static String fillTemplate(String template, ShareInfo shareInfo) {
        // A null or empty template is returned unchanged, so callers can get null back here.
        if (TextUtils.isEmpty(template)) {
            return template;
        }
        String nickname = TextUtils.isEmpty(shareInfo.nickName) ? "" : shareInfo.nickName;
        String origin_nickname = TextUtils.isEmpty(shareInfo.origin_nickname) ? "" : shareInfo.origin_nickname;
        String title = TextUtils.isEmpty(shareInfo.content) ? "" : shareInfo.content;
        String song = TextUtils.isEmpty(shareInfo.song) ? "" : shareInfo.song;

        String auth = template;
        String n = Matcher.quoteReplacement(nickname);
        String t = Matcher.quoteReplacement(title);
        String on = Matcher.quoteReplacement(origin_nickname);
        String ss = Matcher.quoteReplacement(song);
        try {
            auth = auth.replaceAll("\\{" + "nickname" + "\\}", n);
            auth = auth.replaceAll("\\{" + "title" + "\\}", t);
            auth = auth.replaceAll("\\{" + "origin_nickname" + "\\}", on);
            auth = auth.replaceAll("\\{" + "song" + "\\}", ss);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return auth;
    }

    /**
     * Parameters are mapped as rawUrl to liveid, uid to author and relateId to userid, followed by
     * the app's version name and channel.
     */
    public static String buildLiveUrl(String rawUrl, String uid, String relateId) {
        // Values are concatenated into the query string as given; the third argument is the
        // sharing user's id.
        return "http://h.share-site.example/l/index?liveid=" + rawUrl
                + "&author=" + uid
                + "&userid=" + relateId
                + "&version=" + AppInfo.getVersionName()
                + "&channel=" + AppInfo.getChannel();
    }

    /**
     * Returns null for a null or empty url; otherwise it adds the time in whole seconds and writes
     * qd twice, as both reference and qd.
     */
    public static String appendShareParams(String url, String qd) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The separator depends on whether a query string exists. For example, with qd "w", "a/b"
        // becomes "a/b?time=<seconds>&reference=w&qd=w", while "a/b?x=1" gets "&time=..." instead.
        if (url.indexOf("?") == -1) {
            url += "?" + "time=" + System.currentTimeMillis() / 1000 + "&reference=" + qd + "&qd=" + qd;
        } else {
            url += "&" + "time=" + System.currentTimeMillis() / 1000 + "&reference=" + qd + "&qd=" + qd;
        }
        return url;
    }

    /**
     * Always joins with '&', so the url is expected to already carry a '?' query. Unlike
     * appendShareParams, it does no empty check, and the time is likewise in seconds.
     */
    public static String buildAuthorUrl(String url, String uid, String relateId, String qd) {
        return url + "&author=" + uid + "&userid=" + relateId
                + "&version=" + AppInfo.getVersionName() + "&time=" + System.currentTimeMillis()
                / 1000 + "&reference=" + qd + "&qd=" + qd + "&channel=" + AppInfo.getChannel();
    }
}
