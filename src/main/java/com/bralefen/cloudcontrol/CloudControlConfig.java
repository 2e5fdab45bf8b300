package com.bralefen.cloudcontrol;

import com.bralefen.event.AppPrefs;

import java.util.List;

/**
 * Reads lists out of a cloud-controlled group stored in AppPrefs.
 */
public class CloudControlConfig {

    /**
     * The string array under key in the JSON stored for group, or null when there is none.
     */
    public static List<String> getStringList(String group, String key) {
        return ControlManager.parseStringArray(AppPrefs.getString(group), key);
    }
}
