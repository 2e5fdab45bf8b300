/*
 * Applies the mirrored flag to the activity's GL program when run, and does nothing while the
 * activity has no renderer; the new texture coordinates are used from the next draw.
 */
package com.bralefen.capture;

/** On the GL thread: front-camera frames are drawn mirrored. */
class SetMirroredTask implements Runnable {
    final CaptureActivity activity;
    final boolean mirrored;

    SetMirroredTask(CaptureActivity activity, boolean mirrored) {
        this.activity = activity;
        this.mirrored = mirrored;
    }

    @Override
    public void run() {
        if (activity.glRenderer != null) {
            activity.glRenderer.getProgram().setMirrored(mirrored);
        }
    }
}
