package com.bralefen.capture.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

/**
 * Holds the one MediaProjection of the live. requestPermission asks the system (request 911);
 * the answer goes to onPermissionResult, which keeps the projection until release.
 */
public class ScreenCaptureHelper {
    public static final int REQUEST_CODE = 911;
    private static MediaProjectionManager projectionManager;
    private static MediaProjection projection;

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

    public static void release() {
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }
}
