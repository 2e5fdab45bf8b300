/*
 * Key names for cloud-control entries: join texts for several level ranges and special cases,
 * helper switches and level settings, and one game-list key.
 */
package com.bralefen.cloudcontrol;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants that
 * any class can read.
 */
public interface CloudControlKeys {

    //直播间弹幕默认消息
    String DANMU_JOIN_TEXT = "danmu_join_text";  //弹幕消息默认
    String DANMU_LEVEL1_JOIN_TEXT = "danmu_level1_join_text"; //专属弹幕文案，等级1
    String DANMU_LEVEL2_JOIN_TEXT = "danmu_level2_join_text"; //专属弹幕文案，等级2
    /**
     * Neighbouring ranges share their end values, so these keys alone do not settle which text
     * levels 10, 20, 30 or 40 get.
     */
    String DANMU_LEVEL3_10_JOIN_TEXT = "danmu_level3_10_join_text"; //专属弹幕文案,等级3-10
    String DANMU_LEVEL10_20_JOIN_TEXT = "danmu_level10_20_join_text"; //专属弹幕文案,等级10-20
    String DANMU_LEVEL20_30_JOIN_TEXT = "danmu_level20_30_join_text"; //专属弹幕文案,等级20-30
    String DANMU_LEVEL30_40_JOIN_TEXT = "danmu_level30_40_join_text"; //专属弹幕文案,等级30-40
    String DANMU_LEVEL40_50_JOIN_TEXT = "danmu_level40_50_join_text"; //专属弹幕文案,等级40-50
    String DANMU_LEVEL50_MAX_JOIN_TEXT = "danmu_level50_max_join_text"; //专属弹幕文案,等级50以上
    String DANMU_DISCOVERY_JOIN_TEXT = "danmu_discovery_join_text"; //探索弹幕默认
    String DANMU_NEWWELFARE_JOIN_TEXT = "danmu_newwelfare_join_text";

    String HELPER_START_LIVE_CHANGE_PIC_MIN_LEVEL_CONFIG = "helper_start_live_change_pic_min_level_config"; //开播前换封面入驻资格等级
    String HELPER_REALNAME_VER_SWITCH_CONFIG = "helper_realname_ver_switch_config"; //实名认证开关
    String HELPER_REALNAME_FORCE_VER_CONFIG = "helper_realname_force_ver_config"; //强制实名认证开关


    String BRALEFEN_ASSISTANT_GAME_LIST = "bralefen_assistant_game_list";


}
