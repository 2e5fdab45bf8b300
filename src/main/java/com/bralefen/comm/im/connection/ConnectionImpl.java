/*
 * Implements Connection by forwarding calls to one ConnectionService, which the constructor builds
 * from the context, credentials and config. The send variants add fixed arguments before
 * delegating, so several interface methods end up in the same service method.
 */
package com.bralefen.comm.im.connection;

import android.content.Context;

import com.bralefen.comm.util.ClientConfig;
import com.bralefen.comm.util.ProxyCredentials;
import com.bralefen.comm.service.ConnectionService;

class ConnectionImpl implements Connection {

    /**
     * Assigned only in the constructor, so a later connect(credentials, config) reuses this
     * service instead of building a new one.
     */
    private ConnectionService service;

    public ConnectionImpl(Context context, ProxyCredentials credentials, ClientConfig config) {
        service = new ConnectionService(context, credentials, config);
    }

    @Override
    public long getServerTime() {
        return service.getServerTime();
    }

    @Override
    public void setHeartbeat(int i) {

    }

    @Override
    public void connect(ProxyCredentials credentials, ClientConfig config) {
        service.connect(credentials, config);
    }

    @Override
    public void connect() {
        service.connect();
    }

    @Override
    public boolean sendPacket(int op, long num, byte[] data) {
        return service.sendPacket(op, num, data);
    }

    @Override
    public boolean sendMessage(String from, int type, int pri, long time, byte[] data, int f, int t) {
        return service.sendMessage(from, type, pri, time, data, f, t);
    }

    @Override
    public boolean sendChat(String from, int type, long time, byte[] data) {
        // Uses the five-argument service overload. The second argument is fixed at 2, and the
        // caller's type goes in third place, where sendMessage takes pri.
        return service.sendMessage(from, 2, type, time, data);
    }

    @Override
    public boolean sendChatWithFlag(String from, int type, long time, byte[] data, int f) {
        // Same mapping as sendChat, but through the seven-argument overload, with t passed as 0.
        return service.sendMessage(from, 2, type, time, data, f, 0);
    }

    @Override
    public boolean sendChatWithOptions(String from, int type, long time, byte[] data, int f, int t) {
        return service.sendMessage(from, 2, type, time, data, f, t);
    }

    @Override
    public boolean sendData(String from, int[] data, byte[] to) {
        return service.sendData(from, data, to);
    }

    @Override
    public boolean sendToUsers(String[] to, long num) {
        // Passes 2 as the flag, so sendToUsers(to, n) behaves like sendToUsersWithFlag(to, n, 2).
        return service.sendToUsers(to, num, 2);
    }

    @Override
    public boolean sendToUsersWithFlag(String[] strs, long num, int f) {
        return service.sendToUsers(strs, num, f);
    }

    @Override
    public boolean isConnected() {
        return service.isConnected();
    }

    @Override
    public boolean isLoggedIn() {
        return service.isLoggedIn();
    }

    @Override
    public boolean isReady() {
        return service.isReady();
    }
}
