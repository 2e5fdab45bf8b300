package com.bralefen.capture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralefen.capture.recorder.RecorderManager;

/** After the screen comes back on, the encoder sends a key frame so viewers get a clean picture. */
class ScreenStateReceiver extends BroadcastReceiver {
    final CaptureActivity activity;

    ScreenStateReceiver(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            RecorderManager.getInstance().flush();
        }
    }
}
