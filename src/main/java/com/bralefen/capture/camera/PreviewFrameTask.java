/*
 * Handles one queued frame on the executor: converts it to the frame size with the preview's
 * orientation, hands it to the filter, then returns the buffer to the camera.
 */
package com.bralefen.capture.camera;

import com.bralefen.jni.LibYuv;

class PreviewFrameTask implements Runnable {
    final CameraPreview2 preview;

    PreviewFrameTask(CameraPreview2 cameraPreview) {
        preview = cameraPreview;
    }

    @Override
    public void run() {
        // When previewing is false the task does nothing and leaves the queue alone; closeCamera
        // clears it afterwards.
        if (preview.previewing) {
            byte[] poll = preview.bufferQueue.poll();
            if (preview.frameFilter != null) {
                // Needs frameWidth*frameHeight*3/2 bytes, for example 1382400 for 720x1280, and is
                // reallocated only when that size changes.
                if (preview.scaledBuffer == null || preview.scaledBuffer.length != ((preview.config.frameWidth * preview.config.frameHeight) * 3) / 2) {
                    preview.scaledBuffer = new byte[(((preview.config.frameWidth * preview.config.frameHeight) * 3) / 2)];
                }
                LibYuv.nv21ScaleRotationI420(poll, preview.config.previewWidth, preview.config.previewHeight, preview.scaledBuffer, preview.config.frameWidth, preview.config.frameHeight, preview.previewOrientation);
                preview.frameFilter.onFrame(preview.scaledBuffer, preview.config.frameWidth, preview.config.frameHeight);
            }
            if (preview.camera != null) {
                preview.camera.addCallbackBuffer(poll);
            }
        }
    }
}
