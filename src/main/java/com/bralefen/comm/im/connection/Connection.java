/*
 * Interface for one client connection: setup through connect, raw and chat sends that each return
 * a boolean, and state checks. ConnectionImpl implements it, and ConnectionManager hands out the
 * shared instance.
 */
package com.bralefen.comm.im.connection;

import com.bralefen.comm.util.ClientConfig;
import com.bralefen.comm.util.ProxyCredentials;

public interface Connection {

    long getServerTime();

    void setHeartbeat(int i);

    void connect(ProxyCredentials account, ClientConfig config);

    /** Connects now with the account and config already given. */
    void connect();

    boolean sendPacket(int op, long num, byte[] data);

    boolean sendMessage(String from, int type, int pri, long time, byte[] data, int f, int t);

    /**
     * The three sendChat forms differ only in which trailing flag arguments they take;
     * ConnectionImpl maps each of them onto sendMessage.
     */
    boolean sendChat(String from, int type, long time, byte[] data);

    boolean sendChatWithFlag(String from, int type, long time, byte[] data, int f);

    boolean sendChatWithOptions(String from, int type, long time, byte[] data, int f, int t);

    boolean sendData(String from, int[] data, byte[] to);

    boolean sendToUsers(String[] to, long num);

    boolean sendToUsersWithFlag(String[] strs, long num, int f);

    boolean isConnected();

    boolean isLoggedIn();

    boolean isReady();
}
