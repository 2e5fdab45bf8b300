/*
 * Runs one location session. start creates the manager on first use, with address lookup on and
 * interval -1, and requests updates on the main looper through a LocationCallback. stop releases
 * the manager and sets it to null. startIfReady re-requests updates only while a manager exists
 * and started is false; nothing here resets started, so it re-requests at most once per helper.
 */
package com.bralefen.location;

import android.content.Context;
import android.os.Looper;

import com.norbelix.mobile.lbs.location.LocationClientOption;
import com.norbelix.mobile.lbs.location.QHLocationListener;
import com.norbelix.mobile.lbs.location.QHLocationManager;

/**
 * 定位助手
 */
public class LocationHelper {
    private QHLocationListener listener = new LocationCallback(this);

    private QHLocationManager locationClient;
    private LocationClientOption clientOptions;
    private Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    boolean started = false;

    final void startIfReady(){
        if (locationClient != null && clientOptions != null && !started) {
            locationClient.requestLocationUpdates(clientOptions, listener, Looper.getMainLooper());
            started = true;
        }
    }

    public void start(){
        if (locationClient == null) {
            locationClient = QHLocationManager.getInstance(context);
            clientOptions = new LocationClientOption();
            clientOptions.setNeedAddress(true);
            clientOptions.setInterval(-1L);
        }
        locationClient.requestLocationUpdates(clientOptions, listener, Looper.getMainLooper());
    }

    /**
     * clientOptions survives stop, but with the manager null, startIfReady does nothing until
     * start runs again.
     */
    public void stop(){
        if (locationClient != null) {
            locationClient.release();
            locationClient = null;
        }
    }
}
