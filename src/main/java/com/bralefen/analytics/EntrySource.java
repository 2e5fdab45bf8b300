package com.bralefen.analytics;

/**
 * Constant order fixes each ordinal(). Inserting a constant in the middle shifts the ordinal() of
 * every later one, while name() stays the same. videoFrom keeps its mixed case in name().
 */
public enum EntrySource {
    FOCUSES,//关注列表
    CHOICE,//精彩录播
    EXPLORE_LIVE,//发现直播
    EXPLORE_HOT,//热门
    STAR,//个人中心,主播前端
    PERSON,//个人中心，观众
    TOPIC,//从话题入口进入
    NOTIFICATION,//消息通知
    LATEST,//最新
    SQUARE,//广场
    TOPICLIST,//话题
    EXPLORE_HOT_ONE_COLUMN,//推荐-单列 普通
    EXPLORE_HOT_ONE_COLUMN_RECOMMAN,//推荐-单列 推荐语
    EXPLORE_HOT_AD,//推荐-热门 广告
    videoFrom,//录播页点头像进直播间
    COMMAND,//通过分享出来的链接进入
    EXPLORE_HOT_TWO_COLUMN,//推荐-双列 普通
    EXPLORE_HOT_TWO_COLUMN_RECOMMAN,//推荐-双列 推荐语

    DISCOVERY,//新发现页面进入

    EXPLORE_LOCAL_NEARBY,
    //本地的高热、最新
    EXPLORE_LOCAL_NEARBY_NEW,
    EXPLORE_LOCAL_NEARBY_HOT,

    EXPLORE_VIDEO,   //视频tab

    TOPIC_SCHOOL,

    SEARCH_RECOMMAND_LIVE,
    SEARCH_RECOMMAND_ANCHOR,

    NEWER_WELFARE,      //新手荣耀窗
}
