/*
 * Stand-in for the streaming SDK's com.qihoo.livecloud.tools.LiveCloudConfig (the SDK can't be
 * had): the configuration of one recorder session, named by its session id.
 */
package com.qihoo.livecloud.tools;

import java.util.UUID;

public class LiveCloudConfig {
    private final String sid = UUID.randomUUID().toString().replace("-", "");

    public String getSid() {
        return sid;
    }
}
