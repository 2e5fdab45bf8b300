package com.bralefen.capture;

/** On the GL thread: the size of the incoming camera frames; the next frame sets the program's. */
class SetOutputSizeTask implements Runnable {
    final CaptureActivity activity;
    final int width;
    final int height;

    SetOutputSizeTask(CaptureActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        activity.incomingWidth = width;
        activity.incomingHeight = height;
        activity.firstFrame = true;
        if (activity.glPreview != null) {
            activity.glPreview.setVideoSize(height, width, (activity.rotation % 180) == 0);
        }
    }
}
