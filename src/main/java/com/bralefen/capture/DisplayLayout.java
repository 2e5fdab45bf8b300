package com.bralefen.capture;

/** The size the preview is laid out at on the screen. */
class DisplayLayout {
    final CaptureActivity activity;
    int width;
    int height;

    DisplayLayout(CaptureActivity activity) {
        this.activity = activity;
    }
}
