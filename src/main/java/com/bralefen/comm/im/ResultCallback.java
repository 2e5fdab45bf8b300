/*
 * Receives six kinds of event: incoming data, ack timeouts, member lists, PairInfo pairs,
 * deliveries and received bytes. Five of the six carry a status or op int.
 */
package com.bralefen.comm.im;

public interface ResultCallback {


    void onRecvData(int to, int from, int priority, long time, byte[] audiodata);

    void onAckTimeout(int type, int op, long time, long timeout);

    void onMembers(int op, long num, int count, String[] members);

    void onPair(int status, PairInfo to, PairInfo priority);

    void onDeliver(int status, String from, String to, int type, long time, long timeout, long duration, byte[] data, long num);

    void onReceive(int status, String from, byte[] data, long time);
}
