/*
 * Packs each ServiceProxy call into a Parcel and sends it synchronously over the remote IBinder.
 * start() writes the interface token and the cver int that head every call, then each method
 * appends its own arguments. call() transacts and surfaces any remote exception, and readBoolean
 * or readLong pulls out the single result. Each Parcel is obtained per call and recycled once:
 * call() recycles the request always and the reply on failure, and the caller recycles a
 * successful reply.
 */
package com.bralefen.comm.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * client side of ServiceProxyStub: writes each call's arguments in the order the stub reads them.
 */
class ServiceProxyClient implements ServiceProxy {
    /**
     * Written by start() as the interface token at the head of every request.
     */
    private static final String DESCRIPTOR = "com.bralefen.comm.service.IServiceProxy";
    private final IBinder remote;

    ServiceProxyClient(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Returns the reply still open, so whoever receives it must recycle it, as the read helpers
     * and the void methods do. readException throws any exception the remote side wrote back. The
     * catch recycles the reply before rethrowing so it is not leaked.
     */
    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call that blocks until the reply is filled.
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private Parcel start(int cver) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeInt(cver);
        return data;
    }

    private boolean readBoolean(Parcel reply) {
        // Any nonzero int counts as true.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    private long readLong(Parcel reply) {
        long result = reply.readLong();
        reply.recycle();
        return result;
    }

    @Override
    public void shutdown(int cver) throws RemoteException {
        call(ServiceProxyStub.TRANSACTION_shutdown, start(cver)).recycle();
    }

    @Override
    public void notifyEvent(int cver, int code, String userId, String clientId, String siteId, String liveId,
                            String token, String auth, String xxtea) throws RemoteException {
        // The int and the seven strings follow the token and cver in parameter order. Any change
        // here must be mirrored where the stub reads them.
        Parcel data = start(cver);
        data.writeInt(code);
        data.writeString(userId);
        data.writeString(clientId);
        data.writeString(siteId);
        data.writeString(liveId);
        data.writeString(token);
        data.writeString(auth);
        data.writeString(xxtea);
        call(ServiceProxyStub.TRANSACTION_notifyEvent, data).recycle();
    }

    @Override
    public boolean sendData(int cver, int type, long timestamp, byte[] bytes) throws RemoteException {
        Parcel data = start(cver);
        data.writeInt(type);
        data.writeLong(timestamp);
        data.writeByteArray(bytes);
        return readBoolean(call(ServiceProxyStub.TRANSACTION_sendData, data));
    }

    @Override
    public boolean sendMessage(int cver, String spid, int flag, long mid, byte[] bytes) throws RemoteException {
        Parcel data = start(cver);
        data.writeString(spid);
        data.writeInt(flag);
        data.writeLong(mid);
        data.writeByteArray(bytes);
        return readBoolean(call(ServiceProxyStub.TRANSACTION_sendMessage, data));
    }

    @Override
    public boolean removeKeys(int cver, String keys, long mid) throws RemoteException {
        Parcel data = start(cver);
        data.writeString(keys);
        data.writeLong(mid);
        return readBoolean(call(ServiceProxyStub.TRANSACTION_removeKeys, data));
    }

    @Override
    public void setState(int cver, int state) throws RemoteException {
        Parcel data = start(cver);
        data.writeInt(state);
        call(ServiceProxyStub.TRANSACTION_setState, data).recycle();
    }

    @Override
    public boolean sendBatch(int cver, String spid, int[] flags, byte[] bytes) throws RemoteException {
        Parcel data = start(cver);
        data.writeString(spid);
        // The flags travel as one int array, between the string and the byte array.
        data.writeIntArray(flags);
        data.writeByteArray(bytes);
        return readBoolean(call(ServiceProxyStub.TRANSACTION_sendBatch, data));
    }

    @Override
    public boolean isConnected(int cver) throws RemoteException {
        return readBoolean(call(ServiceProxyStub.TRANSACTION_isConnected, start(cver)));
    }

    @Override
    public long getServerTime(int cver) throws RemoteException {
        // getServerTime and getTraffic share readLong, so each of their replies must hold exactly
        // one long after the exception header.
        return readLong(call(ServiceProxyStub.TRANSACTION_getServerTime, start(cver)));
    }

    @Override
    public long getTraffic(int cver) throws RemoteException {
        return readLong(call(ServiceProxyStub.TRANSACTION_getTraffic, start(cver)));
    }

    @Override
    public void connect(int cver) throws RemoteException {
        call(ServiceProxyStub.TRANSACTION_connect, start(cver)).recycle();
    }
}
