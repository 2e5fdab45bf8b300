package com.bralefen.network;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The one setting that points the app's hosts at another machine: the system property
 * {@code bralefen.host} ("host:port"). Applied at app start, before any *Urls interface is read,
 * since those freeze their urls on first use.
 */
public final class HostSetting {

    public static final String PROPERTY = "bralefen.host";

    /** The long connection's host ("host:port"), put in {@link HostConfig#CHAT_HOST} when set. */
    public static final String IM_PROPERTY = "bralefen.imhost";

    private HostSetting() {
    }

    /** Applies both settings: the app's hosts, then the long connection's host. */
    public static void apply() {
        applyHosts();
        String imHost = System.getProperty(IM_PROPERTY);
        if (imHost != null && !imHost.isEmpty()) {
            HostConfig.CHAT_HOST = imHost;
        }
    }

    /** Points every host of {@link HostConfig} at the setting's host; does nothing when it is unset. */
    private static void applyHosts() {
        String host = System.getProperty(PROPERTY);
        if (host == null || host.isEmpty()) {
            return;
        }
        for (Field field : HostConfig.class.getFields()) {
            int modifiers = field.getModifiers();
            if (field.getName().endsWith("_HOST") && field.getType() == String.class
                    && Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                try {
                    field.set(null, host);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
