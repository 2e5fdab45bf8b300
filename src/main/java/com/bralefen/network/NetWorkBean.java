package com.bralefen.network;

/** The connection state NetworkMonitor reports. */
public class NetWorkBean {
    public int state;
    public String name;
}
