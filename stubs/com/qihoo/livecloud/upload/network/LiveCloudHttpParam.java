/*
 * Stand-in for the streaming SDK's com.qihoo.livecloud.upload.network.LiveCloudHttpParam (the SDK
 * can't be had): timeout, request properties and form parameters of the in-tree LiveCloudHttp.
 */
package com.qihoo.livecloud.upload.network;

import java.util.HashMap;

public class LiveCloudHttpParam {
    private int timeout = 10000;
    private final HashMap<String, String> requestProperty = new HashMap<>();
    private final HashMap<String, String> parameter = new HashMap<>();

    public LiveCloudHttpParam() {
    }

    public int getTimeout() {
        return timeout;
    }

    public HashMap<String, String> getRequestProperty() {
        return requestProperty;
    }

    public HashMap<String, String> getParameter() {
        return parameter;
    }
}
