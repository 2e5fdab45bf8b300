/*
 * Keeps one shared Connection for the process. The first getConnection call builds it from the
 * given context, credentials and config. Later calls reconnect that same object with the new
 * credentials and config instead of building another one.
 */
package com.bralefen.comm.im.connection;

import android.content.Context;

import com.bralefen.comm.util.ClientConfig;
import com.bralefen.comm.util.ProxyCredentials;
import com.bralefen.comm.im.ImLogger;

public class ConnectionManager {

    private static Connection instance = null;

    private static final Object lock = "_lock";

    public static Connection getConnection(
            Context context,
            ProxyCredentials credentials,
            ClientConfig config) {
        if (context == null || credentials == null || config == null) {
            throw new IllegalArgumentException("invalid arguments detected!!!");
        }
        synchronized (lock) {
            boolean created = false;
            if (instance == null) {
                instance = new ConnectionImpl(context, credentials, config);
                created = true;
            }
            ImLogger.logInfo("getConnection---0", "connection");
            // A freshly built instance is not told to connect here; only a reused one gets
            // connect(credentials, config).
            if (!created) {
                instance.connect(credentials, config);
                ImLogger.logInfo("getConnection---1", "switch acc ----account_info=" + credentials + "   client_config=" + config);
            }
        }
        return instance;
    }

    /**
     * Returns null until getConnection has run once.
     */
    public static Connection getInstance() {
        return instance;
    }
}
