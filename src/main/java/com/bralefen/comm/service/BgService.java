package com.bralefen.comm.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bralefen.comm.im.Connection;
import com.bralefen.comm.im.ImLogger;
import com.bralefen.comm.util.ClientConfig;
import com.bralefen.comm.util.ProxyCredentials;

/**
 * Hosts the long connection (im) and serves it through the ServiceProxy binder.
 */
public class BgService extends Service {
    Connection im;
    private long traffic;
    private final BgServiceStub binder = new BgServiceStub(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        synchronized (this) {
            if (im != null) {
                im.shutdown();
                im = null;
            }
        }
        super.onDestroy();
    }

    /** Starts the connection with the account and config on the first call, and logs in again on later ones. */
    static void handleEvent(BgService service, ProxyCredentials credentials, ClientConfig config) {
        synchronized (service) {
            if (service.im == null) {
                service.im = new Connection(service, credentials, config);
                service.im.start();
            } else {
                service.im.connect(credentials, config);
            }
        }
    }

    void refreshTraffic() {
        long now = im.getTraffic();
        ImLogger.logDebug("BGS", "traffic " + (now - traffic));
        traffic = now;
    }

    void reconnect() {
        synchronized (this) {
            if (im != null) {
                im.connect();
            }
        }
    }
}
