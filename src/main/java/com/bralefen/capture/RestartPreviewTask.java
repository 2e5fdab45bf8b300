package com.bralefen.capture;

/** Retries opening the camera once more; a failure then ends the screen. */
class RestartPreviewTask implements Runnable {
    final CaptureActivity activity;

    RestartPreviewTask(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openCamera(true);
    }
}
