package com.bralefen.capture.live;

import android.os.SystemClock;

/**
 * The running live as the capture screen sees it: when the push started (for the duration sent
 * with /live/stop), and whether the flash and the sound are on.
 */
public class LiveEventHandler {
    private long pushStartTime;
    private boolean flashOn;
    private boolean soundOn = true;

    public void onPushStarted() {
        if (pushStartTime == 0) {
            pushStartTime = SystemClock.elapsedRealtime();
        }
    }

    public void setFlashOn(boolean flashOn) {
        this.flashOn = flashOn;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    /** Seconds since the push started; 0 when it never started. */
    public int getDuration() {
        return pushStartTime == 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - pushStartTime) / 1000);
    }

    public void release() {
        pushStartTime = 0;
        flashOn = false;
        soundOn = true;
    }
}
