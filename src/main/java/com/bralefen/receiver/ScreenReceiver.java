package com.bralefen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Tells its callback when the user is back at the device (screen on and unlocked). */
public class ScreenReceiver extends BroadcastReceiver {
    private TouchCallback callback;

    public void setCallback(TouchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) && callback != null) {
            callback.onTouched();
        }
    }
}
