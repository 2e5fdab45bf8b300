package com.bralefen.capture.manager;

import com.qihoo.livecloud.LiveCloudRecorder;

/**
 * What the room controls and the floating bar ask of the running capture: state 4 is private mode
 * (black frames are pushed), 5 back to normal; muting the microphone; the reason of an interrupt;
 * and who hears of capture errors.
 */
public class CaptureManager {
    private static final CaptureManager instance = new CaptureManager();
    private volatile int state;
    private volatile boolean muted;
    private volatile int interruptReason;
    private CaptureListener listener;
    private LiveCloudRecorder recorder;

    public static CaptureManager getInstance() {
        return instance;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public synchronized void setMuted(boolean muted) {
        this.muted = muted;
        if (recorder != null) {
            recorder.setMute(muted);
        }
    }

    /** The recorder of the live; the mute state is applied to it at once. */
    public synchronized void setRecorder(LiveCloudRecorder recorder) {
        this.recorder = recorder;
        if (recorder != null) {
            recorder.setMute(muted);
        }
    }

    public synchronized LiveCloudRecorder getRecorder() {
        return recorder;
    }

    public void setListener(CaptureListener listener) {
        this.listener = listener;
    }

    public void setInterruptReason(int reason) {
        this.interruptReason = reason;
    }

    public void notifyError(int type, int netType) {
        CaptureListener l = listener;
        if (l != null) {
            l.onCaptureError(type, netType);
        }
    }
}
