/*
 * Declares the operations a client can invoke across processes, each taking cver as its first
 * argument and able to throw RemoteException when the call crosses the binder.
 */
package com.bralefen.comm.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceProxy extends IInterface {

    public void shutdown(int cver) throws RemoteException;

    public void notifyEvent(int cver, int code, String userId, String clientId, String siteId, String liveId, String token, String auth, String xxtea) throws RemoteException;

    public boolean sendData(int cver, int type, long timestamp, byte[] data) throws RemoteException;

    public boolean sendMessage(int cver, String spid, int flag, long mid, byte[] data) throws RemoteException;

    /**
     * keys is a single underscore-separated string, not an array; the implementation splits it.
     */
    public boolean removeKeys(int cver, String keys, long mid) throws RemoteException;

    public void setState(int cver, int state) throws RemoteException;

    public boolean sendBatch(int cver, String spid, int[] flags, byte[] data) throws RemoteException;

    public boolean isConnected(int cver) throws RemoteException;

    public long getServerTime(int cver) throws RemoteException;

    public long getTraffic(int cver) throws RemoteException;

    public void connect(int cver) throws RemoteException;
}
