package com.bralefen.capture;

/** On the GL thread: the preview is laid out again for the camera's new display rotation. */
class ApplyOrientationTask implements Runnable {
    final CaptureActivity activity;
    final int orientation;

    ApplyOrientationTask(CaptureActivity activity, int orientation) {
        this.activity = activity;
        this.orientation = orientation;
    }

    @Override
    public void run() {
        activity.rotation = orientation;
        if (activity.glPreview != null && activity.incomingWidth > 0 && activity.incomingHeight > 0) {
            activity.glPreview.setVideoSize(activity.incomingHeight, activity.incomingWidth, (orientation % 180) == 0);
        }
    }
}
