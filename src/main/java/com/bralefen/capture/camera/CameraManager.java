/*
 * Finds legacy camera ids by facing, opens them under one shared lock, and computes the preview
 * rotation from the display rotation and the sensor orientation read through
 * CameraPreview2.fillCameraInfo. The open methods return null instead of throwing, so callers must
 * check the result.
 */
package com.bralefen.capture.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

/** Opens the legacy cameras by facing and works out how their preview must be rotated. */
public class CameraManager {
    /** Held while a camera is opened or released. */
    public static final Object LOCK = new Object();

    public Camera open(int cameraId) {
        synchronized (LOCK) {
            try {
                // Camera.open throws a RuntimeException when the camera is busy or can't be
                // opened; that becomes a null return here.
                return Camera.open(cameraId);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    public Camera openBackCamera() {
        return open(getCameraId(Camera.CameraInfo.CAMERA_FACING_BACK));
    }

    public Camera openFrontCamera() {
        return open(getCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT));
    }

    /** The id of the first camera with this facing (0 back, 1 front), else 0. */
    public static int getCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // With no camera of that facing, or no camera at all, id 0 comes back, so openFrontCamera
        // on a device with only a back camera opens camera 0.
        return 0;
    }

    public static boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }

    public static boolean hasFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    public boolean isFrontFacing(int cameraId) {
        // Ids outside 0 to count-1 answer false without querying the camera.
        if (cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
            return false;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /** Degrees to pass to Camera.setDisplayOrientation; without a context the display is upright. */
    public static int getDisplayOrientation(Context context, int cameraId) {
        int degrees = 0;
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        CameraInfoHolder holder = new CameraInfoHolder();
        CameraPreview2.fillCameraInfo(cameraId, holder);
        if (holder.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera's image is mirrored, so the summed angle is negated: a sensor at 270
            // with the display at 90 gives (360 - 0) % 360 = 0, and the same sensor upright gives
            // (360 - 270) % 360 = 90.
            return (360 - (holder.orientation + degrees) % 360) % 360;
        }
        // For a back camera, a sensor at 90 with the display at 0 gives 90; with the display at
        // 270 it gives (90 - 270 + 360) % 360 = 180.
        return (holder.orientation - degrees + 360) % 360;
    }
}
