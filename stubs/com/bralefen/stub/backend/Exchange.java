/*
 * Stand-in for the app's backend (which can't be had): one request and its reply.
 */
package com.bralefen.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A request as a route sees it (method, path, query and form params, headers, the user of the
 * "Cookie: token=" header) and the reply it writes: the app's envelope
 * {errno, errmsg, time, consume, md5, data} through {@link #ok} / {@link #error}, raw bytes, or a redirect.
 */
public final class Exchange {

    static final Gson GSON = new Gson();

    public final String method;
    public final String path;
    public final boolean https;
    final Map<String, String> query;
    final Map<String, String> form;
    final Map<String, String> headers;
    final byte[] body;
    private final long started = System.currentTimeMillis();

    int status = 200;
    String contentType = "application/json; charset=utf-8";
    byte[] reply;
    String location;

    Exchange(String method, String target, boolean https, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.https = https;
        this.headers = headers;
        this.body = body;
        int q = target.indexOf('?');
        this.path = q < 0 ? target : target.substring(0, q);
        this.query = decode(q < 0 ? "" : target.substring(q + 1));
        String type = header("Content-Type");
        this.form = type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")
                ? decode(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<String, String>();
    }

    /** A form param, else the query param of that name, else null. */
    public String param(String name) {
        String value = form.get(name);
        return value != null ? value : query.get(name);
    }

    /** A param, or the default when it is missing or empty. */
    public String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** All query params, then the form params over them. */
    public Map<String, String> params() {
        Map<String, String> all = new LinkedHashMap<String, String>(query);
        all.putAll(form);
        return all;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    public byte[] body() {
        return body;
    }

    /** The "token" of the Cookie header, or null. */
    public String token() {
        String cookie = header("Cookie");
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("token")) {
                return pair[1];
            }
        }
        return null;
    }

    /** The account the request's token belongs to, or null. */
    public BackendState.Account user() {
        return BackendState.accountOf(token());
    }

    /** errno 0 with data: any object Gson can write (Map, List, JsonElement, bean...), or null. */
    public void ok(Object data) {
        envelope(0, "", data);
    }

    public void ok() {
        envelope(0, "", null);
    }

    public void error(int errno, String errmsg) {
        envelope(errno, errmsg, null);
    }

    public void error(int errno, String errmsg, Object data) {
        envelope(errno, errmsg, data);
    }

    /** A reply that is not the envelope (files, scripts). */
    public void raw(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.reply = body;
    }

    /** A redirect (302) that sends the browser on to this address. */
    public void redirect(String address) {
        this.status = 302;
        this.location = address;
        this.reply = new byte[0];
    }

    void envelope(int errno, String errmsg, Object data) {
        JsonElement tree = data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data);
        JsonObject json = new JsonObject();
        json.addProperty("errno", errno);
        json.addProperty("errmsg", errmsg);
        json.addProperty("time", System.currentTimeMillis() / 1000);
        json.addProperty("consume", System.currentTimeMillis() - started);
        json.addProperty("md5", md5(tree.toString()));
        json.add("data", tree);
        reply = json.toString().getBytes(StandardCharsets.UTF_8);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> decode(String encoded) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                map.put(pair, "");
            }
        }
        return map;
    }
}
