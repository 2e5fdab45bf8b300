package com.bralefen.capture.launch;

import android.app.Activity;
import android.content.Intent;

import com.bralefen.capture.CaptureActivity;
import com.bralefen.capture.recorder.RecorderManager;

/** While a live is running, opening the app returns to the live instead of the splash screen. */
public class CaptureLaunchHelper {

    public static boolean shouldIntercept() {
        return RecorderManager.isStarted();
    }

    public static void intercept(Activity activity) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        activity.finish();
    }
}
