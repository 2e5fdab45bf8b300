/*
 * Holds a client's connection settings: type, version, host, path, token and a timeout that stays
 * 80 unless the six-argument constructor sets it. Construction rejects a null, empty or overlong
 * host, path or token, so every instance has all three. The static enabled switch is shared by all
 * instances and, being static, is not part of the serialized state.
 */
package com.bralefen.comm.util;

import java.io.Serializable;

/**
 * client configuration class.
 */
public class ClientConfig implements Serializable {

    /**
     * max string size limit on HOST, PATH and TOKEN.
     */
    public final static int MAX_LENGTH = 512;

    private static final long serialVersionUID = 4057067626811028698L;
    private static boolean enabled = false;

    private int type;

    private int version;
    private String host;
    private String path;
    private int timeout = 80;

    private String token;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean e) {
        enabled = e;
    }

    public ClientConfig(int type, int version, String host, String path, String token) {

        // This check runs first, so the length test below never sees null. An empty host, for
        // example, throws IllegalArgumentException here.
        if ((host == null || host.length() == 0)
                || (path == null || path.length() == 0)
                || (token == null || token.length() == 0)) {
            throw new IllegalArgumentException("C-Conf invalid arguments.");
        }

        // Lengths up to MAX_LENGTH pass: a 512-character token is accepted, and a 513-character
        // one throws.
        if (host.length() > MAX_LENGTH || path.length() > MAX_LENGTH || token.length() > MAX_LENGTH) {
            throw new IllegalArgumentException("some argumens exceed length limit.");
        }

        this.version = version;
        this.type = type;
        this.host = host;
        this.path = path;
        this.token = token;
    }

    public ClientConfig(int type, int version, String host, String path, String token, int timeout) {
        this(type, version, host, path, token);
        this.timeout = timeout;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public int getVersion() {
        return version;
    }
}
