package com.bralefen.capture.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.view.Surface;

/**
 * Holds the one MediaProjection of the live. requestPermission asks the system (request 911);
 * the answer goes to onPermissionResult, which keeps the projection until release. capture mirrors
 * the screen through it into a texture; setSurface points it elsewhere.
 */
public class ScreenCaptureHelper {
    public static final int REQUEST_CODE = 911;
    private static MediaProjectionManager projectionManager;
    private static MediaProjection projection;
    private static VirtualDisplay display;

    public static void requestPermission(Activity activity) {
        projectionManager = (MediaProjectionManager) activity.getApplicationContext()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    /** True when the user allowed the capture and the projection could be had. */
    public static boolean onPermissionResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || projectionManager == null) {
            return false;
        }
        projection = projectionManager.getMediaProjection(resultCode, data);
        return projection != null;
    }

    public static MediaProjection getProjection() {
        return projection;
    }

    /** Mirrors the screen at width x height into the texture; a texture made again replaces the last. */
    public static synchronized void capture(SurfaceTexture texture, int width, int height, int dpi) {
        if (projection == null) {
            return;
        }
        texture.setDefaultBufferSize(width, height);
        if (display == null) {
            // the platform (API 34 and up) wants a callback registered before a capture starts
            projection.registerCallback(new MediaProjection.Callback() {
            }, null);
            display = projection.createVirtualDisplay("live", width, height, dpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, new Surface(texture), null, null);
        } else {
            setSurface(new Surface(texture));
        }
    }

    /** Points the display at another surface (a texture's or an encoder's), releasing the last. */
    public static synchronized void setSurface(Surface surface) {
        if (display != null) {
            Surface last = display.getSurface();
            display.setSurface(surface);
            if (last != null) {
                last.release();
            }
        }
    }

    public static synchronized void release() {
        if (display != null) {
            setSurface(null);
            display.release();
            display = null;
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }
}
