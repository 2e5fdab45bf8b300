package com.bralefen.comm.util;

import java.io.Serializable;

/**
 * The account the long connection logs in with: user id, token, device id and the key the
 * server encrypts its handshake replies with (the token signature; null or empty means plain).
 * It is also the connection's session: its account id and name are the same String.
 */
public class ProxyCredentials implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String uid;
    private final String token;
    private final String device;
    private final String key;

    public ProxyCredentials(String uid, String token, String device, String key) {
        this.uid = uid;
        this.token = token;
        this.device = device;
        this.key = key;
    }

    public String getAccountId() {
        return uid;
    }

    public String getName() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getDevice() {
        return device;
    }

    public String getKey() {
        return key;
    }

    /** Same account, token, device and key. */
    public boolean sameAs(ProxyCredentials other) {
        return other != null && equal(uid, other.uid) && equal(token, other.token)
                && equal(device, other.device) && equal(key, other.key);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        return "uid=" + uid + ", device=" + device;
    }
}
