/*
 * Implements each remote operation by forwarding it to the owning BgService and its im object, and
 * turns any exception into a logged error plus a fallback result. Most methods check service.im
 * for null first and return false or -1 when it is absent. The cver argument is ignored everywhere
 * except notifyEvent, which passes it into ClientConfig. Each failure is logged under the tag
 * "BGS" with its own number, so the failing method can be told apart in the log.
 */
package com.bralefen.comm.service;

import android.util.Log;

import com.bralefen.comm.util.ClientConfig;
import com.bralefen.comm.util.ProxyCredentials;
import com.bralefen.comm.im.ImLogger;

/**
 * Binder object handed to clients; ServiceProxyStub.onTransact unmarshals each call and invokes
 * the matching method here.
 */
class BgServiceStub extends ServiceProxyStub {
    /**
     * service.im is read again on every call rather than cached, so a replaced or cleared im is
     * seen by the next call.
     */
    final BgService service;

    BgServiceStub(BgService service) {
        super();
        this.service = service;
    }

    @Override
    public void shutdown(int cver) {
        // Unlike the other methods, a failure here is only printed to standard error and does not
        // go through ImLogger.
        try {
            if (service.im != null) {
                service.im.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean sendData(int cver, int type, long timestamp, byte[] data) {
        try {
            // False covers both a missing im and an exception, so the caller cannot tell these
            // cases apart.
            return service.im != null ? service.im.sendData(type, timestamp, data) : false;
        } catch (Exception e) {
            ImLogger.logError("BGS", "1 ex\n" + Log.getStackTraceString(e));
            return false;
        }
    }

    @Override
    public long getServerTime(int cver) {
        try {
            // -1 is the sentinel for both "no im" and failure.
            return service.im != null ? service.im.getServerTime() : -1;
        } catch (Exception e) {
            ImLogger.logError("BGS", "2 ex\n" + Log.getStackTraceString(e));
            return -1;
        }
    }

    @Override
    public boolean sendMessage(int cver, String spid, int flag, long mid, byte[] data) {
        boolean ret = false;
        try {
            // The remote call does not carry the extra parameters, so the fixed values 2, 0 and 0
            // are supplied here.
            ret = service.im != null ? service.im.sendMessage(spid, 2, flag, mid, data, 0, 0) : false;
        } catch (Exception e) {
            ImLogger.logError("BGS", "3 ex\n" + Log.getStackTraceString(e));
        }
        return ret;
    }

    @Override
    public boolean removeKeys(int cver, String keys, long mid) {
        try {
            if (service.im != null) {
                // Keys arrive as one underscore-joined string: "a_b_c" becomes {"a","b","c"}, and
                // trailing empty parts are dropped by split. A null keys value throws here and is
                // caught below, giving false.
                String[] keysList = keys.split("_");
                return service.im.removeKeys(keysList, mid);
            } else {
                return false;
            }
        } catch (Exception e) {
            ImLogger.logError("BGS", "4 ex\n" + Log.getStackTraceString(e));
            return false;
        }
    }

    @Override
    public void setState(int cver, int state) {
        try {
            if (service.im != null) {
                service.im.setState(state);
            }
        } catch (Exception e) {
            ImLogger.logError("BGS", "5 ex\n" + Log.getStackTraceString(e));
        }
    }

    @Override
    public long getTraffic(int cver) {
        long ret = -1;
        if (service.im != null) {
            try {
                // The refresh and the read sit in separate try blocks, so a failed refresh still
                // lets getTraffic return whatever figure im already holds.
                service.refreshTraffic();
            } catch (Exception e) {
                ImLogger.logError("BGS", "6 ex\n" + Log.getStackTraceString(e));
            }

            try {
                ret = service.im.getTraffic();
            } catch (Exception e) {
                ImLogger.logError("BGS", "7 ex\n" + Log.getStackTraceString(e));
            }
        }
        return ret;
    }

    @Override
    public boolean isConnected(int cver) {
        try {
            return service.im != null ? service.im.isConnected() : false;
        } catch (Exception e) {
            ImLogger.logError("BGS", "8 ex\n" + Log.getStackTraceString(e));
            return false;
        }
    }

    @Override
    public synchronized void connect(int cver) {
        try {
            service.reconnect();
        } catch (Exception e) {
            ImLogger.logError("BGS", "9 ex\n" + Log.getStackTraceString(e));
        }
    }

    @Override
    public synchronized boolean sendBatch(int cver, String spid, int[] flags, byte[] data) {
        boolean ok = false;
        try {
            if (service.im != null) {
                ok = service.im.sendBatch(spid, flags, data);
            }
        } catch (Exception e) {
            ImLogger.logError("BGS", "10 ex\n" + Log.getStackTraceString(e));
        }
        return ok;
    }

    @Override
    public void notifyEvent(int cver, int code, final String userId, final String clientId,
                            final String siteId, final String liveId, final String token, final String auth,
                            final String xxtea) {
        try {
            // Credentials and client settings are bundled into two objects and passed with the
            // service to the static BgService.handleEvent.
            ProxyCredentials credentials = new ProxyCredentials(liveId, token, auth, xxtea);
            ClientConfig clientConfig = new ClientConfig(cver, code, userId, clientId, siteId);
            BgService.handleEvent(service, credentials, clientConfig);
        } catch (Exception e) {
            ImLogger.logError("BGS", "11 ex\n" + Log.getStackTraceString(e));
        }
    }
}
