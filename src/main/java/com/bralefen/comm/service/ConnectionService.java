/*
 * Binds BgService once in the constructor and keeps the resulting ServiceProxy in a volatile field
 * that the binding callbacks set and clear. Every public call copies that proxy to a local and
 * forwards to it with config.getType() as the first argument. With no binding or on a
 * RemoteException, a call returns false, logs, or falls back to the local clock. Calls made before
 * binding completes are dropped, not queued, except the account hand-over, which is re-sent from
 * the stored fields.
 */
package com.bralefen.comm.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bralefen.comm.im.ImLogger;
import com.bralefen.comm.util.ClientConfig;
import com.bralefen.comm.util.ProxyCredentials;

/**
 * App-side end of the long connection: binds BgService and forwards each call through the
 * ServiceProxy binder. The account and config are handed over (notifyEvent) as soon as the
 * service is bound, and again on each connect with new ones.
 */
public class ConnectionService implements ServiceConnection {
    private static final String TAG = "ConnService";

    private volatile ServiceProxy proxy;
    private volatile ProxyCredentials credentials;
    private volatile ClientConfig config;

    public ConnectionService(Context context, ProxyCredentials credentials, ClientConfig config) {
        this.credentials = credentials;
        this.config = config;
        // Falls back to the passed context only when getApplicationContext() returns null.
        // BIND_AUTO_CREATE creates the service if it is not already running.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        app.bindService(new Intent(app, BgService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        proxy = ServiceProxyStub.asInterface(service);
        notifyAccount();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared here so that later calls see no proxy and return their fallback until
        // onServiceConnected runs again.
        proxy = null;
    }

    private int cver() {
        return config.getType();
    }

    private void notifyAccount() {
        // Copying the volatile field to a local keeps a disconnect on another thread from slipping
        // between the null check and the call.
        ServiceProxy p = proxy;
        if (p == null) {
            return;
        }
        try {
            // Argument order must match ServiceProxyClient.notifyEvent: config type, version,
            // host, path and token, then the account id, token, device and key.
            p.notifyEvent(config.getType(), config.getVersion(), config.getHost(), config.getPath(),
                    config.getToken(), credentials.getAccountId(), credentials.getToken(),
                    credentials.getDevice(), credentials.getKey());
        } catch (RemoteException e) {
            ImLogger.logError(TAG, "notifyEvent failed: " + e);
        }
    }

    public void connect(ProxyCredentials credentials, ClientConfig config) {
        this.credentials = credentials;
        this.config = config;
        notifyAccount();
    }

    public void connect() {
        ServiceProxy p = proxy;
        try {
            if (p != null) {
                p.connect(cver());
            }
        } catch (RemoteException e) {
            ImLogger.logError(TAG, "connect failed: " + e);
        }
    }

    public long getServerTime() {
        ServiceProxy p = proxy;
        try {
            if (p != null) {
                return p.getServerTime(cver());
            }
        } catch (RemoteException e) {
            ImLogger.logError(TAG, "getServerTime failed: " + e);
        }
        // Reached when unbound or when the remote call failed; the local clock in milliseconds
        // stands in.
        return System.currentTimeMillis();
    }

    public boolean sendPacket(int op, long num, byte[] data) {
        ServiceProxy p = proxy;
        try {
            return p != null && p.sendData(cver(), op, num, data);
        } catch (RemoteException e) {
            return false;
        }
    }

    public boolean sendMessage(String from, int type, int flag, long time, byte[] data) {
        ServiceProxy p = proxy;
        try {
            return p != null && p.sendMessage(cver(), from, flag, time, data);
        } catch (RemoteException e) {
            return false;
        }
    }

    public boolean sendMessage(String from, int type, int pri, long time, byte[] data, int f, int t) {
        // pri is passed as the flag argument of the five-argument form.
        return sendMessage(from, type, pri, time, data);
    }

    public boolean sendData(String from, int[] ids, byte[] data) {
        ServiceProxy p = proxy;
        try {
            return p != null && p.sendBatch(cver(), from, ids, data);
        } catch (RemoteException e) {
            return false;
        }
    }

    public boolean sendToUsers(String[] to, long num, int flag) {
        ServiceProxy p = proxy;
        try {
            // Recipients are joined with underscores into one string, so {"a", "b"} becomes "a_b".
            return p != null && p.removeKeys(cver(), TextUtils.join("_", to), num);
        } catch (RemoteException e) {
            return false;
        }
    }

    public boolean isConnected() {
        ServiceProxy p = proxy;
        try {
            return p != null && p.isConnected(cver());
        } catch (RemoteException e) {
            return false;
        }
    }

    public boolean isLoggedIn() {
        // Gives the same answer as isConnected(); no separate login state is queried.
        return isConnected();
    }

    public boolean isReady() {
        // True once bound, whether or not the remote connection is up.
        return proxy != null;
    }
}
