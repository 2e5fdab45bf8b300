package com.bralefen.capture.manager;

/** Told when the capture or push fails, with the error type and network type. */
public interface CaptureListener {
    void onCaptureError(int type, int netType);
}
