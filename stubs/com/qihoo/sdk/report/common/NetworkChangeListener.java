/*
 * Stand-in for the statistics SDK's network listener type (the SDK can't be had).
 */
package com.qihoo.sdk.report.common;

public interface NetworkChangeListener {
    void onBackground(boolean available, int type);

    void onNetworkConnected(boolean available, int type);

    void onNetworkDisconnected(boolean available, int type);
}
