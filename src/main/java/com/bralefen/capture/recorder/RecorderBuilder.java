package com.bralefen.capture.recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bralefen.live.prepare.StreamCreateCallback;
import com.bralefen.user.UserPrefs;
import com.qihoo.livecloud.LiveCloudRecorder;

/**
 * Creates the push recorder of a new live. Its session id names the stream (sn), signed by the
 * logged-in user's usign; both reach the callback on the main thread.
 */
public class RecorderBuilder {
    private final StreamCreateCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RecorderBuilder(StreamCreateCallback callback) {
        this.callback = callback;
    }

    public LiveCloudRecorder createRecorder(Context context, boolean hardEncode) {
        LiveCloudRecorder recorder = LiveCloudRecorder.staticCreate(hardEncode);
        final String sn = recorder.getConfig().getSid();
        final String usign = UserPrefs.getUsign();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStreamCreated(sn, usign);
            }
        });
        return recorder;
    }
}
