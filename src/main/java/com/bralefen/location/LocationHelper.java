package com.bralefen.location;

import android.content.Context;
import android.os.Looper;

import com.norbelix.mobile.lbs.location.a_2;
import com.norbelix.mobile.lbs.location.d_2;
import com.norbelix.mobile.lbs.location.f_2;

/**
 * 定位助手
 */
public class LocationHelper {
    private a_2 listener = new LocationCallback(this);

    private f_2 locationClient;
    private d_2 clientOptions;
    private Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    boolean started = false;

    final void startIfReady(){
        if (locationClient != null && clientOptions != null && !started) {
            locationClient.a(clientOptions, listener, Looper.getMainLooper());
            started = true;
        }
    }

    public void start(){
        if (locationClient == null) {
            locationClient = f_2.a(context);
            clientOptions = new d_2();
            clientOptions.c(true);
            clientOptions.a(-1L);
        }
        locationClient.a(clientOptions, listener, Looper.getMainLooper());
    }

    public void stop(){
        if (locationClient != null) {
            locationClient.b();
            locationClient = null;
        }
    }
}
