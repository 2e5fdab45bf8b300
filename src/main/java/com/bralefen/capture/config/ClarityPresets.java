package com.bralefen.capture.config;

import com.bralefen.cloudcontrol.RecordBitrateKeys;
import com.bralefen.event.AppPrefs;

/**
 * Video sizes (portrait width x height) and bitrates of the qualities: index 0 is "高清" (720p),
 * index 1 the other quality (360p). The bitrates come from cloud control when it has sent them.
 */
public class ClarityPresets {
    public static Preset[] presets = {
            new Preset(720, 1280, AppPrefs.getInt(RecordBitrateKeys.RECORD_ENCODE_BITRATE_720P, 1536 << 10)),
            new Preset(360, 640, AppPrefs.getInt(RecordBitrateKeys.RECORD_ENCODE_BITRATE_360P, 800 << 10))
    };

    public static class Preset {
        public final int width;
        public final int height;
        public final int bitrate;

        Preset(int width, int height, int bitrate) {
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
        }
    }
}
