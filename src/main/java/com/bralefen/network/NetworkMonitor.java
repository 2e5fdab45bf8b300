/*
 * Keeps a singleton that subscribes a listener to the game event bus and registers a receiver for
 * connectivity-change broadcasts. It also maps the current network type to a state code and label.
 * unregister2 undoes both registrations and then drops the singleton, so the next getInstance
 * builds a new monitor with a fresh receiver.
 */
package com.bralefen.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.bralefen.event.EventBusManager;
import com.bralefen.game.base.BaseApplication;

public class NetworkMonitor {
    private static NetworkMonitor instance = null;
    private BroadcastReceiver connectivityReceiver = null;

    private NetworkMonitor() {
        // The receiver is given a reference to this monitor when it is created.
        this.connectivityReceiver = new ConnectivityReceiver(this);
    }

    /**
     * The synchronized method and the inner block both lock the class object, so only one monitor
     * is created until unregister2 clears it.
     */
    public static synchronized NetworkMonitor getInstance() {
        NetworkMonitor networkMonitor;
        synchronized (NetworkMonitor.class) {
            if (instance == null) {
                instance = new NetworkMonitor();
            }
            networkMonitor = instance;
        }
        return networkMonitor;
    }

    public void register2(Object listener) {
        if (!EventBusManager.getInstance().getGameBus().isRegistered(listener)) {
            EventBusManager.getInstance().getGameBus().register(listener);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver is registered on every call without any check, so each register2 needs a
        // matching unregister2.
        BaseApplication.getInstance().registerReceiver(this.connectivityReceiver, filter);
    }

    public void unregister2(Object listener) {
        // Exceptions are swallowed, so unregistering a receiver that is not registered, which
        // Android reports by throwing, does not escape.
        try {
            if (EventBusManager.getInstance().getGameBus().isRegistered(listener)) {
                EventBusManager.getInstance().getGameBus().unregister(listener);
            }
            if (this.connectivityReceiver != null) {
                BaseApplication.getInstance().unregisterReceiver(this.connectivityReceiver);
            }
        } catch (Exception e) {
        }
        // The field is cleared even if unregistering failed, and code that still holds the old
        // monitor keeps the old receiver.
        instance = null;
    }

    public NetWorkBean getNetworkState(Context context) {
        NetWorkBean bean = new NetWorkBean();
        // The no-network state and label are set up front, before the switch.
        bean.state = 0;
        bean.name = "没有网络";
        // The type codes and state codes differ: type 5 gives state 3 with the 4G label, and type
        // 4 gives state 4 with the WIFI label. Type 1, or any unlisted type, gives -1 with the
        // unknown label.
        switch (NetworkUtils2.getNetworkType2(context)) {
            case 0:
                bean.state = 0;
                bean.name = "没有网络";
                return bean;
            case 2:
                bean.state = 1;
                bean.name = "2G网络";
                return bean;
            case 3:
                bean.state = 2;
                bean.name = "3G网络";
                return bean;
            case 4:
                bean.state = 4;
                bean.name = "WIFI网络";
                return bean;
            case 5:
                bean.state = 3;
                bean.name = "4G网络";
                return bean;
            default:
                bean.state = -1;
                bean.name = "未知网络";
                return bean;
        }
    }
}
