/*
 * Stand-in for the streaming SDK's statistics class com.qihoo.livecloud.tools.Stats (the SDK
 * can't be had): it keeps the session ids the user stopped.
 */
package com.qihoo.livecloud.tools;

import java.util.ArrayList;
import java.util.List;

public class Stats {
    private static final List<String> stopped = new ArrayList<>();

    public static synchronized void userStop(String sid) {
        if (!stopped.contains(sid)) {
            stopped.add(sid);
        }
    }
}
