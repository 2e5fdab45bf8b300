package com.bralefen.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralefen.event.EventBusManager;

/** Posts the new connection state on the game bus, where NetworkMonitor's listeners are registered. */
class ConnectivityReceiver extends BroadcastReceiver {

    final NetworkMonitor monitor;

    ConnectivityReceiver(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBusManager.getInstance().getGameBus().post(monitor.getNetworkState(context));
    }
}
