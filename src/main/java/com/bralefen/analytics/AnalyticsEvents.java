/*
 * Holds the strings that the analytics code reports as event names, as static fields loosely
 * grouped by screen or feature. It also holds three int codes and a few format templates that need
 * a suffix before use. Nothing here runs: callers read a field and pass its value on, so the
 * string value reaches the report, not the Java name. Most fields are public static final
 * compile-time constants. Some are plain public static variables and a few are package-private,
 * which changes who can read them and whether they are fixed at compile time.
 */
package com.bralefen.analytics;

/**
 * Declared final so it cannot be subclassed. Every member is static, so callers reach the values
 * through the class name and never need an instance.
 */
public final class AnalyticsEvents {
    /**
     * In this opening block each value is the constant's name in lower case, e.g.
     * RECORD_FEIPING_SEND gives record_feiping_send. Renaming a field leaves the reported key
     * unchanged, while editing the string changes the key that reaches the report.
     */
    public static final String RECORD_FEIPING_SEND = "record_feiping_send";
    public static final String RECEIVE_NOTIFICATION = "receive_notification";
    public static final String DISPLAY_NOTIFICATION = "display_notification";
    public static final String ENTER_FROM_NOTIFICATION = "enter_from_notification";
    /**
     * A final String initialised with a literal is a compile-time constant, so javac copies the
     * text into every class that uses it. A class compiled against an older value keeps sending
     * that older text until it is rebuilt too.
     */
    public static final String LIVE_PLAY_START_TIMECOST = "live_play_start_timecost";
    public static final String ONE_SHARE_DIALOG_DISPLAY = "one_share_dialog_display";
    public static final String ONE_SHARE_DIALOG_CLICK = "one_share_dialog_click";
    /**
     * The four *_SLIDER_CLICK_EVENT values share the _slider_click_event ending, and
     * FACELIFT_OPEN_EVENT shares only the facelift_ start. An endsWith("_slider_click_event") test
     * picks out exactly those four.
     */
    public static final String FACELIFT_SLIDER_CLICK_EVENT = "facelift_slider_click_event";//大眼磨皮颜色亮度红润切换点击
    public static final String BEAUTYLIFT_SLIDER_CLICK_EVENT = "beautylift_slider_click_event";//美化拖动滑杆
    public static final String NENFULIFT_SLIDER_CLICK_EVENT = "nenfulift_slider_click_event";//嫩肤拖动滑杆
    public static final String DAYANLIFT_SLIDER_CLICK_EVENT = "dayanlift_slider_click_event";//大眼拖动滑杆
    public static final String FACELIFT_OPEN_EVENT = "facelift_open_event";//美颜打开
    public static final String VIEW_BROWSE_COUNT = "view_browse_count";
    public static final String LIVING_PREPARE = "living_prepare";
    public static final String EXPLORE_SEARCH_CLICK = "explore_search_click";
    public static final String JIAGU_WAKEUP = "jiagu_wakeup";
    public static final String URI_JUMP = "uri_jump";
    /**
     * The HOT_ view and click keys are separate strings from HOT_AD_CLICK below. They are also
     * separate from the later HOT_TAB_SHOW and HOT_SWITCH_SHOW, so counting hot-page activity
     * means listing each key.
     */
    public static final String HOT_VIEW_COUNT = "hot_view_count";
    public static final String HOT_TWO_COLUMN_CLICK = "hot_two_column_click";
    public static final String HOT_ONE_COLUMN_CLICK = "hot_one_column_click";
    /**
     * The FOCUS_RECOMMEND_ keys cover users, content and a view count. The view count alone lacks
     * the _column_click ending.
     */
    public static final String FOCUS_RECOMMEND_USERS_COLUMN_CLICK = "focus_recommend_users_column_click";
    public static final String FOCUS_RECOMMEND_CONTENT_COLUMN_CLICK = "focus_recommend_content_column_click";
    public static final String FOCUS_RECOMMEND_VIEW_COUNT = "focus_recommend_view_count";
    public static final String SQUARE_SEARCH_CLICK = "square_search_click";
    public static final String HOT_AD_CLICK = "hot_ad_click";
    /**
     * Pairs by name with DYNAMIC_DRAGON further down. The two values differ only in their first
     * word.
     */
    public static final String STATIC_DRAGON = "static_dragon";
    /**
     * A distinct key from LOGIN_WEIBO_SUCC below, which lacks the jump_ word. A report keyed on
     * one of these strings does not count the other.
     */
    public static final String LOGIN_JUMP_WEIBO_SUCC = "login_jump_weibo_succ";
    public static final String SHARE_RED_PACKET_SET_SUCCESS = "share_red_packet_set_success";
    public static final String WORLD_RED_PACKET_SET_SUCCESS = "world_red_packet_set_success";
    public static final String SUPER_TAG_CLICK = "super_tag_click";
    public static final String FEED_COVER_CLICK = "feed_cover_click";
    public static final String FEED_BROWSE = "feed_browse";
    public static final String FEED_TAG_CLICK = "feed_tag_click";
    public static final String NEW_USER_LEVEL_NEWUSER_ENTER = "new_user_level_newuser_enter";
    public static final String NEW_USER_LEVEL_NEWUSER_CLICK = "new_user_level_newuser_click";
    /**
     * DEFAULT_ and SEACH_ form parallel click sets. Anchor, follow and playback exist under both
     * prefixes, while BOX and LIVE appear only under DEFAULT_ and SUG and ANOTHER only under
     * SEACH_. The value keeps whatever spelling the name has.
     */
    public static final String DEFAULT_BOX_CLICK = "default_box_click";
    public static final String SEACH_SUG_CLICK = "seach_sug_click";
    public static final String DEFAULT_ANCHOR_CLICK = "default_anchor_click";
    public static final String DEFAULT_FOLLOW_CLICK = "default_follow_click";
    public static final String DEFAULT_LIVE_CLICK = "default_live_click";
    public static final String DEFAULT_PLAYBACK_CLICK = "default_playback_click";
    public static final String SEACH_ANCHOR_CLICK = "seach_anchor_click";
    public static final String SEACH_FOLLOW_CLICK = "seach_follow_click";
    public static final String SEACH_ANOTHER_CLICK = "seach_another_click";
    public static final String SEACH_PLAYBACK_CLICK = "seach_playback_click";
    /**
     * These VIDEO_ keys start with video_ like VIDEO_PLAY_SUCCESS and the VIDEO_PREPARE_ group
     * further down. A prefix test on video_ therefore matches many unrelated screens, not just
     * this block.
     */
    public static final String VIDEO_DETAIL_ENTER_LIVING = "video_detail_enter_living";//从视频详情页进入直播间的人数
    public static final String VIDEO_DETAIL_PAYATTENTION = "video_detail_payattention";//视频详情页关注的人数
    public static final String VIDEO_DETAIL_MOMENTANDRECORDMEND = "video_detail_momentandrecordmend";//首页至视频详情页的UV
    public static final String GIVE_PRESENT = "give_present";//视频直播间送礼物
    public static final String VIDEO_TAB_AD = "video_tab_ad";//从发现页-推荐-小视频广告点击的人数
    public static final String VIDEO_AD_PARTICIPATE = "video_ad_participate";//直播间点击了参与按钮的次数
    public static final String VIDEO_TABAD_RECOMMEND = "video_tabad_recommend";//视频tab和广告页推荐按钮点击
    public static final String ANDROID_LOG_EVENT = "android_log_event";
    public static final String DYNAMIC_DRAGON = "dynamic_dragon";
    public static final String PAYMENT_CLICK_KEFU = "payment_click_kefu";
    /**
     * LIVE_SMALL_PIC_SET and LIVE_BIG_PIC_SET are separate keys from LIVE_CLICK_SMALLPIC_EVENT and
     * LIVE_CLICK_BIGPIC_EVENT declared much later. The strings share no common prefix.
     */
    public static final String LIVE_SMALL_PIC_SET = "live_small_pic_set";
    public static final String LIVE_BIG_PIC_SET = "live_big_pic_set";
    public static final String LIVING_MSG_CLICK = "living_msg_click";
    /**
     * living_finish_share_click is contained in living_finish_moments_share_click only as a start
     * and an end. It is not a prefix of the longer value, so startsWith on the shorter one does
     * not match the moments key.
     */
    public static final String LIVING_FINISH_SHARE_CLICK = "living_finish_share_click";
    public static final String LIVING_FINISH_MOMENTS_SHARE_CLICK = "living_finish_moments_share_click";
    public static final String WORLD_GIFT_CLICK = "world_gift_click";
    public static final String MEIYAN_CLICK = "meiyan_click";
    public static final String LOCAL_TAG_CLICK = "local_tag_click";
    /**
     * NEARBY_ENTER_NEW and NEARBY_ENTER_HOT differ only in their last word. NEARBY_COUNTS in the
     * final block starts with the same nearby_ word.
     */
    public static final String NEARBY_ENTER_NEW = "nearby_enter_new";
    public static final String NEARBY_ENTER_HOT = "nearby_enter_hot";
    public static final String SQUARE_TAB_SHOW = "square_tab_show";
    public static final String ENTER_TOPIC = "enter_topic";
    /**
     * Every K_ value starts with k_. K_SINGER_DIANGE_IO is K_SINGER_DIANGE's value plus _io, so
     * startsWith("k_singer_diange") matches both keys.
     */
    public static final String K_SINGER_YICHANG = "k_singer_yichang";
    public static final String K_SINGER_DIANGE = "k_singer_diange";
    public static final String K_NOSONGS = "k_nosongs";
    public static final String K_SINGER_SINGING = "k_singer_singing";
    public static final String K_LISTENER_CHOOSESONG = "k_listener_choosesong";
    public static final String K_LISTENER_CHOOSESONG_BARRAGE = "k_listener_choosesong_barrage";
    public static final String K_SHARE_GIVEUP = "k_share_giveup";
    public static final String K_LISTENER_DIANGE = "k_listener_diange";
    public static final String K_SINGER_DIANGE_IO = "k_singer_diange_io";
    public static final String K_SINGER_CLOSE_DIANGE = "k_singer_close_diange";
    public static final String VIDEO_PLAY_SUCCESS = "video_play_success";
    public static final String SHARE_RED_PACKET_CLICK = "share_red_packet_click";
    /**
     * Besides this key, the Weibo and WeChat logins have jump keys, LOGIN_WECHAT_SUCC and the
     * login_success_%s template. Each is its own string.
     */
    public static final String LOGIN_WEIBO_SUCC = "login_weibo_succ";
    public static final String HOME_TAB_CLICK = "home_tab_click";
    /**
     * These four have no access modifier, so only classes in com.bralefen.analytics can use them.
     */
    static final String TOPIC_CLICK = "topic_click";
    /**
     * Package-private, like the other three named in the comment above. Code outside
     * com.bralefen.analytics gets a compile error if it refers to these fields.
     */
    static final String REWARD_TOPIC_CLICK = "reward_topic_click";
    static final String NORMAL_TOPIC_CLICK = "normal_topic_click";
    /**
     * Public, unlike the four package-private fields around it. It is the only one in this stretch
     * that code in other packages can read.
     */
    public static final String ADS_CLICK = "ads_click";
    static final String TOPIC_LIVINGPICKCOVER_CLICK = "topic_livingpickcover_click";
    /**
     * The LIVING_WATCH_ and REPLAY_WATCH_ keys come as matching enter, exit and time triples. The
     * two families differ only in their first word, living_ versus replay_.
     */
    public static final String LIVING_WATCH_TIME_EVENT = "living_watch_time_event";//直播观看时长
    public static final String LIVING_WATCH_ENTER_EVENT = "living_watch_enter_event";//观看直播进入事件
    public static final String REPLAY_WATCH_ENTER_EVENT = "replay_watch_enter_event";//观看回放进入事件
    public static final String LIVING_WATCH_EXIT_EVENT = "living_watch_exit_event";//从直播间返回
    public static final String REPLAY_WATCH_EXIT_EVENT = "replay_watch_exit_event";
    public static final String REPLAY_WATCH_TIME_EVENT = "replay_watch_time_event";//回放观看时长
    /**
     * Shares the live_message_ prefix with the received and displayed keys below. It ends in
     * _live_id rather than a verb like its two neighbours.
     */
    public static final String LIVE_MESSAGE_LIVE_ID = "live_message_live_id";
    public static final String LIVE_MESSAGE_RECEIVED = "live_message_received";//接收弹幕
    public static final String LIVE_MESSAGE_DISPLAYED = "live_message_displayed";//显示弹幕
    public static final String DID_EVENT = "did_event";
    public static final String SM_EVENT = "sm_event";
    /**
     * Unlike the fields around them these are ints, not event names, with the distinct values 1, 2
     * and 3. Being int, they cannot be passed where an event-name String is expected.
     */
    public static final int TYPE_ONE = 1;//地址未改变
    public static final int TYPE_TWO = 2;//地址改变
    public static final int TYPE_THREE = 3;//地址接口
    public static final String BING_SEFFECTS_APPEAR_SUCCESS = "bing_seffects_appear_success";
    public static final String RECORD_FACEU_ON = "record_faceu_on";
    public static final String BEFORELIVE_REVERSAL = "beforelive_reversal";    //准备直播 前后镜头翻转
    public static final String CLICK_ONLINEUSER = "click_onlineuser";    //点击在线用户列表

    /**
     * Same kind of constant as the rest despite the missing spaces around =. Its value is again
     * the lower-cased name.
     */
    public static final String VIEW_ENLARGE="view_enlarge";
    public static final String SLIDE_CHANGE_ROOM="slide_change_room";

    public static final String CLICK_COIN = "click_coin"; //点击充值

    /**
     * HORIZONTAL_LIVE_ and HORIZONTAL_PLAY_ are two sets; SHARE, CUTSCREEN and MESSAGE occur in
     * both, so only the prefix tells them apart. horizontal_play_cutscreen is also a prefix of
     * horizontal_play_cutscreen_share.
     */
    public static final String HORIZONTAL_LIVE_SHARE = "horizontal_live_share";
    public static final String HORIZONTAL_LIVE_CUTSCREEN = "horizontal_live_cutscreen";
    public static final String HORIZONTAL_LIVE_FACEU = "horizontal_live_faceu";
    public static final String HORIZONTAL_LIVE_MESSAGE = "horizontal_live_message";
    public static final String HORIZONTAL_LIVE_MORE = "horizontal_live_more";
    public static final String HORIZONTAL_LIVE_CAMERA = "horizontal_live_camera";
    public static final String HORIZONTAL_LIVE_CLEAR = "horizontal_live_clear";
    public static final String HORIZONTAL_LIVE_BEAUTY = "horizontal_live_beauty";
    public static final String HORIZONTAL_PLAY_FOLLOW = "horizontal_play_follow";
    public static final String HORIZONTAL_PLAY_GIFT = "horizontal_play_gift";
    public static final String HORIZONTAL_PLAY_MESSAGE = "horizontal_play_message";
    public static final String HORIZONTAL_PLAY_CHAT = "horizontal_play_chat";
    public static final String HORIZONTAL_PLAY_CUTSCREEN_SHARE = "horizontal_play_cutscreen_share";
    public static final String HORIZONTAL_PLAY_REDUCE = "horizontal_play_reduce";
    public static final String HORIZONTAL_PLAY_SHARE = "horizontal_play_share";
    public static final String HORIZONTAL_PLAY_CUTSCREEN = "horizontal_play_cutscreen";

    //直播结束后分享
    public static String SHARE_COPY_LINK = "share_copy_link";
    public static String SHAREP_FORWARD = "sharep_forward";
    public static String VIDEO_OVER_SHARE = "video_over_share";
    public static String SHARE_OTHER_PERSON = "share_other_person";
    public static String ME_SHARE = "me_share";

    public static String LIVE_HUODONGBIAO = "live_huodongbiao";//活动表的显示
    /**
     * These values use hyphens where the constant names have underscores, e.g. SIMIZHIBO_MIMA
     * holds simizhibo-mima. A key built from the name would not equal the value.
     */
    public static String SIMIZHIBO_MIMA = "simizhibo-mima";//直播界面中私密直播被点击弹出分享框，点击取消的次数
    public static String SIMIZHIBO_DENGJI = "simizhibo-dengji";//直播界面中等级升级动画的显示次数
    public static String SIMIZHIBO_MENPIAO = "simizhibo-menpiao";//直播界面中主播点击门票管理界面的次数


    // 注册登录
    public static final String LOGIN_CLICK_WEIXIN_INSTALL = "login_click_weixin_install";
    public static final String LOGIN_CLICK_QIHOO = "login_click_qihoo";
    public static final String LOGIN_CLICK_WEIBO = "login_click_weibo";
    public static final String LOGIN_CLICK_PHONE = "login_click_phone";
    public static final String LOGIN_CLICK_SMS = "login_click_sms";
    public static final String LOGIN_CLICK_WEIXIN = "login_click_weixin";
    public static final String LOGIN_CLICK_QQ = "login_click_qq";
    public static final String LOGIN_CLICK_OTHER = "login_click_other";
    public static final String LOGIN_REGISTER_CLICK = "login_register_click";
    /**
     * The %s is a java.util.Formatter placeholder, so the raw string is not a finished key.
     * String.format(LOGIN_SUCCESS_TEMPLATE, "qq") yields login_success_qq.
     */
    public static final String LOGIN_SUCCESS_TEMPLATE = "login_success_%s";
    /**
     * Filled the same way as the login template; formatting with "phone" gives
     * active_success_phone. Sending the template unformatted would report the literal %s.
     */
    public static final String ACTIVE_SUCCESS_TEMPLATE = "active_success_%s";
    public static final String ENTER_REGISTER_ACTIVITY = "enter_register_activity";
    public static final String ENTER_VALIDATE_CODE_ACTIVITY = "enter_validate_code_activity";

    public static final String LIVE_PLAY_SUCCESS_EVENT = "live_play_success_event";    //直播开播成功
    public static final String REPLAY_SUCCESS_EVENT = "replay_success_event";   //回放播放成功
    public static final String CLICK_TODAY_USER_HINT = "click_today_user_hint"; //点击今日新用户提示
    public static final String CLICK_NO_LIVE_HINT = "click_no_live_hint";   //点击无直播提示
    public static final String CLICK_NO_NEW_HINT = "click_no_new_hint"; //点击无新用户提示

    //动态feed列表标签
    public static final String FEED_LIST_ACTION_TEMPLATE = "feed_list_action_%s";
    /**
     * These three hold bare action words, not full event names. Each makes a complete key only
     * after being fitted into a template such as FEED_LIST_ACTION_TEMPLATE.
     */
    public static final String COMMENT = "comment";
    public static final String PRAISE = "praise";
    public static final String FORWARD = "forward";

    //消息中心
    public static final String ENTER_MSG_NOTIFICATION = "enter_msg_notification";   //进入消息中心
    public static final String ENTER_MSG_COMMENT = "enter_msg_comment"; //进入消息中心评论动态
    public static final String ENTER_MSG_NEW_FANS = "enter_msg_new_fans";   //进入消息中心新的粉丝

    //充值支付整体上报
    public static String PAYMENT_EVENT = "payment_event";

    public static final String AUDIENCE_GIFT_BTN_CLICK = "audience_gift_btn_click";   //观众送礼按钮点击
    public static final String HOME_FOCUSE_CLICK = "home_focuse_click"; //首页关注点击
    public static final String HOME_EXPLORE_CLICK = "home_explore_click"; //首页发现点击
    /**
     * home_send_click is not a prefix of home_send_live_click, home_send_pic_click or
     * home_send_video_click, because the extra word sits before _click. The four are fully
     * separate keys.
     */
    public static final String HOME_SEND_CLICK = "home_send_click"; //首页发送点击
    public static final String HOME_MSG_CLICK = "home_msg_click"; //首页消息点击
    public static final String HOME_ME_CLICK = "home_me_click"; //首页我的点击
    public static final String HOME_SEND_LIVE_CLICK = "home_send_live_click"; //首页发送直播点击
    public static final String HOME_SEND_PIC_CLICK = "home_send_pic_click"; //首页发送图文点击
    public static final String HOME_SEND_VIDEO_CLICK = "home_send_video_click"; //首页发送视频点击
    public static final String ENTER_PIC_CREATE = "enter_pic_create"; //进入图片编辑
    public static final String SEND_PIC_CLICK = "send_pic_click"; //图文发布点击
    public static final String SEND_PIC_CANCEL = "send_pic_cancel"; //图文发布取消
    public static final String ENTER_VIDEO_PUBLISH = "enter_video_publish"; //进入视频发布
    public static final String VIDEO_PUBLISH_CLICK = "video_publish_click"; //视频发布点击
    public static final String VIDEO_PUBLISH_CANCEL = "video_publish_cancel"; //视频发布取消
    /**
     * Every VIDEO_PREPARE_ value starts with video_prepare_. VIDEO_PREPARE_START_LIVE_COVER is the
     * only one without a _click ending apart from VIDEO_PREPARE_EDIT_COVER.
     */
    public static final String VIDEO_PREPARE_EDIT_COVER = "video_prepare_edit_cover"; //短视频编辑封面
    public static final String VIDEO_PREPARE_GALLERY_CLICK = "video_prepare_gallery_click"; //短视频截图选择
    public static final String VIDEO_PREPARE_CAMERA_CLICK = "video_prepare_camera_click"; //短视频拍照
    public static final String VIDEO_PREPARE_HEADER_CLICK = "video_prepare_header_click"; //短视频头像选择
    public static final String VIDEO_PREPARE_COVER_CLICK = "video_prepare_cover_click"; //短视频封面选择
    public static final String VIDEO_PREPARE_START_LIVE_COVER = "video_prepare_start_live_cover"; //开始直播封面选择
    /**
     * enter_login_activity, enter_sms_login_activity and enter_login_register_activity are three
     * separate keys. None is a prefix of another, so each screen is counted alone.
     */
    public static final String ENTER_LOGIN_REGISTER_ACTIVITY = "enter_login_register_activity";
    public static final String ENTER_LOGIN_ACTIVITY = "enter_login_activity";
    public static final String ENTER_SMS_LOGIN_ACTIVITY = "enter_sms_login_activity";
    public static final String SMS_LOGIN_SUCCESS = "sms_login_success";
    public static final String ENTER_FORGET_PWD_ACTIVITY = "enter_forget_pwd_activity";
    public static final String RESET_PWD_SUCCESS = "reset_pwd_success";
    public static final String LOGIN_CLICK_WEIXIN_DENY = "login_click_weixin_deny";

    //直播间分享
    public static String LIVE_CLOSE_SHARE_WEIBO = "live_close_share_weibo";
    public static String LIVE_CLOSE_SHARE_WEIXIN = "live_close_share_weixin";
    public static String LIVE_CLOSE_SHARE_WEIXIN_CIRCLE = "live_close_share_weixin_circle";
    public static String LIVE_CLOSE_SHARE_QQZONE = "live_close_share_qqzone";
    public static String LIVE_CLOSE_SHARE_QQ = "live_close_share_qq";

    //邀请好友
    public static String INVITE_SHARE_WEIBO = "invite_share_weibo";
    public static String INVITE_SHARE_WEIXIN = "invite_share_weixin";
    public static String INVITE_SHARE_CIRCLE = "invite_share_circle";
    public static String INVITE_SHARE_QQ = "invite_share_qq";
    public static String INVITE_SHARE_QZONE = "invite_share_qzone";
    /**
     * invite_code_confirm is a prefix of invite_code_confirm_suc. startsWith on the first value
     * also matches the success key, while equals separates them.
     */
    public static String INVITE_CODE_CONFIRM = "invite_code_confirm";
    public static String INVITE_CODE_CONFIRM_SUC = "invite_code_confirm_suc";
    public static String INVITE_CODE_CANCEL = "invite_code_cancel";


    /**
     * Three mutable keys followed by ALLIANCE_COUNT, also mutable. COVER_PIC_CLICKED just after is
     * final again.
     */
    public static String LIVE_READPACKET_CLICK = "live_readpacket_click";
    public static String WATCHES_REDPACKET_SUCCESS = "watches_redpacket_success";
    public static String WATCHES_REDPACKET_FAILURE = "watches_redpacket_failure";
    public static String ALLIANCE_COUNT = "alliance_count";
    public static final String COVER_PIC_CLICKED = "cover_pic_clicked";

    public static String SQUARE_LOCAL_CLICK = "square_local_click";
    /**
     * Unlike nearly every other value, this one is mixed case and does not follow the constant
     * name. String.equals is case-sensitive, so explorehotfragment_local would be a different key.
     */
    public static String EXPLORE_HOT_FRAGMENT_LOCAL = "ExploreHotFragment_local";

    public static String RECOMMEND_TAB_SHOW = "recommend_tab_show";
    public static String RECOMMEND_DETAIL_CLICK = "recommend_detail_click";

    /**
     * CHANNEL_ here holds show and click keys. The CHANNEL_ keys in the last block end in _event,
     * so a channel_ prefix test matches both groups.
     */
    public static String CHANNEL_TAB_SHOW = "channel_tab_show";
    public static String CHANNEL_MORE_CLICK = "channel_more_click";
    public static String CHANNEL_DETAIL_CLICK = "channel_detail_click";
    public static String CHANNEL_LIST_ITEM_CLICK = "channel_list_item_click";

    /**
     * audience_gift_send_click is not a prefix of audience_gift_send_burst_click, because burst
     * comes before _click. The two readpacket keys further down do share audience_gift_readpacket_
     * as a prefix.
     */
    public static final String AUDIENCE_GIFT_SEND_CLICK = "audience_gift_send_click";
    public static final String AUDIENCE_GIFT_SEND_BURST_CLICK = "audience_gift_send_burst_click";
    public static final String AUDIENCE_GIFT_SEND_SUCCESS = "audience_gift_send_success";
    public static final String AUDIENCE_GIFT_SHOW_NO_ENOUGH_DIALOG = "audience_gift_show_no_enough_dialog";
    public static final String AUDIENCE_GIFT_READPACKET_CLICK = "audience_gift_readpacket_click";
    public static final String AUDIENCE_GIFT_READPACKET_SEND_SUCCESS = "audience_gift_readpacket_send_success";

    /**
     * Each send target has a partner that is its value plus _no_enough, e.g.
     * redpacket_send_for_group and redpacket_send_for_group_no_enough. startsWith on a base value
     * matches both keys of its pair.
     */
    public static final String REDPACKET_SEND_FOR_ANCHOR = "redpacket_send_for_anchor";
    public static final String REDPACKET_SEND_FOR_ANCHOR_NO_ENOUGH = "redpacket_send_for_anchor_no_enough";
    public static final String REDPACKET_SEND_FOR_GROUP = "redpacket_send_for_group";
    public static final String REDPACKET_SEND_FOR_GROUP_NO_ENOUGH = "redpacket_send_for_group_no_enough";
    public static final String REDPACKET_SEND_FOR_RENQI = "redpacket_send_for_renqi";
    public static final String REDPACKET_SEND_FOR_RENQI_NO_ENOUGH = "redpacket_send_for_renqi_no_enough";
    public static final String REDPACKET_SEND_FOR_WORLD = "redpacket_send_for_world";
    public static final String REDPACKET_SEND_FOR_WORLD_NO_ENOUGH = "redpacket_send_for_world_no_enough";

    public static final String PAYMENT_BTN_CLICK = "payment_btn_click";   //观众充值按钮点击

    /**
     * The two dialog keys differ only in cancel versus recharge. Both start with
     * payment_no_enough_dialog_, separate from PAYMENT_BTN_CLICK above.
     */
    public static final String PAYMENT_NO_ENOUGH_DIALOG_CANCEL_CLICK = "payment_no_enough_dialog_cancel_click";
    public static final String PAYMENT_NO_ENOUGH_DIALOG_RECHARGE_CLICK = "payment_no_enough_dialog_recharge_click";

    public static String EXPLORE_SEE_ALL = "explore_see_all";
    public static String EXPLORE_ADD_FRIENDS = "explore_add_friends";

    public static String ME_WITHDRAW = "me_withdraw";
    public static String SETTING_WITHDRAW = "setting_withdraw";

    public static String HOME_RANKING_CLICK = "home_ranking_click";
    public static String EXPLORE_RANKING_CLICK = "explore_ranking_click";

    /**
     * The close click, confirm and cancel keys share the live_close_ prefix. So do the five
     * LIVE_CLOSE_SHARE_ keys earlier, so startsWith("live_close_") matches eight keys.
     */
    public static String LIVE_CLOSE_CLICK = "live_close_click";
    public static String LIVE_CLOSE_CONFIRM = "live_close_confirm";
    public static String LIVE_CLOSE_CANCEL = "live_close_cancel";

    public static final String LOGIN_CLICK_WEIXIN_CANCEL = "login_click_weixin_cancel";

    /**
     * The LOCAL_ENTER_GENDER_ set is split: FEMALE and ALL are here while MALE sits further down.
     * LOCAL_SELECT_GENDER_ later has all three together.
     */
    public static String LOCAL_ENTER_GENDER_FEMALE = "local_enter_gender_female";
    public static String LOCAL_ENTER_GENDER_ALL = "local_enter_gender_all";
    public static String LOCAL_ENTER_BROWSE_COUNT = "local_enter_browse_count";

    public static String MUSIC_PLAY_CLICK = "music_play_click";
    public static String MUSIC_BTN_CLICK = "music_btn_click";

    public static String SUPER_JOIN_CLICK = "super_join_click";
    public static String SUPER_FEED_BROWSE = "super_feed_browse";
    public static String SUPER_TAG_LIVE_CLICK = "super_tag_live_click";

    public static String TAG_AD_CLICK = "tag_ad_click";

    /**
     * final, among mutable neighbours, so this one is a compile-time constant usable as a switch
     * case label.
     */
    public static final String NET_ERROR_EVENT = "net_error_event";

    //直播间竖屏打开关闭大图
    public static String LIVE_CLICK_BIGPIC_EVENT = "live_click_bigpic_event";
    public static String LIVE_CLICK_SMALLPIC_EVENT = "live_click_smallpic_event";
    public static String HOT_SWITCH_SHOW = "hot_switch_show";//进入热门页面从来没有点过切换按钮就显示，点击切换按钮就隐藏
    public static String HIDE_COMMENT_BTN_CLICK = "hide_comment_btn_click"; //隐藏弹幕按钮点击
    public static String SHOW_COMMENT_BTN_CLICK = "show_comment_btn_click"; //展开弹幕按钮点击

    /**
     * Each _new key is its base value plus _new, e.g. im_picture_thumbnail and
     * im_picture_thumbnail_new. startsWith on the base matches both.
     */
    public static String IM_PICTURE_THUMBNAIL = "im_picture_thumbnail";
    public static String IM_PICTURE_ORIGINAL = "im_picture_original";
    public static String IM_PICTURE_THUMBNAIL_NEW = "im_picture_thumbnail_new";
    public static String IM_PICTURE_ORIGINAL_NEW = "im_picture_original_new";
    public static String RECHARGE_TYPE_CILCK = "recharge_type_cilck";   //充值页面充值类型点击

    /**
     * The top set has praise, comment and share. The bottom set has praise and comment here, and
     * its share key, DETAIL_BOTTOM_SHARE_EVENT, is declared much further down.
     */
    public static final String ENTER_DETAIL_EVENT = "enter_detail_event";
    public static final String DETAIL_TOP_PRAISE_EVENT = "detail_top_praise_event";
    public static final String DETAIL_TOP_COMMENT_EVENT = "detail_top_comment_event";
    public static final String DETAIL_TOP_SHARE_EVENT = "detail_top_share_event";
    public static final String DETAIL_BOTTOM_PRAISE_EVENT = "detail_bottom_praise_event";
    public static final String DETAIL_BOTTOM_COMMENT_EVENT = "detail_bottom_comment_event";

    public static String HOT_TAB_SHOW = "hot_tab_show";
    public static String LASTEST_TAB_SHOW = "lastest_tab_show";

    /**
     * The two values start with different words, share_ versus shared_. A prefix test on
     * share_invite misses the show key.
     */
    public static final String SHARE_INVITE_CLICK = "share_invite_click";   //我页面分享邀请码
    public static final String SHARED_INVITE_SHOW = "shared_invite_show";

    public static final String CHECK_UPDATE_CLICK = "check_update_click";

    /**
     * The four TAGGING_DIALOG_ keys share tagging_dialog_ and differ in show, ok, cancel and
     * refresh. Only show lacks a _click ending.
     */
    public static final String TAGGING_DIALOG_SHOW = "tagging_dialog_show";
    public static final String TAGGING_DIALOG_OK_CLICK = "tagging_dialog_ok_click";
    public static final String TAGGING_DIALOG_CANCEL_CLICK = "tagging_dialog_cancel_click";
    public static final String TAGGING_DIALOG_REFRESH_CLICK = "tagging_dialog_refresh_click";

    public static final String SHARE_JINGCAISHUNJIAN = "share_jingcaishunjian";

    public static final String START_LIVE_WITH_TOPIC_CLICK = "start_live_with_topic_click";
    public static final String CHANGE_FENGMIANTU = "change_fengmiantu";

    public static final String SEARCH_CLICK = "search_click";

    public static final String SCHOOL_SEARCH_CLICK = "school_search_click";

    /**
     * Separate from NEW_USER_LEVEL_NEWUSER_ENTER and _CLICK near the top. All four start with
     * new_user_level_.
     */
    public static String NEW_USER_LEVEL_SUNSHINE_RANK_ENTER = "new_user_level_sunshine_rank_enter";
    public static String NEW_USER_LEVEL_SUNSHINE_RANK_CLICK = "new_user_level_sunshine_rank_click";

    public static String LOCAL_SELECT_GENDER_MALE = "local_select_gender_male";
    public static String LOCAL_SELECT_GENDER_FEMALE = "local_select_gender_female";
    public static String LOCAL_SELECT_GENDER_ALL = "local_select_gender_all";

    /**
     * This value starts with an uppercase L while its neighbours are lower case. Because string
     * comparison is case-sensitive, local_click_enter would not match it.
     */
    public static String LOCAL_CLICK_ENTER = "Local_click_enter";
    public static String LOCAL_SLIDE_ENTER = "local_slide_enter";
    public static String LOCAL_ENTER_LIVINGROOM = "local_enter_livingroom";
    public static String LOCAL_SLIDE_LIVINGROOM = "local_slide_livingroom";
    public static String LOCAL_ENTER_CLICK_LOCAL = "local_enter_click_local";
    public static String LOCAL_ENTER_CLICK_CITY = "local_enter_click_city";

    public static String LOCAL_ENTER_GENDER_MALE = "local_enter_gender_male";

    /**
     * Partner of LOGIN_JUMP_WEIBO_SUCC near the top. The two values differ only in weixin versus
     * weibo.
     */
    public static final String LOGIN_JUMP_WEIXIN_SUCC = "login_jump_weixin_succ";

    /**
     * play_record is a prefix of play_recording_close_btn_click as well as the play_record_ keys.
     * startsWith("play_record") matches all of them, but startsWith("play_record_") leaves out the
     * recording key.
     */
    public static final String PLAY_RECORDING_CLOSE_BTN_CLICK = "play_recording_close_btn_click";
    public static final String PLAY_RECORD_SUB_BTN_CLICK = "play_record_sub_btn_click";
    public static final String PLAY_RECORD_SUCCESS = "play_record_success";
    public static final String PLAY_RECORD_FLY_SEND = "play_record_fly_send";
    public static final String PLAY_RECORD_FLY_CLICK = "play_record_fly_click";
    public static final String PLAY_RECORD_MEMENT_CLICK = "play_record_mement_click";
    public static final String PLAY_RECORD_CLEAR_SCREEN_CLICK = "play_record_clear_screen_click";

    public static final String SHARE_PAGE_NOSHARE_FINISH_BTN_CLICK = "share_page_noshare_finish_btn_click";

    public static final String SHORT_VIDEO_MAIN_ENTRANCE_CLICK = "short_video_main_entrance_click";
    public static final String SHORT_VIDEO_SPECIAL_CLICKED = "short_video_special_clicked";

    /**
     * local_record_video_click is a prefix of the _click_close, _click_change_cover and
     * _click_per_ keys. Only equals picks out the plain click.
     */
    public static final String LOCAL_RECORD_VIDEO_CLICK = "local_record_video_click";
    public static final String LOCAL_RECORD_VIDEO_LESS_TEN_SECOND = "local_record_video_less_ten_second";
    public static final String LOCAL_RECORD_VIDEO_TOTAL_SECONDS = "local_record_video_total_seconds";
    public static final String LOCAL_RECORD_VIDEO_SUCCESS_PREVIEW = "local_record_video_success_preview";
    /**
     * The only live_ key in the local_record_video_ run. It sits outside any local_record_video_
     * prefix match.
     */
    public static final String LIVE_RECORD_VIDEO_SUCCESS_PREVIEW = "live_record_video_success_preview";
    public static final String LOCAL_RECORD_VIDEO_CLICK_CLOSE = "local_record_video_click_close";
    public static final String LOCAL_RECORD_VIDEO_PREVIEW_CLICK_CLOSE = "local_record_video_preview_click_close";
    public static final String LOCAL_RECORD_VIDEO_PREVIEW_CLICK_PLAY = "local_record_video_preview_click_play";
    public static final String LOCAL_RECORD_VIDEO_PREVIEW_CLICK_DELETE = "local_record_video_preview_click_delete";
    public static final String LOCAL_RECORD_VIDEO_PREVIEW_SEEKBAR_DRAG = "local_record_video_preview_seekbar_drag";
    public static final String LOCAL_RECORD_VIDEO_PREVIEW_DONEXT = "local_record_video_preview_donext";
    public static final String LOCAL_RECORD_VIDEO_SHARE_DESC_COUNT = "local_record_video_share_desc_count";
    public static final String LOCAL_RECORD_VIDEO_SHARE_CLICK_CLOSE = "local_record_video_share_click_close";
    public static final String LOCAL_RECORD_VIDEO_SHARE_BUTTON_CLICK = "local_record_video_share_button_click";
    public static final String LOCAL_RECORD_VIDEO_SHARE_SUCCESS = "local_record_video_share_success";
    public static final String LOCAL_RECORD_VIDEO_ADD_TOPIC = "local_record_video_add_topic";
    /**
     * Completes the bottom detail set next to DETAIL_BOTTOM_PRAISE_EVENT and
     * DETAIL_BOTTOM_COMMENT_EVENT.
     */
    public static final String DETAIL_BOTTOM_SHARE_EVENT = "detail_bottom_share_event";
    public static final String WONDERFUL_CUT_LIVE = "wonderful_cut_live";
    public static final String WONDERFUL_CUT_PLAY = "wonderful_cut_play";
    public static final String SHARE_ACHIVEMENT = "share_achivement";
    public static final String HOME_CLICK = "home_click";
    public static final String RECOMMEND_LIVE_CLICK = "recommend_live_click";
    //小能
    public static String XIAONENG_CHAT_LIVE_ANCHOR_SERVICE = "xiaoneng_chat_live_anchor_service";
    public static String XIAONENG_CHAT_ACCOUNTS_ANCHOR_SERVICE = "xiaoneng_chat_accounts_anchor_service";
    public static String XIAONENG_CHAT_RECHARGE_ANCHOR_SERVICE = "xiaoneng_chat_recharge_anchor_service";
    public static String XIAONENG_CHAT_FAMILY_ANCHOR_SERVICE = "xiaoneng_chat_family_anchor_service";
    public static String XIAONENG_CHAT_COMPLAINT_ANCHOR_SERVICE = "xiaoneng_chat_complaint_anchor_service";
    public static String XIAONENG_CHAT_OTHER_ANCHOR_SERVICE = "xiaoneng_chat_other_anchor_service";
    public static String XIAONENG_CHAT_ANCHOR_SERVICE = "xiaoneng_chat_anchor_service";
    public static String XIAONENG_CHAT_VIP_ANCHOR_SERVICE = "xiaoneng_chat_vip_anchor_service";
    public static final String PUBLISH_FEED_CLICK = "publish_feed_click";
    /**
     * The DAKA_CLICK_ keys share daka_click_ and differ in entry, choose, save and share.
     */
    public static final String DAKA_CLICK_ENTRY = "daka_click_entry";
    public static final String DAKA_CLICK_CHOOSE = "daka_click_choose";
    public static final String DAKA_CLICK_SAVE = "daka_click_save";
    public static final String DAKA_CLICK_SHARE = "daka_click_share";

    /**
     * The TAG_CHOICE_ keys come as show, close, submit and keyword. All end in _event.
     */
    public static final String TAG_CHOICE_SHOW_EVENT = "tag_choice_show_event";
    public static final String TAG_CHOICE_CLOSE_EVENT = "tag_choice_close_event";
    public static final String TAG_CHOICE_SUBMIT_EVENT = "tag_choice_submit_event";
    public static final String TAG_CHOICE_KEYWORD_EVENT = "tag_choice_keyword_event";
    public static final String PLAY_RECORD_NEW_BTN_CLICK = "play_record_new_btn_click";
    /**
     * snapshot_btn_click is a suffix of live_snapshot_btn_click, so an endsWith test on the first
     * value matches both keys.
     */
    public static final String SNAPSHOT_BTN_CLICK = "snapshot_btn_click";//录播截图
    public static final String LIVE_SNAPSHOT_BTN_CLICK = "live_snapshot_btn_click";//直播截图
    public static final String LOGIN_WECHAT_SUCC = "login_wechat_succ";
    /**
     * Profile and tab keys come under two prefixes, personal_ and me_. The dynamic tab for the
     * personal_ side, PERSONAL_DYNAMIC_TAB_CLICK, is declared further down.
     */
    public static final String PERSONAL_FOLLOWS_TAB_CLICK = "personal_follows_tab_click";//个人中心关注tab点击
    public static final String PERSONAL_PROFILE_TAB_CLICK = "personal_profile_tab_click";
    public static final String ME_DYNAMIC_TAB_CLICK = "me_dynamic_tab_click";
    public static final String ME_PROFILE_TAB_CLICK = "me_profile_tab_click";


    /**
     * The three REG_ keys and MOBILE_PWD_LOGIN_BTN_CLICK all end in _btn_click. FORGET_PWD_CLICK
     * does not.
     */
    public static final String REG_NICKNAME_NEXT_BTN_CLICK = "reg_nickname_next_btn_click";
    public static final String REG_MOBILE_PWD_NEXT_BTN_CLICK = "reg_mobile_pwd_next_btn_click";
    public static final String REG_INPUT_YZM_NEXT_BTN_CLICK = "reg_input_yzm_next_btn_click";
    public static final String MOBILE_PWD_LOGIN_BTN_CLICK = "mobile_pwd_login_btn_click";
    public static final String FORGET_PWD_CLICK = "forget_pwd_click";

    public static final String LIVE_PREPARE_SELECT_LIVE = "live_prepare_select_live";
    public static final String LIVE_PREPARE_SELECT_VIDEO = "live_prepare_select_video";

    public static final String ONCLICK_MYZUOJIA="onclick_myzuojia";
    public static final String ENTER_CHARGE_PAGE_FROM_ZUOJIAO_H5="enter_charge_page_from_zuojiao_h5";
    public static final String ONCLICK_EXTEND_ZUOJIAO_VALIDTIME="onclick_extend_zuojiao_validtime";
    public static final String CLICK_MOMENTS_HIGHLIGHTS="click_moments_highlights";
    public static final String CLICK_HIGHLIGHTS_DETAILS="click_highlights_details";
    public static final String ROOMVIEW_MOMENT="roomview_moment";

    public static final String VIP_SHARE_NOTICE = "vip_share_notice";
    public static final String GIFT_RENDER_FAILURE="gift_render_failure";

    /**
     * Both first_charge_ keys share that prefix. The second ends in _chargepage rather than a
     * click or show word.
     */
    public static final String FIRST_CHARGE_DIALOG_SHOW = "first_charge_dialog_show";
    public static final String FIRST_CHARGE_ENTER_CHARGEPAGE = "first_charge_enter_chargepage";

    public static final String YEARBAG_LISTBAR = "yearbag_listbar";
    public static final String YEARBAG_TOROOM = "yearbag_toroom";
    public static final String YEARBAG_LIST_CLICK = "yearbag_list_click";
    public static final String YEARBAG_NOTICE = "yearbag_notice";
    public static final String YEARBAG_CLICK = "yearbag_click";

    /**
     * local_record_video_select_topic is not a prefix of local_record_video_total_select_topic,
     * since total comes first. LOCAL_RECORD_VIDEO_ADD_TOPIC earlier is a third separate topic key.
     */
    public static final String LOCAL_RECORD_VIDEO_TOTAL_SELECT_TOPIC = "local_record_video_total_select_topic";
    public static final String LOCAL_RECORD_VIDEO_SELECT_TOPIC = "local_record_video_select_topic";
    public static final String LOCAL_RECORD_VIDEO_CLICK_CHANGE_COVER = "local_record_video_click_change_cover";
    public static final String LOCAL_RECORD_VIDEO_SELECT_GIFT_FRAME = "local_record_video_select_gift_frame";

    /**
     * FESTIVAL and STAR each also have a _choice key below, e.g. short_video_festival_clicked and
     * short_video_festival_choice. The two share short_video_festival_ as a prefix.
     */
    public static final String SHORT_VIDEO_FACEU_CLICKED = "short_video_faceu_clicked";
    public static final String SHORT_VIDEO_SOFTEN_CLICKED = "short_video_soften_clicked";
    public static final String SHORT_VIDEO_GIFT_CLICKED = "short_video_gift_clicked";
    public static final String SHORT_VIDEO_FESTIVAL_CLICKED = "short_video_festival_clicked";
    public static final String SHORT_VIDEO_STAR_CLICKED = "short_video_star_clicked";

    public static final String SHORT_VIDEO_SAVE_CLICKED = "short_video_save_clicked";

    /**
     * A two-by-two grid of faceu or gift crossed with no_record or recording.
     * local_record_video_click_per_faceu_ is the shared prefix of the first pair.
     */
    public static final String LOCAL_RECORD_VIDEO_CLICK_PER_FACEU_NO_RECORD = "local_record_video_click_per_faceu_no_record";
    public static final String LOCAL_RECORD_VIDEO_CLICK_PER_FACEU_RECORDING = "local_record_video_click_per_faceu_recording";
    public static final String LOCAL_RECORD_VIDEO_CLICK_PER_GIFT_NO_RECORD = "local_record_video_click_per_gift_no_record";
    public static final String LOCAL_RECORD_VIDEO_CLICK_PER_GIFT_RECORDING = "local_record_video_click_per_gift_recording";
    /**
     * local_record_video_one_key_beauty and local_record_video_beauty_value are separate keys.
     * LOCAL_RECORD_VIDEO_SHOULIAN_VALUE shares the _value ending with the latter.
     */
    public static final String LOCAL_RECORD_VIDEO_ONE_KEY_BEAUTY = "local_record_video_one_key_beauty";
    public static final String LOCAL_RECORD_VIDEO_BEAUTY_VALUE = "local_record_video_beauty_value";
    public static final String LOCAL_RECORD_VIDEO_SHOULIAN_VALUE = "local_record_video_shoulian_value";

    public static final String SHORT_VIDEO_FESTIVAL_CHOICE = "short_video_festival_choice";
    public static final String SHORT_VIDEO_STAR_CHOICE = "short_video_star_choice";
    /**
     * Open and close location form one pair and front and back camera another. These are separate
     * keys from BEFORELIVE_REVERSAL near the top.
     */
    public static final String LIVE_PREPARE_CLOSE_LOCATION = "live_prepare_close_location";  //关闭定位
    public static final String LIVE_PREPARE_OPEN_LOCATION = "live_prepare_open_location";    //打开定位
    public static final String LIVE_PREPARE_FRONT_CAMERA = "live_prepare_front_camera";     //前置摄像头
    public static final String LIVE_PREPARE_BACK_CAMERA = "live_prepare_back_camera";       //后置摄像头
    public static final String LIVE_PREPARE_ADD_TOPIC_SUCCESS = "live_prepare_add_topic_success";   //成功点击添加话题

    public static final String ENTER_PERSONAL_ACTIVITY_EVENT = "enter_personal_activity_event";
    public static final String PERSONAL_DYNAMIC_TAB_CLICK = "personal_dynamic_tab_click";

    public static final String LOGIN_PHONE_LOGIN_CLICK = "login_phone_login_click";     //电话登录中直接登录按钮点击

    /**
     * LIVE_STUDIO_ and FLOATING_ both have CAMERA, PRIVATIE and MIC. live_studio_camera is a
     * prefix of live_studio_camera_turnaround.
     */
    public static final String LIVE_STUDIO_CAMERA="live_studio_camera";
    public static final String LIVE_STUDIO_CAMERA_TURNAROUND="live_studio_camera_turnaround";
    public static final String LIVE_STUDIO_PRIVATIE="live_studio_privatie";
    public static final String LIVE_STUDIO_SHARE="live_studio_share";
    public static final String LIVE_STUDIO_HOST="live_studio_host";
    public static final String LIVE_STUDIO_MIC="live_studio_mic";
    public static final String LIVE_START_SUCCESS="live_start_success";
    public static final String FLOATING_CAMERA="floating_camera";
    public static final String FLOATING_PRIVATIE="floating_privatie";
    public static final String FLOATING_MIC="floating_mic";
    public static final String FLOATING_MESSAGE_BOARD="floating_message_board";
    public static final String FLOATING_FUNCTION_BAR="floating_function_bar";
    public static final String FLOATING_HOME="floating_home";
    public static final String LOGIN_PHONE_SUCC="login_phone_succ";
    public static final String LIVING_CLICK_PRAISE="living_click_praise";
    /**
     * focuse_event is a suffix of cancel_focuse_event, so an endsWith test on FOCUSE_EVENT's value
     * also matches the cancel key.
     */
    public static final String FOCUSE_EVENT = "focuse_event";
    public static final String CANCEL_FOCUSE_EVENT = "cancel_focuse_event";

    //分享统计
    public static final String SHARE_EVENT = "share_event";
    public static final String AUTHOR_SHARE_CLICK = "author_share_click";
    public static final String FEED_SHARE_CLICK = "feed_share_click";
    public static final String LIVE_FINISH_SHARE_CLICK = "live_finish_share_click";
    public static final String WATCH_SHARE_CLICK = "watch_share_click";
    public static final String SHARE_CONTENT_SUCCESS = "share_content_success";
    public static final String SHARE_CONTENT_FAILED = "share_content_failed";
    public static final String SHARE_CONTENT_CANCEL = "share_content_cancel";

    public static final String LIVINGPREPARE_SHARE_CONTENT_EVENT = "livingprepare_share_content_event";

    /**
     * record_feiping_open shares the record_feiping_ prefix with RECORD_FEIPING_SEND at the top of
     * the class. The host and viewer click keys differ only in that word.
     */
    public static final String RECORD_COMMENTS_BLOCK = "record_comments_block";
    public static final String RECORD_ADD_BLACKLIST = "record_add_blacklist";
    public static final String RECORD_HOST_CLICK_FEIPING = "record_host_click_feiping";
    public static final String RECORD_VIEWER_CLICK_FEIPING = "record_viewer_click_feiping";
    public static final String RECORD_FEIPING_OPEN = "record_feiping_open";

    // 统计事件 (StatTracker)
    public static final String BACKGROUND_CONFIG = "background_config";
    public static final String CHANNEL_LIVE_EVENT = "channel_live_event";
    public static final String CHANNEL_TYPE_EVENT = "channel_type_event";
    public static final String CHANNEL_UID_EVENT = "channel_uid_event";
    /**
     * default_follow_screen and DEFAULT_FOLLOW_CLICK's default_follow_click share default_follow_
     * but are separate keys.
     */
    public static final String DEFAULT_FOLLOW_SCREEN = "default_follow_screen";
    public static final String DEFAULT_LOCATION = "default_location";
    public static final String DISTANCE_ALT_EVENT = "distance_alt_event";
    public static final String DISTANCE_EVENT = "distance_event";
    /**
     * Download start, pause, resume and finish share download_.
     */
    public static final String DOWNLOAD_FINISH = "download_finish";
    public static final String DOWNLOAD_PAUSE = "download_pause";
    public static final String DOWNLOAD_RESUME = "download_resume";
    public static final String DOWNLOAD_START = "download_start";
    public static final String FRESH_NEWS = "fresh_news";
    public static final String GAME_CLOSE = "game_close";
    public static final String GAME_ENTRY_CLICK = "game_entry_click";
    public static final String GIFT_TAG_EVENT = "gift_tag_event";
    /**
     * The INTERACTION_ keys are show, enter and finish, all starting with interaction_.
     */
    public static final String INTERACTION_ENTER = "interaction_enter";
    public static final String INTERACTION_FINISH = "interaction_finish";
    public static final String INTERACTION_SHOW = "interaction_show";
    public static final String LIVE_COLLAPSE = "live_collapse";
    /**
     * live_loaded_event is not a prefix of live_loaded_check_event or live_loaded_report_event.
     * The three share only live_loaded_.
     */
    public static final String LIVE_LOADED_CHECK_EVENT = "live_loaded_check_event";
    public static final String LIVE_LOADED_EVENT = "live_loaded_event";
    public static final String LIVE_LOADED_REPORT_EVENT = "live_loaded_report_event";
    public static final String LIVE_SHARE = "live_share";
    public static final String LIVE_UID_EVENT = "live_uid_event";
    public static final String NEARBY_COUNTS = "nearby_counts";
    public static final String OPPOSE = "oppose";
    /**
     * recharge_type is a prefix of RECHARGE_TYPE_CILCK's value, so startsWith("recharge_type")
     * matches both keys.
     */
    public static final String RECHARGE_TYPE = "recharge_type";
    public static final String ROLE_ID = "role_id";
    public static final String SONG_CLICK = "song_click";
    /**
     * super_tag_ is also the start of SUPER_TAG_CLICK and SUPER_TAG_LIVE_CLICK declared earlier.
     */
    public static final String SUPER_TAG_EVENT = "super_tag_event";
    public static final String TAG_LIVE_EVENT = "tag_live_event";
    /**
     * uid_event is a suffix of channel_uid_event and live_uid_event. endsWith("uid_event")
     * therefore matches all three keys.
     */
    public static final String UID_EVENT = "uid_event";
}
