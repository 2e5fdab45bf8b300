/*
 * Stand-in for the streaming SDK's com.qihoo.livecloud.LiveCloudRecorder, a host that can't be
 * had. It pushes nothing: it accepts the input settings, starts and stops, counts the encoded
 * video frames (and their bytes) the app hands it while started, and reports through its callback
 * the events the app handles: 7 when the push has started, 3 when the network is lost while
 * pushing (from the system's connectivity broadcasts), -200 when started without audio settings.
 */
package com.qihoo.livecloud;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.livecloud.recorder.callback.RecorderCallBack;
import com.qihoo.livecloud.recorder.setting.MediaSettings;
import com.qihoo.livecloud.tools.LiveCloudConfig;

public class LiveCloudRecorder {
    public static final int EVENT_NO_AUDIO = -200;
    public static final int EVENT_NETWORK_LOST = 3;
    public static final int EVENT_PUSH_STARTED = 7;

    private static int count = 0;
    private final int index;
    private final boolean hardEncode;
    private final LiveCloudConfig config = new LiveCloudConfig();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecorderCallBack callBack;
    private Context context;
    private int inputType;
    private MediaSettings settings;
    private boolean started;
    private boolean muted;
    private int autoAdjustState;
    private long videoFrames;
    private long videoBytes;
    private BroadcastReceiver networkReceiver;

    private LiveCloudRecorder(boolean hardEncode) {
        this.hardEncode = hardEncode;
        this.index = count++;
    }

    public static LiveCloudRecorder staticCreate(boolean hardEncode) {
        return new LiveCloudRecorder(hardEncode);
    }

    public LiveCloudConfig getConfig() {
        return config;
    }

    public void setCallBack(RecorderCallBack callBack) {
        this.callBack = callBack;
    }

    /** Input type 2 is the app's own frames; the settings describe audio and bitrate. */
    public int setInput(Application application, int inputType, Object input, MediaSettings settings) {
        this.context = application;
        this.inputType = inputType;
        this.settings = settings;
        return settings == null ? -1 : 0;
    }

    public int start() {
        if (started) {
            return 0;
        }
        if (settings == null || settings.getSampleRate() <= 0) {
            report(EVENT_NO_AUDIO, 0);
            return -1;
        }
        started = true;
        if (context != null) {
            networkReceiver = new NetworkReceiver();
            context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        report(EVENT_PUSH_STARTED, networkType());
        return 0;
    }

    public void stop(int reason) {
        started = false;
        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    public void release() {
        stop(0);
        callBack = null;
    }

    /** One encoded video frame (H.264) with its time in microseconds; counted, not sent. */
    public synchronized void writeVideo(byte[] frame, long timeUs, boolean keyFrame) {
        if (started) {
            videoFrames++;
            videoBytes += frame.length;
        }
    }

    public synchronized long getVideoFrames() {
        return videoFrames;
    }

    public synchronized long getVideoBytes() {
        return videoBytes;
    }

    public void setMute(boolean mute) {
        this.muted = mute;
    }

    public void setAutoAdjustState(int state) {
        this.autoAdjustState = state;
    }

    private int networkType() {
        if (context == null) {
            return 0;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() + 1 : 0;
    }

    private void report(final int event, final int netType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onRecorderEvent(event, netType, index);
                }
            }
        });
    }

    private class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (started && networkType() == 0) {
                report(EVENT_NETWORK_LOST, 0);
            }
        }
    }
}
