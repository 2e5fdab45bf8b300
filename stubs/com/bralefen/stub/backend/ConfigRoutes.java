/*
 * Stand-in for the app's backend (which can't be had): the cloud config of SETTING's
 * http /config/multi.
 */
package com.bralefen.stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST /config/multi with {@code module=k1,k2,...}: data holds, for each asked key the backend has
 * a value for, {"value": text, "expire": seconds the app may keep it}. Keys it has no value for are
 * left out. The values are those of {@link BackendState#config}; the server starts with the
 * defaults below.
 */
public final class ConfigRoutes implements Routes {

    /** How long (seconds) the app may use a value before asking again. */
    public static final long EXPIRE = 3600;

    @Override
    public void register(Map<String, Route> paths) {
        paths.put("/config/multi", ConfigRoutes::multi);
        synchronized (BackendState.class) {
            if (BackendState.config.isEmpty()) {
                putDefaults();
            }
        }
    }

    /** The values the backend serves at start. */
    public static void putDefaults() {
        put("helper_realname_ver_switch_config", "1");
        put("helper_realname_force_ver_config", "0");
        put("helper_start_live_change_pic_min_level_config", "5");
        put("bralefen_assistant_game_list", "[{\"name\":\"Chess\"},{\"name\":\"Racing\"},{\"name\":\"Puzzle\"}]");
        put("danmu_join_text", "{\"danmu_level1_join_text\":\"is here!\",\"danmu_level2_join_text\":\"takes a seat!\"}");
        // in bit/s, as capture.config.ClarityPresets reads them: 1500 << 10 and 600 << 10
        put("helper_record_encode_bitrate_720p", "1536000");
        put("helper_record_encode_bitrate_360p", "614400");
        put("allow_save_cr_msg_log", "1");
    }

    /** Sets the value the backend serves for a key. */
    public static void put(String key, String value) {
        Map<String, Object> entry = new LinkedHashMap<String, Object>();
        entry.put("value", value);
        entry.put("expire", EXPIRE);
        BackendState.config.put(key, entry);
    }

    static void multi(Exchange ex) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        for (String key : ex.param("module", "").split(",")) {
            Map<String, Object> entry = BackendState.config.get(key.trim());
            if (entry != null) {
                data.put(key.trim(), entry);
            }
        }
        ex.ok(data);
    }
}
