package com.bralefen.live.prepare;

/**
 * Receives the stream name and user sign of the created stream, closes the progress dialog and
 * goes live with them.
 */
public class StreamCreateCallback {
    final PrepareLiveActivity activity;

    StreamCreateCallback(PrepareLiveActivity activity) {
        this.activity = activity;
    }

    public void onStreamCreated(String sn, String usign) {
        activity.sn = sn;
        activity.usign = usign;
        activity.stopPreview();
        activity.startLive();
    }
}
