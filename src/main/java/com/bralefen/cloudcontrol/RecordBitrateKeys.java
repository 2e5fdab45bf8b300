/*
 * Key strings for the recording encode bitrate at 720p and 360p.
 */
package com.bralefen.cloudcontrol;

public interface RecordBitrateKeys {

    String RECORD_ENCODE_BITRATE_720P = "helper_record_encode_bitrate_720p";

    String RECORD_ENCODE_BITRATE_360P = "helper_record_encode_bitrate_360p";
}
