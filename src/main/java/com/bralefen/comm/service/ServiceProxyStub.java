/*
 * Receives raw binder transactions and unmarshals each one's arguments from the Parcel in a fixed
 * order. It then calls the matching abstract ServiceProxy method, which a subclass implements, and
 * writes the result back. asInterface gives in-process callers the object itself and wraps a
 * remote binder in ServiceProxyClient. Transaction codes, argument order and the descriptor must
 * match what the calling side writes, or arguments are read misaligned.
 */
package com.bralefen.comm.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * server side
 */
public abstract class ServiceProxyStub extends Binder implements ServiceProxy {
    /**
     * Used both to register the local interface and to check every incoming parcel through
     * enforceInterface; the calling side must send the same string.
     */
    private static final String DESCRIPTOR = "com.bralefen.comm.service.IServiceProxy";

    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION and do not follow the order of the interface
     * declaration. Callers must use these exact values, not a method's position.
     */
    static final int TRANSACTION_getServerTime = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_isConnected = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_notifyEvent = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_sendMessage = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_sendData = (IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_sendBatch = (IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_removeKeys = (IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_shutdown = (IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_setState = (IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_getTraffic = (IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_connect = (IBinder.FIRST_CALL_TRANSACTION + 10);

    public ServiceProxyStub() {
        // Registering under DESCRIPTOR lets queryLocalInterface in the same process return this
        // object, so asInterface can skip marshalling entirely.
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. In-process calls then run directly on the stub with no Parcel
     * copying, while remote ones go through the ServiceProxyClient wrapper.
     */
    public static ServiceProxy asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            android.os.IInterface iin = (android.os.IInterface) obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps an unrelated local interface registered under the same
            // descriptor from being returned as a ServiceProxy.
            return ((iin != null) && (iin instanceof ServiceProxy)) ? ((ServiceProxy) iin) : (new ServiceProxyClient(obj));
        }
    }

    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws android.os.RemoteException {
        // Every call case runs enforceInterface first, which throws SecurityException when the
        // parcel carries a different interface token.
        switch (code) {
            // Answers the framework's descriptor query and needs no interface check.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_shutdown: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                this.shutdown(_arg0);
                // writeNoException must come before any result value, because the reply is read in
                // the order written.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_notifyEvent: {
                data.enforceInterface(DESCRIPTOR);
                // Reads mirror the write order: cver, code, then the seven strings userId,
                // clientId, siteId, liveId, token, auth, xxtea.
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                String _arg2 = data.readString();
                String _arg3 = data.readString();
                String _arg4 = data.readString();
                String _arg5 = data.readString();
                String _arg6 = data.readString();
                String _arg7 = data.readString();
                String _arg8 = data.readString();
                this.notifyEvent(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_sendData: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                long _arg2 = data.readLong();
                // createByteArray reads a length-prefixed array and yields null when the written
                // length is negative.
                byte[] _arg3 = data.createByteArray();
                boolean _result = this.sendData(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                // Booleans travel as an int, 1 for true and 0 for false.
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_sendMessage: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                String _arg1 = data.readString();
                int _arg2 = data.readInt();
                long _arg3 = data.readLong();
                byte[] _arg4 = data.createByteArray();
                boolean _result = this.sendMessage(_arg0, _arg1, _arg2, _arg3, _arg4);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_removeKeys: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                String _arg1 = data.readString();
                long _arg2 = data.readLong();
                boolean _result = this.removeKeys(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_setState: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                this.setState(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_isConnected: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                boolean _result = this.isConnected(_arg0);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_connect: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                this.connect(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_sendBatch: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                String _arg1 = data.readString();
                // The int array of flags is read before the byte array, so the sending side must
                // write them in that order.
                int[] _flags = data.createIntArray();
                byte[] _arg2 = data.createByteArray();
                boolean _result = this.sendBatch(_arg0, _arg1, _flags, _arg2);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getTraffic: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                long _result = this.getTraffic(_arg0);
                reply.writeNoException();
                // The long is written unchanged, so a -1 sentinel from the implementation reaches
                // the caller as -1.
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_getServerTime: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                long _result = this.getServerTime(_arg0);
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
        }
        // Codes not handled above fall through to Binder.onTransact, which deals with system
        // transactions and returns false for unknown codes.
        return super.onTransact(code, data, reply, flags);
    }

}
