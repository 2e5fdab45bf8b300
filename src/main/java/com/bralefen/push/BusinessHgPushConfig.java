/*
 * Holds one shared ClientConfig built from two fixed numbers, an app key string, the chat host and
 * a receiver class name.
 */
package com.bralefen.push;

import com.bralefen.comm.util.ClientConfig;
import com.bralefen.network.HostConfig;

public class BusinessHgPushConfig {
    public static final ClientConfig BUSINESS_HG_RECEIVER = new ClientConfig(
            2080,
            102,
            "YOUR_APP_KEY",
            HostConfig.CHAT_HOST,
            "com.bralefen.push.service.BusinessHGReceiver");
}
