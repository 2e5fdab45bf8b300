package com.bralefen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralefen.capture.recorder.RecorderManager;

/**
 * Hears the system dialogs closing; "homekey" means the user went to the home screen, and the live
 * goes on capturing the screen in the background.
 */
public class HomeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))) {
            RecorderManager.getInstance().setForeground(false);
        }
    }
}
