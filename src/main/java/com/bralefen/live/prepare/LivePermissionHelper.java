/*
 * Checks four runtime permissions and requests only the ones not yet granted, in one batch. The
 * activity forwards its permission result to onPermissionsResult, which only shows a toast when
 * audio recording was refused. canDrawOverlays decides whether the floating bar may draw over
 * other apps.
 */
package com.bralefen.live.prepare;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.bralefen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions a live needs (request 10086) and tells whether the floating bar
 * may draw over other apps.
 */
class LivePermissionHelper {
    private static final int REQUEST_CODE_PERMISSIONS = 10086;
    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    final PrepareLiveActivity activity;

    LivePermissionHelper(PrepareLiveActivity activity) {
        this.activity = activity;
    }

    void checkPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When all four are already granted no request is made, so no result callback follows.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        }
    }

    void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return;
        }
        // Both lengths bound the loop because the result arrays can come back empty when the
        // request is interrupted; other refused permissions pass without a message.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])
                    && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(activity, "请开启应用录音权限");
            }
        }
    }

    boolean canDrawOverlays() {
        // Below API 23 the overlay permission is granted at install, and the short-circuit keeps
        // Settings.canDrawOverlays, which exists only from 23, from being called there.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(activity);
    }
}
