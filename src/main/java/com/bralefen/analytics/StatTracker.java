/*
 * Reports app analytics to the QHStatAgent SDK through static helpers. Each helper builds a map of
 * string parameters and sends it under a fixed event name, or under one built from its arguments.
 * Most helpers end in trackEventWithParams, which replaces a missing map with an empty one, adds
 * the shared static userId under "__user__" and calls onEvent. trackEventWithScope first puts a
 * class-name prefix on the key. The count, push, page, pause/resume, did and sm helpers call the
 * SDK directly, so their events carry no user stamp. setUserId sets the stamp for later calls;
 * until then it is the empty string.
 */
package com.bralefen.analytics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.sdk.report.QHStatAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

/**
 * Every member is static, so callers never create an instance. userId is the only field that is
 * not final, and all callers share it.
 */
public class StatTracker {
    public static final boolean IS_ENABLED = true;
    public static final boolean IS_DEBUG = true;

    /***************************** push **************************/
    public static final int PUSH_TYPE_NORMAL = 1;                   // 普通推送
    /**
     * sendPushEvent passes these values as the event-type argument of onPushEvent. trackPushEvent
     * uses 1 and trackLiveMessage uses 2.
     */
    public static final int PUSH_TYPE_LIVE = 2;                     // 直播消息推送

    public static final String NOTIFICATION_TYPE_KEY = "notification_type";
    public static final String NOTIFICATION_TRACEID_KEY = "notification_traceid";
    public static final String NOTIFICATION_BATCH_KEY = "notification_batch";

    // home tab
    public static final String SQUARE_TAB = "square";
    public static final String LIST_TAB = "list";

    /**
     * trackEventWithScope places this between the class name, the key and the label when it builds
     * a scoped event name.
     */
    public static final String SEPARATOR = "_";
    /**
     * trackEventWithParams writes this value into every event it sends, under "__user__". It stays
     * "" until setUserId is called, and a later setUserId changes it for all following events,
     * whichever class triggers them.
     */
    public static String userId = "";
    /**
     * 用户行为事件的统计
     *
     * @param context
     */
    public static void trackEvent(Context context, String key) {
        // A null context ends the call here, so no event is recorded and nothing throws.
        if (context == null) {
            return;
        }
        // The null map is replaced inside trackEventWithParams, so even a bare event arrives at
        // the SDK with one parameter, the "__user__" stamp.
        trackEventWithParams(context, key, null);
    }

    /**
     * 返回当前的类名 拼接事件
     *
     * @param context
     * @param key
     */
    public static void trackEventWithLabel(Context context, String key, String label) {
        // The null map reaches trackEventWithParams unchanged and is replaced there, so a labelled
        // event carries only the user stamp.
        trackEventWithScope(context, key, label, null);
    }

    /**
     * 返回当前的类名 拼接事件
     *
     * @param context
     */
    public static void trackEventWithScope(Context context, String key, String label, HashMap<String, String> keyvalues) {
        // A missing context, key or label drops the event silently. Without this guard the
        // concatenation below would turn a null key or label into the text "null" instead of
        // skipping.
        if (context == null || key == null || label == null) {
            return;
        }
        // The simple name is that of the runtime class of the context passed in. The same key and
        // label therefore produce different event names from different activities, and from the
        // application context.
        String s = context.getClass().getSimpleName();
        // Example: context class MainActivity, key "btn" and label "ok" give
        // "MainActivity_btn_ok".
        key = s + SEPARATOR + key + SEPARATOR + label;
        trackEventWithParams(context, key, keyvalues);
    }

    /**
     * 带参数的事件统计，参数中会附带当前用户
     *
     * @param context
     * @param key
     * @param keyvalues
     */
    public static void trackEventWithParams(Context context, String key, HashMap<String, String> keyvalues) {
        // This is the guard that protects nearly all helpers in the class, because they build
        // their maps and then delegate here without checking the context themselves.
        if (context == null) {
            return;
        }
        // Helpers that pass null, such as trackEvent, trackJingcaiShunjian and trackChangeCover,
        // get an empty map here, so the user stamp below can still be added.
        if (keyvalues == null) {
            keyvalues = new HashMap<String, String>();
        }
        // The put goes into the caller's own map, so after the call that map also holds
        // "__user__". Any "__user__" entry the caller set is overwritten with the current userId.
        keyvalues.put("__user__", userId);
        if (keyvalues == null) {
            QHStatAgent.onEvent(context, key);
        } else {
            QHStatAgent.onEvent(context, key, keyvalues);
        }
    }

    /**
     * 次数统计
     *
     * @param context
     * @param key
     * @param keyvalues
     */
    public static void trackEventWithCount(Context context, String key, HashMap<String, String> keyvalues, int count) {
        // Unlike trackEventWithParams, this path adds no "__user__" stamp, so count events cannot
        // be tied to the user through this class.
        if (context == null) {
            return;
        }
        // With no map the count-only overload is chosen. Otherwise the map and the count go
        // together, so trackViewBrowseCount's "tag" travels with its count.
        if (keyvalues == null) {
            QHStatAgent.onEvent(context, key, count);
        } else {
            QHStatAgent.onEvent(context, key, keyvalues, count);
        }
    }

    /**
     * 不带参数的次数统计
     *
     * @param context
     * @param count
     */
    public static void trackEventCount(Context context, String key, int count) {
        // Passing null selects the count-only onEvent overload in trackEventWithCount.
        trackEventWithCount(context, key, null, count);
    }

    /**
     * key + 一个参数对
     *
     * @param context
     * @param key
     * @param param1
     * @param value1
     */
    public static void trackEventWithPair(Context context, String key, String param1, String value1) {
        // A single-entry map. HashMap accepts a null name or value, so either is forwarded as is.
        HashMap<String, String> keyvalues = new HashMap<String, String>();
        keyvalues.put(param1, value1);
        trackEventWithParams(context, key, keyvalues);
    }

    /*************************************** 关注   **************************************/
    /***
     * 关注事件
     *
     * @param context
     * @param uid
     * @param liveid
     */
    public static void trackFocus(Context context, String uid, String liveid) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both ids are stored as given. A null uid or liveid becomes a null map value, not the
        // text "null".
        params.put("uid", uid);
        params.put("liveid", liveid);
        trackEventWithParams(context, "focuse_event", params);
    }

    /**
     * 关注事件
     *
     * @param context
     * @param uidlist
     */
    public static void trackFocusList(Context context, String uidlist) {
        // A null uidlist throws NullPointerException here, because the method does not guard its
        // input.
        String[] uids = uidlist.split(",");
        for (String child : uids) {
            // Empty pieces come from doubled or leading commas. Example: "12,,34" splits into
            // "12", "" and "34", and only the two non-empty ids produce events. Trailing empty
            // pieces are already dropped by split.
            if (child.length() > 0) {
                // A list follow has no live context, so each follow is recorded with liveid "0".
                trackFocus(context, child, "0");
            }
        }
    }

    /**
     * 取消关注事件
     *
     * @param context
     * @param uid
     */
    public static void trackCancelFocus(Context context, String uid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        // The cancel event carries only the uid, with no liveid, unlike trackFocus.
        trackEventWithParams(context, "cancel_focuse_event", params);
    }

    /***
     * 分享埋点，不带原直播和原主播
     *
     * @param context
     * @param key
     * @param param1
     * @param value1
     * @param param2
     */
    public static void trackEventWithFourParams(Context context, String key, String param1, String value1, String param2) {
        // The argument named key becomes the channel, param1 becomes relatedId, value1 becomes
        // from and param2 becomes type. The origin live id and author id are sent as empty
        // strings.
        trackShareEvent(context, key, param1, value1, param2, "", "");
    }

    /**
     * 唱歌埋点
     *
     * @param context
     * @param source
     * @param dur
     */
    public static void trackSingerSinging(Context context, String source, int dur) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("source", source);
        // Concatenating with "" turns the int into decimal text, so dur 185 is sent as "185".
        params.put("dur", "" + dur);
        trackEventWithParams(context, "k_singer_singing", params);
    }


    /**
     * 分享埋点
     *
     * @param context
     * @param channel    分享渠道
     * @param relatedid  相关的ID
     * @param from       页面或者区块位置
     * @param type       分享类型
     * @param liveid     原直播id
     * @param uid        原主播id
     */
    public static void trackShareEvent(Context context, String channel, String relatedid, String from, String type, String liveid, String uid) {
        // Keys are mixed case ("relatedId", "origin_liveid"). Helpers that send the same key share
        // these spellings exactly, so keep new code consistent with them.
        HashMap<String, String> keyvalues = new HashMap<String, String>();
        keyvalues.put("channel", channel);
        keyvalues.put("relatedId", relatedid);
        keyvalues.put("from", from);
        keyvalues.put("type", type);
        keyvalues.put("origin_liveid", liveid);
        keyvalues.put("origin_authorid", uid);

        trackEventWithParams(context, "share_event", keyvalues);
    }

    /**
     * 分享转发打点
     *
     * @param context
     * @param relateid
     * @param type
     */
    public static void trackRelatedFrom(Context context, String relateid, int type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("relatedId", relateid);
        // The int type is sent under "from" as decimal text, so type 3 becomes "3".
        params.put("from", String.valueOf(type));
        trackEventWithParams(context, AnalyticsEvents.SHAREP_FORWARD, params);
    }

    /*************************** 点赞埋点 ************************************/
    public static void trackLikePraise(Context context, String liveid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveid);
        trackEventWithParams(context, "living_click_praise", params);
    }

    /*************************   首页  ************************************/

    //广场、列表tab点击
    public static void trackHomeTabClick(Context context, String tabName) {
        HashMap<String, String> params = new HashMap<String, String>();
        // String.valueOf turns a null tabName into the text "null" rather than a null value. No
        // check is made against SQUARE_TAB or LIST_TAB; any string is recorded.
        params.put("tabname", String.valueOf(tabName));
        trackEventWithParams(context, "home_tab_click", params);
    }

    public static void trackTopicClick(Context context, String tid) {
        HashMap<String, String> params = new HashMap<String, String>();
        // As in the tab helper, a null tid is sent as the text "null". The two topic helpers below
        // do the same under their own event names.
        params.put("tid", String.valueOf(tid));
        trackEventWithParams(context, "topic_click", params);
    }

    public static void trackRewardTopicClick(Context context, String tid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", String.valueOf(tid));
        trackEventWithParams(context, "reward_topic_click", params);
    }

    public static void trackNormalTopicClick(Context context, String tid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", String.valueOf(tid));
        trackEventWithParams(context, "normal_topic_click", params);
    }

    public static void trackAdsClick(Context context, String Aid, int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("aid", Aid);
        // Position is sent as decimal text, so slot 0 becomes "0".
        params.put("position", String.valueOf(position));
        trackEventWithParams(context, "ads_click", params);
    }

    public static void trackPickCoverClick(Context context, String type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", type);
        trackEventWithParams(context, "topic_livingpickcover_click", params);
    }

    /**************************** 看播进出 ****************************/

    //进入看播   time uid relateid position tagposition tagname platform sign
    public static void trackLivingWatchEnter(Context context, String time, String uid, String relateid,
                                             String position, String tagposition, String tagname, String platform, String sign) {
        // The enter and exit helpers for live and replay build identical eight-key maps from the
        // same eight arguments, and only the event name differs. A change to the keys here should
        // be repeated in the other three.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("time", time);
        params.put("uid", uid);
        params.put("relateid", relateid);
        params.put("position", position);
        params.put("tagposition", tagposition);
        params.put("tagname", tagname);
        params.put("platform", platform);
        params.put("sign", sign);
        trackEventWithParams(context, "living_watch_enter_event", params);
    }

    //回放进入   time uid relateid position tagposition tagname platform sign
    public static void trackReplayWatchEnter(Context context, String time, String uid, String relateid,
                                             String position, String tagposition, String tagname, String platform, String sign) {
        // Same keys as the live enter event, sent under the replay-enter name.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("time", time);
        params.put("uid", uid);
        params.put("relateid", relateid);
        params.put("position", position);
        params.put("tagposition", tagposition);
        params.put("tagname", tagname);
        params.put("platform", platform);
        params.put("sign", sign);
        trackEventWithParams(context, "replay_watch_enter_event", params);
    }

    //退出看播   time uid relateid position tagposition tagname platform sign
    public static void trackLivingWatchExit(Context context, String time, String uid, String relateid,
                                            String position, String tagposition, String tagname, String platform, String sign) {
        // Same keys as the enter event. The exit is a separate event, so analysis pairs enter and
        // exit by their parameters.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("time", time);
        params.put("uid", uid);
        params.put("relateid", relateid);
        params.put("position", position);
        params.put("tagposition", tagposition);
        params.put("tagname", tagname);
        params.put("platform", platform);
        params.put("sign", sign);
        trackEventWithParams(context, "living_watch_exit_event", params);
    }

    //回放退出   time uid relateid position tagposition tagname platform sign
    public static void trackReplayWatchExit(Context context, String time, String uid, String relateid,
                                            String position, String tagposition, String tagname, String platform, String sign) {
        // Replay exit, with the same eight keys as the other three watch helpers.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("time", time);
        params.put("uid", uid);
        params.put("relateid", relateid);
        params.put("position", position);
        params.put("tagposition", tagposition);
        params.put("tagname", tagname);
        params.put("platform", platform);
        params.put("sign", sign);
        trackEventWithParams(context, "replay_watch_exit_event", params);
    }

    //网络请求错误数据上传

    /**
     * @param context
     * @param tag        用来标致什么接口报错
     * @param userid
     * @param errmsg
     * @param network
     * @param timestamp
     * @param timeZone
     * @param requesturl
     * @param lng
     * @param lat
     * @param osVer
     */
    public static void trackNetError(Context context, String tag, String userid, String errmsg,
                                     String network, String timestamp, String timeZone, String requesturl,
                                     String lng, String lat, String province, String city, String town,
                                     String osVer, String ver) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tag", tag);
        params.put("userid", userid);
        params.put("errmsg", errmsg);
        params.put("network", network);
        // The platform is fixed to "android" here, unlike the watch events, where the caller
        // passes it.
        params.put("platform", "android");
        params.put("timestamp", timestamp);
        params.put("timezone", timeZone);
        params.put("requesturl", requesturl);
        params.put("lng", lng);
        params.put("lat", lat);
        // The country is read from the default locale when the error is reported, for example
        // "US". It can be the empty string when the locale has no country.
        params.put("country", Locale.getDefault().getCountry());
        params.put("province", province);
        params.put("city", city);
        params.put("town", town);
        params.put("osver", osVer);
        params.put("ver", ver);
        trackEventWithParams(context, "net_error_event", params);
    }

    //看播时长统计

    /**
     * @param context
     * @param from      从哪个页面跳过去的
     * @param startTime 开始时间
     * @param watchTime 看播时长
     * @param liveid    liveid
     * @param tag       tag
     * @param type      tag 位置
     */
    public static void trackLivingWatchTime(Context context, String from, long startTime, long watchTime, String liveid, String tag, int type) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both long values are sent as decimal text, for example 1500 becomes "1500". Their units
        // depend on the caller.
        params.put("startTime", String.valueOf(startTime));
        params.put("watchTime", String.valueOf(watchTime));
        params.put("liveid", liveid);
        params.put("tag", tag);
        params.put("tagPosition", String.valueOf(type));
        params.put("from", from);
        trackEventWithParams(context, "living_watch_time_event", params);
    }

    /**
     * Sends the same event name as trackLivingWatchTime but without tag, tagPosition and from, so
     * reports can see events where those keys are absent.
     */
    public static void trackLivingWatchTimeSimple(Context context, long startTime, long watchTime, String liveid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("startTime", String.valueOf(startTime));
        params.put("watchTime", String.valueOf(watchTime));
        params.put("liveid", liveid);
        trackEventWithParams(context, "living_watch_time_event", params);
    }

    //回放时长统计

    /**
     * @param context
     * @param startTime 开始时间
     * @param watchTime 看播时长
     * @param replayid  replayid
     */
    public static void trackReplayWatchTime(Context context, long startTime, long watchTime, String replayid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("startTime", String.valueOf(startTime));
        params.put("watchTime", String.valueOf(watchTime));
        // String.valueOf makes a null replayid the text "null" instead of a null value.
        params.put("replayid", String.valueOf(replayid));
        trackEventWithParams(context, "replay_watch_time_event", params);
    }

    //带标签的回放时长统计

    /**
     * @param context
     * @param startTime 开始时间
     * @param watchTime 看播时长
     * @param replayid  replayid
     * @param tag       tag
     * @param type      tag 位置
     */
    public static void trackReplayWatchTimeTagged(Context context, long startTime, long watchTime, String replayid, String tag, int type) {
        // The tagged variant shares the replay event name and adds "tag" and the tag position as
        // decimal text.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("startTime", String.valueOf(startTime));
        params.put("watchTime", String.valueOf(watchTime));
        params.put("replayid", String.valueOf(replayid));
        params.put("tag", tag);
        params.put("tagPosition", String.valueOf(type));
        trackEventWithParams(context, "replay_watch_time_event", params);
    }

    /**
     * 推送事件埋点
     * @param context
     * @param code
     */
    public static void trackPushEvent(Context context, int code){
        // The code is passed where sendPushEvent expects an id, and the normal push type (1) is
        // attached.
        sendPushEvent(context, code, PUSH_TYPE_NORMAL);
    }

    /**
     * 直播消息推送事件埋点
     * @param context
     * @param intent
     */
    public static void trackLiveMessage(Context context, Intent intent) {
        // The default of 0 stands for a missing extra. A null intent throws NullPointerException
        // here.
        int liveID = intent.getIntExtra("live_message_live_id", 0);
        // When the id is 0, nothing is reported. Example: an intent without "live_message_live_id"
        // sends no push event.
        if (liveID != 0) {
            sendPushEvent(context, liveID, PUSH_TYPE_LIVE);
        }
    }

    /**
     * 推送事件发送的逻辑
     * @param context
     * @param minLiveId
     * @param eventType
     */
    private static void sendPushEvent(Context context, int minLiveId, int eventType) {
        // The int id is sent as decimal text, so 1024 becomes "1024". Events from this path do not
        // carry the user stamp.
        QHStatAgent.onPushEvent(context, String.valueOf(minLiveId), eventType);
    }

    /******************************* 页面埋点 *************************************/
    public static void trackPageStart(Context context, String pageName) {
        // A debug log line tagged by direction lets page transitions be followed in logcat. The
        // SDK call follows.
        Log.d("pathTracer start", pageName);
        QHStatAgent.onPageStart(context, pageName);
    }

    public static void trackPageEnd(Context context, String pageName) {
        // Uses the same tag scheme as trackPageStart, with "end" in place of "start".
        Log.d("pathTracer end", pageName);
        QHStatAgent.onPageEnd(context, pageName);
    }

    public static void trackPause(Context context) {
        // Passes straight to the SDK with no null-context guard, unlike the event helpers.
        QHStatAgent.onPause(context);
    }

    public static void trackResume(Context context) {
        QHStatAgent.onResume(context);
    }

    public static void trackLoginSuccess(Context context, String type) {
        // The event name is built from the type. Example: "phone" gives "login_success_phone", and
        // a null type gives "login_success_null".
        String eventName = String.format("login_success_%s", type);
        trackEvent(context, eventName);
    }

    public static void trackActiveSuccess(Context context, String type) {
        // Built the same way as the login name. Example: "sms" gives "active_success_sms".
        String eventName = String.format("active_success_%s", type);
        trackEvent(context, eventName);
    }

    public static void trackLivePlaySuccess(Context context, String from, String playId, String uid, String viewerid, int position, String cover, String retry) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("from", from);
        params.put("playId", playId);
        params.put("uid", uid);
        params.put("viewerid", viewerid);
        params.put("position", String.valueOf(position));
        params.put("coverURL", cover);
        // The hour of day (0–23) comes from the device's default calendar when the call runs. A
        // play that succeeds at 21:30 sends "21".
        params.put("hour", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
        params.put("channel", retry);
        trackEventWithParams(context, "live_play_success_event", params);
    }

    public static void trackLivePlaySuccessTagged(Context context, String from, String playId, String uid, String viewerid, int position, String cover, String retry, String tag, int type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("from", from);
        params.put("playId", playId);
        params.put("uid", uid);
        params.put("viewerid", viewerid);
        params.put("position", String.valueOf(position));
        params.put("coverURL", cover);
        params.put("hour", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
        params.put("channel", retry);
        params.put("tag", tag);
        params.put("tagPosition", String.valueOf(type));
        trackEventWithParams(context, "live_play_success_event", params);
    }

    public static void trackReplaySuccess(Context context, String from, String playId, String retry) {
        HashMap<String, String> params = new HashMap<String, String>();
        // from and playId are left out when null. channel is always put, even when null, because
        // HashMap accepts a null value.
        if (from != null) {
            params.put("from", from);
        }
        if (playId != null) {
            params.put("playId", String.valueOf(playId));
        }
        params.put("channel", retry);
        trackEventWithParams(context, "replay_success_event", params);
    }

    public static void trackEnterDetail(Context context, String type, String relateid, String userid, String homefeed) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("relateid", relateid);
        params.put("uid", userid);
        params.put("times", homefeed);
        trackEventWithParams(context, "enter_detail_event", params);
    }

    public static void trackFeedListAction(Context context, String action, String feedType, String relateId) {
        // Calls without a page are recorded with page "unknown", so they can be told apart from
        // calls that named one.
        trackFeedListActionWithPage(context, action, feedType, relateId, "unknown");
    }

    public static void trackFeedListActionWithPage(Context context, String action, String feedType, String relateId, String page) {
        // The action becomes part of the event name. Example: action "like" sends event
        // "feed_list_action_like".
        String eventName = String.format("feed_list_action_%s", action);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("contentType", feedType);
        params.put("relateId", relateId);
        params.put("page", page);
        trackEventWithParams(context, eventName, params);
    }

    /**
     * 直播准备页分享内容打点
     *
     * @param context
     * @param type
     */
    public static void trackShareContent(Context context, String type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        trackEventWithParams(context, "livingprepare_share_content_event", params);
    }

    public static void trackRelateType(Context context, String relateid, String type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("relateid", relateid);
        params.put("type", type);
        // The relate id and type are sent under the event name held by
        // AnalyticsEvents.VIDEO_OVER_SHARE.
        trackEventWithParams(context, AnalyticsEvents.VIDEO_OVER_SHARE, params);
    }

    public static void trackShareContentSuccess(Context context, String channel, String shareId, int type, String textHash, String share_page, String share_type, String share_cid, String share_cuid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channel", channel);
        params.put("relatedId", shareId);
        // The int source is sent as decimal text under "from". textMD5 goes through
        // String.valueOf, so a null hash becomes "null".
        params.put("from", String.valueOf(type));
        params.put("textMD5", String.valueOf(textHash));
        params.put("page", share_page);
        params.put("type", share_type);
        params.put("origin_liveid", share_cid);
        params.put("origin_authorid", share_cuid);
        trackEventWithParams(context, "share_content_success", params);
    }

    public static void trackShareContentFailed(Context context, String channel, String shareId, int type, String code) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channel", channel);
        params.put("relatedId", shareId);
        params.put("from", String.valueOf(type));
        // The failure event keeps the channel, id and source keys of the success event and adds
        // the error code as given.
        params.put("errCode", code);
        trackEventWithParams(context, "share_content_failed", params);
    }

    public static void trackShareContentCancel(Context context, String channel, String shareId, int type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channel", channel);
        params.put("relatedId", shareId);
        params.put("from", String.valueOf(type));
        trackEventWithParams(context, "share_content_cancel", params);
    }

    public static void trackShareInviteClick(Context context, String uid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        trackEventWithParams(context, "share_invite_click", params);
    }

    public static void trackSharedInviteShow(Context context, String uid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        trackEventWithParams(context, "shared_invite_show", params);
    }

    public static void trackShareResult(Context context, PayChannel channel, PayResult result) {
        // A missing channel or result drops the event, which also keeps name() from being called
        // on null.
        if (channel == null || result == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // name() supplies the text of each value, so the constant names themselves become the
        // reported values.
        params.put("channel", channel.name());
        params.put("status", result.name());
        trackEventWithParams(context, AnalyticsEvents.PAYMENT_EVENT, params);
    }

    public static void trackPushWithLabel(Context context, String url, int nid, String label) {
        // Passes the url, id and label straight to onPushEvent. No user stamp is added.
        QHStatAgent.onPushEvent(context, url, nid, label);
    }

    /******************* 直播间 *************************/

    //直播屏蔽评论
    public static void trackCommentsBlock(Context context, String liveid, String uid, String viewerID) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveID", liveid);
        params.put("uid", uid);
        params.put("viewerID", viewerID);
        trackEventWithParams(context, "record_comments_block", params);
    }

    //直播添加黑名单
    public static void trackAddBlacklist(Context context, String liveid, String uid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", liveid);
        params.put("viewerID", uid);
        trackEventWithParams(context, "record_add_blacklist", params);
    }

    //直播开飞屏，1 为主播，2 为观众
    public static void trackFeiping(Context context, int pathCode, String liveid, String uid, String viewerID) {
        String analyKey = null;
        // pathCode selects the event name. Any other value leaves analyKey null. Example: pathCode
        // 3 reports nothing.
        switch (pathCode) {
            case 1:
                analyKey = "record_host_click_feiping";
                break;
            case 2:
                analyKey = "record_viewer_click_feiping";
                break;
            default:
                break;
        }
        // The map is built only after a valid path code has chosen the event name.
        if (analyKey != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("liveID", liveid);
            params.put("uid", uid);
            params.put("viewerID", viewerID);
            trackEventWithParams(context, analyKey, params);
        }
    }

    //角色
    public static void trackRoleId(Context context, String roleId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("roleid", roleId);
        trackEventWithParams(context, AnalyticsEvents.ROLE_ID, params);
    }

    //点击飞屏入口
    public static void trackFeipingOpen(Context context, String liveID, String uid, String viewerID, int viewerRank) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveID", liveID);
        params.put("uid", uid);
        params.put("viewerID", viewerID);
        // viewerRank is sent as decimal text, so rank 5 becomes "5".
        params.put("viewerRank", String.valueOf(viewerRank));
        trackEventWithParams(context, "record_feiping_open", params);
    }

    //发送飞屏
    public static void trackFeipingSend(Context context, String liveID, String uid, String viewerID, int viewerRank, int piaopingType) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveID", liveID);
        params.put("uid", uid);
        params.put("viewerID", viewerID);
        params.put("viewerRank", String.valueOf(viewerRank));
        // piaopingType is converted the same way as viewerRank and sent alongside it.
        params.put("piaopingType", String.valueOf(piaopingType));
        trackEventWithParams(context, "record_feiping_send", params);
    }

    /*************************** push 通知 ***********************************/

    //收到通知
    public static void trackReceiveNotification(Context context, int from, String traceid) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The int source becomes decimal text, and the trace id is sent as given. The enter and
        // display events below also add the batch.
        params.put("from", String.valueOf(from));
        params.put("traceID", traceid);
        trackEventWithParams(context, "receive_notification", params);
    }

    //通知进入app
    public static void trackEnterFromNotification(Context context, int from, String traceid, String batch) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("from", String.valueOf(from));
        params.put("traceID", traceid);
        params.put("batch", batch);
        trackEventWithParams(context, "enter_from_notification", params);
    }

    //展示通知
    public static void trackDisplayNotification(Context context, int from, String traceid, String batch) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("from", String.valueOf(from));
        params.put("traceID", traceid);
        params.put("batch", batch);
        trackEventWithParams(context, "display_notification", params);
    }

    /*************************** timecost ***********************************/

    //直播起播耗时统计 timecost network liveID
    public static void trackPlayStartTimecost(Context context, String network, long timecost, String liveId) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The long timecost is sent as decimal text, so 850 becomes "850".
        params.put("timecost", String.valueOf(timecost));
        params.put("network", network);
        params.put("liveID", liveId);
        trackEventWithParams(context, "live_play_start_timecost", params);
    }

    //视频地址打点
    public static void trackVideoUrl(Context context, String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("url", url);
        trackEventWithParams(context, AnalyticsEvents.LIVE_HUODONGBIAO, params);
    }

    /************************** 拨号过程时间 **********************************/

    public static void trackPhoneDuration(Context context, String parameter, String uid, String number, long duration) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("phone", number);
        params.put("duration", String.valueOf(duration));
        // The caller supplies the event name in parameter, so one helper covers several events.
        trackEventWithParams(context, parameter, params);
    }

    /**
     * 检查更新点击打点
     *
     * @param context
     * @param uid
     */
    public static void trackCheckUpdate(Context context, String uid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        trackEventWithParams(context, "check_update_click", params);
    }

    public static void trackTaggingDialogShow(Context context, String userid, String liveid, int tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", userid);
        params.put("liveid", liveid);
        params.put("type", String.valueOf(tag));
        // Each tagging event is stamped with the wall-clock time in milliseconds at the moment of
        // the call, separate from any time the SDK may record.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        trackEventWithParams(context, "tagging_dialog_show", params);
    }


    public static void trackTaggingOkClick(Context context, String userid, String liveid, int tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", userid);
        params.put("liveid", liveid);
        params.put("type", String.valueOf(tag));
        params.put("time", String.valueOf(System.currentTimeMillis()));
        // Same fields as the show event, under the OK-click name.
        trackEventWithParams(context, "tagging_dialog_ok_click", params);
    }

    public static void trackTaggingCancelClick(Context context, String userid, String liveid, int tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", userid);
        params.put("liveid", liveid);
        params.put("type", String.valueOf(tag));
        params.put("time", String.valueOf(System.currentTimeMillis()));
        // Same fields as the show event, under the cancel-click name.
        trackEventWithParams(context, "tagging_dialog_cancel_click", params);
    }

    public static void trackTaggingRefreshClick(Context context, String userid, String liveid, int tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", userid);
        params.put("liveid", liveid);
        params.put("type", String.valueOf(tag));
        params.put("time", String.valueOf(System.currentTimeMillis()));
        // Same fields as the show event, under the refresh-click name.
        trackEventWithParams(context, "tagging_dialog_refresh_click", params);
    }

    //精彩瞬间分享
    public static void trackJingcaiShunjian(Context context) {
        // Passing null leads trackEventWithParams to supply an empty map, so this event carries
        // only the "__user__" stamp.
        trackEventWithParams(context, "share_jingcaishunjian", null);
    }

    //开播带话题点击
    public static void trackStartLiveWithTopic(Context context, String cuid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", cuid);
        trackEventWithParams(context, "start_live_with_topic_click", params);
    }

    //更换封面图
    public static void trackChangeCover(Context context) {
        // As with trackJingcaiShunjian, the null map results in an event whose only parameter is
        // the user stamp.
        trackEventWithParams(context, "change_fengmiantu", null);
    }

    public static void trackDidEvent(Context context, String did) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("did", did);
        // This goes straight to the SDK with count 1, upload level L9 and sampling plan A, so it
        // gets neither the context guard nor the "__user__" stamp.
        QHStatAgent.onEvent(context, "did_event", params, 1, QHStatAgent.DataUploadLevel.L9, QHStatAgent.SamplingPlan.A);
    }

    public static void trackUidEvent(Context context, String cuid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", cuid);
        // The uid is sent under the event name held by AnalyticsEvents.UID_EVENT.
        trackEventWithParams(context, AnalyticsEvents.UID_EVENT, params);
    }

    /**
     * 带直播id的用户事件
     * @param context
     * @param uid
     * @param liveid
     */
    public static void trackLiveUidEvent(Context context , String uid,String liveid){
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("uid",uid);
        params.put("liveid" , liveid);
        // Sends the uid and live id under AnalyticsEvents.LIVE_UID_EVENT.
        trackEventWithParams(context, AnalyticsEvents.LIVE_UID_EVENT, params);
    }

    /**
     * @param context
     * @param uid
     */
    public static void trackLiveLoadedEvent(Context context , String uid){
        HashMap<String ,String> params = new HashMap<String ,String>();
        params.put("uid",uid);
        // The three live-loaded helpers send the same single "uid" key and differ only in the
        // AnalyticsEvents constant used as the event name.
        trackEventWithParams(context, AnalyticsEvents.LIVE_LOADED_EVENT, params);
    }

    /**
     * @param context
     * @param uid
     */
    public static void trackLiveLoadedCheckEvent(Context context , String uid){
        HashMap<String ,String> params = new HashMap<String ,String>();
        params.put("uid",uid);
        trackEventWithParams(context, AnalyticsEvents.LIVE_LOADED_CHECK_EVENT, params);
    }

    /**
     * @param context
     * @param uid
     */
    public static void trackLiveLoadedReportEvent(Context context , String uid){
        HashMap<String ,String> params = new HashMap<String ,String>();
        params.put("uid",uid);
        trackEventWithParams(context, AnalyticsEvents.LIVE_LOADED_REPORT_EVENT, params);
    }
    /**
     * 子频道 上报
     * @param context
     * @param uid
     * @param channelName
     */
    public static void trackChannelUidEvent(Context context , String uid , String channelName){
        HashMap<String ,String> params = new HashMap<String ,String>();
        params.put("uid",uid);
        // The channel-name key is spelled "channelName" in all three sub-channel helpers.
        params.put("channelName" , channelName);
        trackEventWithParams(context, AnalyticsEvents.CHANNEL_UID_EVENT, params);
    }

    /**
     * 子频道带类型的上报
     * @param context
     * @param uid
     * @param channelName
     */
    public static void trackChannelTypeEvent(Context context , String uid , String channelName , String type , String liveid){
        HashMap<String ,String> params = new HashMap<String ,String>();
        params.put("uid",uid);
        params.put("channelName" , channelName);
        params.put("type" , type);
        // Adds the type and live id to the same uid and channelName pair.
        params.put("liveid" , liveid);
        trackEventWithParams(context, AnalyticsEvents.CHANNEL_TYPE_EVENT, params);
    }
    /**
     * 子频道带直播id的上报
     * @param context
     * @param uid
     * @param channelName
     */
    public static void trackChannelLiveEvent(Context context , String uid , String channelName , String liveid){
        HashMap<String ,String> params = new HashMap<String ,String>();
        params.put("uid",uid);
        params.put("channelName" , channelName);
        // Sends uid, channelName and liveid under AnalyticsEvents.CHANNEL_LIVE_EVENT.
        params.put("liveid" , liveid);
        trackEventWithParams(context, AnalyticsEvents.CHANNEL_LIVE_EVENT, params);
    }

    /**
     * 搜索->点击搜索并且打点
     *
     * @param activity
     * @param cuid
     * @param keyword
     */
    public static void trackSearchClick(Context activity, String cuid, String keyword) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", cuid);
        params.put("key", keyword);
        // The search time is the wall-clock time in milliseconds at the call, sent as decimal
        // text.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        trackEventWithParams(activity, "search_click", params);
    }

    /**
     * 学校搜索栏点击
     *
     * @param activity
     * @param cuid
     */
    public static void trackSchoolSearchClick(Context activity, String cuid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", cuid);
        // Only the uid is sent with the school search click.
        trackEventWithParams(activity, "school_search_click", params);
    }

    public static void trackFaceliftSlider(Context context, String liveid, String value) {
        // An empty or null live id drops the event, so the slider events always name a live.
        if (TextUtils.isEmpty(liveid)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveid);
        params.put("value", value);
        trackEventWithParams(context, "facelift_slider_click_event", params);
    }

    public static void trackBeautyliftSlider(Context context, String liveid, String value) {
        // Uses the same empty-liveid guard as the facelift slider.
        if (TextUtils.isEmpty(liveid)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveid);
        params.put("value", value);
        trackEventWithParams(context, "beautylift_slider_click_event", params);
    }

    public static void trackNenfuliftSlider(Context context, String liveid, String value) {
        // Uses the same empty-liveid guard, under its own event name.
        if (TextUtils.isEmpty(liveid)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveid);
        params.put("value", value);
        trackEventWithParams(context, "nenfulift_slider_click_event", params);
    }

    public static void trackDayanliftSlider(Context context, String liveid, String value) {
        // Uses the same empty-liveid guard, under its own event name.
        if (TextUtils.isEmpty(liveid)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveid);
        params.put("value", value);
        trackEventWithParams(context, "dayanlift_slider_click_event", params);
    }

    public static void trackFaceliftOpen(Context context, String liveid) {
        // Uses the same guard. This event records only that the feature was opened, with no value.
        if (TextUtils.isEmpty(liveid)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveid);
        trackEventWithParams(context, "facelift_open_event", params);
    }

    public static void trackViewBrowseCount(Context context, String from, int browse_count) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tag", from);
        // Goes through the count path, so browse_count becomes the event count and no user stamp
        // is added.
        trackEventWithCount(context, "view_browse_count", params, browse_count);
    }

    public static void trackWatchShareClick(Context context, String relateId, String authorId) {
        // The ParamMap is passed where a HashMap parameter is expected, so it takes the same path
        // as the other helpers and gets the user stamp.
        trackEventWithParams(context, "watch_share_click", new ParamMap("liveId", relateId).with("authorId", authorId));
    }

    public static void trackAuthorShareClick(Context context, String relateId) {
        trackEventWithParams(context, "author_share_click", new ParamMap("liveId", relateId));
    }

    public static void trackFeedShareClick(Context context, String authorId, int type, String relateId) {
        // type is turned into decimal text before it goes into the map. The relate id key here is
        // the lowercase "relateid".
        trackEventWithParams(context, "feed_share_click", new ParamMap("authorId", authorId).with("type", String.valueOf(type)).with("relateid", relateId));
    }

    public static void trackLiveFinishShareClick(Context context, String relateId, String channel) {
        trackEventWithParams(context, "live_finish_share_click", new ParamMap("liveId", relateId).with("channel", channel));
    }

    public static void trackSmEvent(Context context, String sm) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sm", sm);
        // Uses the same direct SDK call as trackDidEvent (count 1, level L9, plan A), so there is
        // no user stamp and no context guard.
        QHStatAgent.onEvent(context, "sm_event", params, 1, QHStatAgent.DataUploadLevel.L9, QHStatAgent.SamplingPlan.A);
    }

    public static void trackUriJump(Context context, Uri uri) {
        // A null uri is ignored, so nothing is reported for a missing link.
        if (uri != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("uri", uri.toString());
            // getPath can be null for some URIs, and HashMap stores that null as the value.
            params.put("path", uri.getPath());
            // For an opaque URI, such as one with the tel: scheme, getQueryParameterNames throws
            // UnsupportedOperationException, which this method does not catch.
            Set<String> keys = uri.getQueryParameterNames();
            if(keys != null) {
                for(String key : keys) {
                    params.put(key, uri.getQueryParameter(key));
                }
            }
            trackEventWithParams(context, "uri_jump", params);
        }
    }

    public static void trackHotTwoColumnClick(Context context, String relateid, int type, boolean isGuestRecommend, int position) {
        // The boolean is sent as "true" or "false" under the key "isRecommand", so reports must
        // use that spelling.
        trackEventWithParams(context, "hot_two_column_click", new ParamMap("relateid", relateid).with("type", String.valueOf(type)).with("isRecommand", String.valueOf(isGuestRecommend)).with("position", String.valueOf(position)));
    }

    public static void trackFeedCoverClick(Context context, String tag, int type, String relateid) {
        trackEventWithParams(context, "feed_cover_click", new ParamMap("relateid", relateid).with("type", String.valueOf(type)).with("tag", tag));
    }

    public static void trackFeedBrowse(Context context, int type, String relateid, String from) {
        // The from argument is sent under "tag", the same key feed_cover_click uses for its tag.
        trackEventWithParams(context, "feed_browse", new ParamMap("relateid", relateid).with("type", String.valueOf(type)).with("tag", from));
    }

    public static void trackFeedTagClick(Context context, String relateid, int type, String topic, String from) {
        trackEventWithParams(context, "feed_tag_click", new ParamMap("relateid", relateid).with("type", String.valueOf(type)).with("tag", from).with("topic", topic));
    }

    public static void trackGivePresent(Context context, String giftId, long amount, String relateId, String authorId, String source) {
        // amount is sent as decimal text. source goes under "tag" and relateId under "liveId".
        trackEventWithParams(context, "give_present", new ParamMap("giftid", giftId).with("amount", String.valueOf(amount)).with("tag", source).with("liveId", relateId).with("authorId", authorId));
    }

    /**
     * Sends one pair, "page" mapped to position, through trackEventWithPair.
     */
    public static void trackVideoTabAd(Context context, String position) { trackEventWithPair(context, "video_tab_ad", "page" , position); }
    
    public static void trackAndroidLog(Context context, String tag, String data) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tag", tag);
        // The tag and text are sent as plain parameters, so log text reaches the analytics backend
        // as given.
        params.put("text", data);
        trackEventWithParams(context, "android_log_event", params);
    }

    public static void trackBingEffectsAppear(Context context, String data) {
        // A null or empty string drops the event before a map is built.
        if (data == null || TextUtils.isEmpty(data)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", data);
        trackEventWithParams(context, "bing_seffects_appear_success", params);
    }


    /**
     * 歌曲打点
     */
    public static void trackSongClick(Context context, String songID) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("songid", songID);
        // The song id is sent under "songid".
        trackEventWithParams(context, AnalyticsEvents.SONG_CLICK, params);
    }

    public static void trackLiveShare(Context context) {
        // These parameterless helpers go through trackEvent, so each sends only the "__user__"
        // stamp under its AnalyticsEvents name.
        trackEvent(context, AnalyticsEvents.LIVE_SHARE);
    }

    public static void trackLiveCollapse(Context context) {
        trackEvent(context, AnalyticsEvents.LIVE_COLLAPSE);
    }

    public static void trackDefaultFollowScreen(Context context) {
        trackEvent(context, AnalyticsEvents.DEFAULT_FOLLOW_SCREEN);
    }

    public static void trackOppose(Context context ) {
        trackEvent(context, AnalyticsEvents.OPPOSE);
    }
    /**
     * 距离上报
     * @param context
     * @param distance
     * @param relateId
     */
    public static void trackDistance(Context context , float distance,String relateId){
        HashMap<String,String> params = new HashMap<String, String>();
        // relateid is left out when empty or null, while distance is always sent.
        if(!TextUtils.isEmpty(relateId)){
            params.put("relateid",relateId);
        }
        // Float-to-text conversion gives "12.5" for 12.5f and "3.0" for 3f.
        params.put("distance", ""+distance);
        trackEventWithParams(context, AnalyticsEvents.DISTANCE_EVENT, params);
    }
    /**
     * 距离上报
     * @param context
     * @param distance
     * @param relateId
     */
    public static void trackDistanceAlt(Context context , float distance,String relateId){
        HashMap<String,String> params = new HashMap<String, String>();
        // Same as trackDistance, under AnalyticsEvents.DISTANCE_ALT_EVENT.
        if(!TextUtils.isEmpty(relateId)){
            params.put("relateid",relateId);
        }
        params.put("distance", ""+distance);
        trackEventWithParams(context, AnalyticsEvents.DISTANCE_ALT_EVENT, params);
    }

    public static void trackBackgroundConfig(Context context ) {
        // Parameterless event, routed through trackEvent like the others in this group.
        trackEvent(context, AnalyticsEvents.BACKGROUND_CONFIG);
    }

    public static void trackFreshNews(Context context){
        trackEvent(context , AnalyticsEvents.FRESH_NEWS);
    }

    public static void trackDefaultLocation(Context context){
        trackEvent(context , AnalyticsEvents.DEFAULT_LOCATION);
    }

    public static void trackGameClose(Context context){
        trackEvent(context , AnalyticsEvents.GAME_CLOSE);
    }

    public static void trackGameEntryClick(Context context){
        trackEvent(context , AnalyticsEvents.GAME_ENTRY_CLICK);
    }
    /**
     * 附近、未知、推荐数据的数量上报
     * @param context
     * @param nearby_data
     * @param nearby_data_count
     * @param unknow_data
     * @param unknow_data_count
     * @param recommend_data
     * @param recommend_data_count
     */

    public static void trackNearbyCounts(Context context ,int nearby_data , String nearby_data_count,int unknow_data, String unknow_data_count,
                                         int recommend_data  ,String recommend_data_count){
        HashMap<String,String> params = new HashMap<String, String>();
        // The int counts become decimal text, so 4 gives "4". Concatenating a null count string
        // with "" gives the text "null" instead of a null value.
        params.put("nearby_data",""+nearby_data);
        params.put("unknow_data",""+unknow_data);
        params.put("recommend_data",""+recommend_data);
        params.put("nearby_data_count",""+nearby_data_count);
        params.put("unknow_data_count",""+unknow_data_count);
        params.put("recommend_data_count",""+recommend_data_count);
        trackEventWithParams(context, AnalyticsEvents.NEARBY_COUNTS, params);
    }

    public static void trackInteractionEnter(Context context) {
        // The three interaction helpers send bare events that carry only the user stamp.
        trackEvent(context, AnalyticsEvents.INTERACTION_ENTER);
    }

    public static void trackInteractionShow(Context context) {
        trackEvent(context, AnalyticsEvents.INTERACTION_SHOW);
    }

    public static void trackInteractionFinish(Context context) {
        trackEvent(context, AnalyticsEvents.INTERACTION_FINISH);
    }


    /***************** 下载 ******************/

    /**
     * 下载开始
     *
     * @param context
     * @param ver
     * @param auth
     * @param auto
     * @param plugid
     */
    public static void trackDownloadStart(Context context, String ver,
                                          String auth, String auto, String plugid, String leastVer, String maxver) {
        // The start, finish, pause and resume helpers put the same six arguments under the same
        // six keys. Only the AnalyticsEvents constant differs, so a change to one mapping should
        // be repeated in all four.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("size", ver);
        params.put("time", auth);
        params.put("province", auto);
        params.put("city", plugid);
        params.put("signtime", leastVer);
        params.put("downloadtime", maxver);
        trackEventWithParams(context, AnalyticsEvents.DOWNLOAD_START, params);
    }

    public static void trackDownloadFinish(Context context, String ver,
                                           String auth, String auto, String plugid, String leastVer, String maxver) {
        // The finish event uses the same six-key mapping as trackDownloadStart.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("size", ver);
        params.put("time", auth);
        params.put("province", auto);
        params.put("city", plugid);
        params.put("signtime", leastVer);
        params.put("downloadtime", maxver);
        trackEventWithParams(context, AnalyticsEvents.DOWNLOAD_FINISH, params);
    }

    /**
     * 下载暂停
     *
     * @param context
     * @param ver
     * @param auth
     * @param auto
     * @param plugid
     */
    public static void trackDownloadPause(Context context, String ver,
                                          String auth, String auto, String plugid, String leastVer, String maxver) {
        // The pause event uses the same six-key mapping.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("size", ver);
        params.put("time", auth);
        params.put("province", auto);
        params.put("city", plugid);
        params.put("signtime", leastVer);
        params.put("downloadtime", maxver);
        trackEventWithParams(context, AnalyticsEvents.DOWNLOAD_PAUSE, params);
    }

    /**
     * 下载恢复
     *
     * @param context
     * @param ver
     * @param auth
     * @param auto
     * @param plugid
     */
    public static void trackDownloadResume(Context context, String ver,
                                           String auth, String auto, String plugid, String leastVer, String maxver) {
        // The resume event uses the same six-key mapping.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("size", ver);
        params.put("time", auth);
        params.put("province", auto);
        params.put("city", plugid);
        params.put("signtime", leastVer);
        params.put("downloadtime", maxver);
        trackEventWithParams(context, AnalyticsEvents.DOWNLOAD_RESUME, params);
    }

    public static void setUserId(String _userid) {
        // Replaces the shared stamp for every later event from trackEventWithParams. Passing null
        // makes later events carry a null "__user__" value.
        userId = _userid;
    }

    /**
     * 大字幕直播 统计
     */
    public static void trackBigSubtitlesLive(Context context) { trackEvent(context, "big_subtitles_live"); }

    /**
     * 直播间 摄像头开关统计
     */
    public static void trackLiveStudioCamera(Context context, int time) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The int argument is sent as decimal text under "switch". The other switch helpers below
        // follow the same pattern.
        params.put("switch", String.valueOf(time));
        trackEventWithParams(context, "live_studio_camera", params);
    }

    /**
     * 直播间 摄像头翻转统计
     * @param context
     */
    public static void trackLiveStudioCameraTurnaround(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The empty map gains only the user stamp in trackEventWithParams, so this acts as a bare
        // event.
        trackEventWithParams(context, "live_studio_camera_turnaround", params);
    }

    /**
     * 直播间 隐私开关统计
     */
    public static void trackLiveStudioPrivacy(Context context, int time) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("switch", String.valueOf(time));
        trackEventWithParams(context, "live_studio_privatie", params);
    }

    /**
     * 直播间 分享次数统计
     * @param context
     */
    public static void trackLiveStudioShare(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A bare event with only the user stamp, like the other empty-map studio helpers.
        trackEventWithParams(context, "live_studio_share", params);
    }

    /**
     * 直播间 主播按钮点击次数统计
     * @param context
     */
    public static void trackLiveStudioHost(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A bare event with only the user stamp.
        trackEventWithParams(context, "live_studio_host", params);
    }

    /**
     * 直播间 麦克风开关统计
     * @param context
     * @param time
     */
    public static void trackLiveStudioMic(Context context, int time) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("switch", String.valueOf(time));
        trackEventWithParams(context, "live_studio_mic", params);
    }

    /**
     * 直播开启成功 次数统计
     * @param context
     */
    public static void trackLiveStartSuccess(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A bare event with only the user stamp.
        trackEventWithParams(context, "live_start_success", params);
    }

    /**
     * 直播间-悬浮窗 摄像头
     * @param context
     * @param time
     */
    public static void trackFloatingCamera(Context context, int time) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The floating-window helpers send the int under "switch", like the studio helpers, but
        // under floating_* event names.
        params.put("switch", String.valueOf(time));
        trackEventWithParams(context, "floating_camera", params);
    }

    /**
     * 直播间-悬浮窗 隐私
     * @param context
     * @param time
     */
    public static void trackFloatingPrivacy(Context context, int time) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("switch", String.valueOf(time));
        trackEventWithParams(context, "floating_privatie", params);
    }

    /**
     * 直播间-悬浮窗 麦克风
     * @param context
     * @param time
     */
    public static void trackFloatingMic(Context context, int time) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("switch", String.valueOf(time));
        trackEventWithParams(context, "floating_mic", params);
    }

    /**
     * 直播间-悬浮窗 留言板
     * @param context
     * @param time
     */
    public static void trackFloatingMessageBoard(Context context, int time) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("switch", String.valueOf(time));
        trackEventWithParams(context, "floating_message_board", params);
    }

    /**
     * 直播间-悬浮窗 功能栏
     * @param context
     * @param time
     */
    public static void trackFloatingFunctionBar(Context context, int time) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("switch", String.valueOf(time));
        trackEventWithParams(context, "floating_function_bar", params);
    }

    /**
     * 直播间-悬浮窗 主页
     * @param context
     */
    public static void trackFloatingHome(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        // An empty map, so only the user stamp is sent.
        trackEventWithParams(context, "floating_home", params);
    }

    public static void trackRechargeType(Context context, String type , String cuid) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The type and user id are sent under AnalyticsEvents.RECHARGE_TYPE.
        params.put("recharge_type", type);
        params.put("uid" , cuid);
        trackEventWithParams(context, AnalyticsEvents.RECHARGE_TYPE, params);
    }


    /***************** 录播房 ******************/
    // 录播房新消息按钮
    public static void trackPlayRecordNewClick(Context context, String liveId , String uid) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The recorded-room helpers each send the pair "liveid" and "uid", and the event name
        // tells them apart.
        params.put("liveid", liveId);
        params.put("uid" , uid);
        trackEventWithParams(context, "play_record_new_btn_click", params);
    }

    //  快照点击
    public static void trackSnapshotClick(Context context, String liveId , String uid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveId);
        params.put("uid" , uid);
        trackEventWithParams(context, "snapshot_btn_click", params);
    }

    //  点击关闭录播间
    public static void trackRecordingCloseClick(Context context, String liveId , String uid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveId);
        params.put("uid" , uid);
        trackEventWithParams(context, "play_recording_close_btn_click", params);
    }

    // 录播 mement 点击
    public static void trackRecordMementClick(Context context, String liveId , String uid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveId);
        params.put("uid" , uid);
        trackEventWithParams(context, "play_record_mement_click", params);
    }

    // 点击清屏
    public static void trackClearScreenClick(Context context, String liveId , String uid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveId);
        params.put("uid" , uid);
        trackEventWithParams(context, "play_record_clear_screen_click", params);
    }

    // 带 clear 参数的 mement 点击
    public static void trackRecordMementClearClick(Context context, String liveId , String uid, String uids) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveId);
        params.put("uid" , uid);
        // This shares the event name "play_record_mement_click" with trackRecordMementClick. Only
        // the extra "clear" key separates the two kinds of call in the reports.
        params.put("clear" , uids);
        trackEventWithParams(context, "play_record_mement_click", params);
    }
    // 录播成功
    public static void trackPlayRecordSuccess(Context context, String liveId , String uid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveId);
        params.put("uid" , uid);
        trackEventWithParams(context, "play_record_success", params);
    }

    // 录播 fly 发送
    public static void trackPlayRecordFlySend(Context context, String liveId , String uid , String vuid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveId);
        params.put("uid" , uid);
        // The argument vuid is sent under "videoid".
        params.put("videoid" , vuid);
        trackEventWithParams(context, "play_record_fly_send", params);
    }

    // 录播 fly 点击
    public static void trackPlayRecordFlyClick(Context context, String liveId , String uid , String uids , String videoid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveId);
        params.put("uid" , uid);
        // The send and click fly events both use "videoid", but only the click carries
        // "videouserid".
        params.put("videouserid" , uids);
        params.put("videoid" , videoid);
        trackEventWithParams(context, "play_record_fly_click", params);
    }

    /***************** 本地录制视频 打点 ******************/
    // 分享平台点击
    public static void trackLocalRecordShareClick(Context context, String channel) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The share-click and share-success events both carry the channel under the same key, so
        // the two can be matched.
        params.put("channel" , channel);
        trackEventWithParams(context, "local_record_video_share_button_click", params);
    }

    public static void trackLocalRecordShareSuccess(Context context, String channel) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channel" , channel);
        trackEventWithParams(context, "local_record_video_share_success", params);
    }

    // 视频选择话题
    public static void trackLocalRecordSelectTopic(Context context, String topic) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("topic", topic);
        trackEventWithParams(context, "local_record_video_select_topic", params);
    }

    // 总话题
    public static void trackLocalRecordTotalTopic(Context context, String totalTopic) {
        HashMap<String, String> params = new HashMap<String, String>();
        // String.valueOf turns a null totalTopic into the text "null".
        params.put("totalTopic", String.valueOf(totalTopic));
        trackEventWithParams(context, "local_record_video_total_select_topic", params);
    }

    /***************** 标签 ******************/

    /**
     * @param ctx
     * @param tag
     * @param isSuper 当tag有超级标签时，传入true，否则false
     */
    public static void  trackSuperTagEvent(Context ctx ,String tag, boolean isSuper){
        HashMap<String, String> params = new HashMap<String, String>();
        // When isSuper is true the tag gets a "super_tag_" prefix, so tag "music" becomes
        // "super_tag_music". When it is false the tag is sent as is, or as "null" when it is null.
        params.put("tagname", String.valueOf(isSuper ? ("super_tag_" + tag) : tag));
        trackEventWithParams(ctx, AnalyticsEvents.SUPER_TAG_EVENT, params);
    }

    /**
     * @param ctx
     * @param tag
     * @param isSuper 当tag有超级标签时，传入true，否则false
     */
    public static void  trackGiftTagEvent(Context ctx ,String tag, String liveid, String authorid, boolean isSuper){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tagname", String.valueOf(isSuper ? ("super_tag_" + tag) : tag));
        // String.valueOf sends a null liveid or authorid as the text "null", not as a null value.
        params.put("liveid", String.valueOf(liveid));
        params.put("authorId",String.valueOf(authorid));
        trackEventWithParams(ctx, AnalyticsEvents.GIFT_TAG_EVENT, params);
    }

    /**
     * @param ctx
     */
    public static void  trackTagLiveEvent(Context ctx ,String tag, String liveid, String authorid, boolean isSuper){
        HashMap<String, String> params = new HashMap<String, String>();
        // Same tagname rule and the same liveid and authorId conversion as trackGiftTagEvent,
        // under AnalyticsEvents.TAG_LIVE_EVENT.
        params.put("tagname", String.valueOf(isSuper ? ("super_tag_" + tag) : tag));
        params.put("liveid", String.valueOf(liveid));
        params.put("authorId",String.valueOf(authorid));
        trackEventWithParams(ctx, AnalyticsEvents.TAG_LIVE_EVENT, params);
    }

    /**
     * 超级标签点击
     * @param ctx
     */
    public static void trackSuperTagClick(Context ctx, String tag, boolean isSuper){
        HashMap<String, String> params = new HashMap<String, String>();
        // The prefix rule is the same as in trackSuperTagEvent, without the extra parentheses.
        params.put("tagname", String.valueOf(isSuper ? "super_tag_" + tag : tag));
        trackEventWithParams(ctx, AnalyticsEvents.SUPER_TAG_CLICK, params);
    }

    public static void trackYearbagListBar(Context context){
        // The yearbag helpers pass empty maps, so each event carries only the "__user__" stamp and
        // differs only by name.
        HashMap<String,String> params = new HashMap<String ,String>();
        trackEventWithParams(context, "yearbag_listbar", params);
    }

    public static void trackYearbagToRoom(Context context){
        HashMap<String,String> params = new HashMap<String ,String>();
        trackEventWithParams(context, "yearbag_toroom", params);
    }

    public static void trackYearbagListClick(Context context){
        HashMap<String,String> params = new HashMap<String ,String>();
        trackEventWithParams(context, "yearbag_list_click", params);
    }

    public static void trackYearbagNotice(Context context){
        HashMap<String,String> params = new HashMap<String ,String>();
        trackEventWithParams(context, "yearbag_notice", params);
    }

    public static void trackYearbagClick(Context context){
        HashMap<String,String> params = new HashMap<String ,String>();
        trackEventWithParams(context, "yearbag_click", params);
    }
}
