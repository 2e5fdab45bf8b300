/*
 * Declares the operations of a client IM service: reading and setting the status, connecting with
 * credentials and config, several send forms that each return a boolean, and queries for session,
 * account, activity time and server time.
 */
package com.bralefen.comm.im;

import com.bralefen.comm.util.ClientConfig;
import com.bralefen.comm.util.ProxyCredentials;

public interface ImService {

    int getStatus();

    void setStatus(int status);

    void connect(ProxyCredentials credentials, ClientConfig config);

    boolean sendPacket(int op, long time, byte[] data);

    boolean sendMessage(String from, int type, int priority, long time, byte[] data, int flag, int type2);

    boolean sendData(String from, int[] to, byte[] data);

    boolean sendToUsers(String[] to, long num);

    long getLastActive();

    void disconnect();

    boolean isConnected();

    boolean isLoggedIn();

    String getAccount();

    void reconnect();

    boolean isReady();

    long getServerTime();

    String getSessionId();
}
