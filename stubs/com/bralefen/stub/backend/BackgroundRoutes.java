/*
 * Stand-in for the app's backend (which can't be had): the background parts' servers — the stats
 * SDK's upload, the log upload, the network locator and the splash cover.
 */
package com.bralefen.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * <ul>
 * <li>POST /stat/upload: one batch {"key", "records": [...]} of the stats SDK; its records are
 * kept in {@link #statRecords}.</li>
 * <li>POST /apiv1/arlog?uid=&time=&type=: a log archive as the body, kept in
 * {@link #logUploads}.</li>
 * <li>POST /local: the network locator's scan (gzip form: wf = wifi "mac+level" items, wm = the
 * connected one, bt = cell "mcc,mnc,lac,cid,level" items). The first scanned access point or cell
 * found in {@link #hotspots} gives the place.</li>
 * <li>GET /cover/splash.png: the splash cover image; {@link #putCover} puts its url in the cloud
 * config.</li>
 * </ul>
 */
public final class BackgroundRoutes implements Routes {

    public static final String COVER_PATH = "/cover/splash.png";

    /** A small solid PNG. */
    static final byte[] COVER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGPQqDiBFTEMLQkAAtVaAcSRe60AAAAASUVORK5CYII=");

    /** Every stats record uploaded, in order. */
    public static final List<JsonObject> statRecords = new ArrayList<JsonObject>();

    /** Every log archive uploaded. */
    public static final List<LogUpload> logUploads = new ArrayList<LogUpload>();

    /** Known access points and cells: mac (12 lower-case hex digits) or "mcc,mnc,lac,cid" → place. */
    public static final Map<String, Map<String, Object>> hotspots = new LinkedHashMap<String, Map<String, Object>>();

    public static final class LogUpload {
        public final Map<String, String> params;
        public final byte[] body;

        LogUpload(Map<String, String> params, byte[] body) {
            this.params = params;
            this.body = body;
        }
    }

    @Override
    public void register(Map<String, Route> paths) {
        paths.put("/stat/upload", BackgroundRoutes::statUpload);
        paths.put("/apiv1/arlog", BackgroundRoutes::logUpload);
        paths.put("/local", BackgroundRoutes::locate);
        paths.put(COVER_PATH, ex -> ex.raw(200, "image/png", COVER_PNG));
        synchronized (BackendState.class) {
            if (hotspots.isEmpty()) {
                hotspot("a4b1c2d3e4f5", 39.9087, 116.3975, "中国", "北京市", "北京市", "东城区", "东长安街", "1号");
                hotspot("0c1d2e3f4a5b", 31.2304, 121.4737, "中国", "上海市", "上海市", "黄浦区", "南京东路", "100号");
            }
            putIfAbsent("white_list_hard_encode", "Pixel*,SM-G9300");
            putIfAbsent("black_list_hard_encode", "Nexus 5");
            putIfAbsent("white_list_ear_feed_back", "*Pro");
            putIfAbsent("localvideo_ios_play_error", "");
        }
    }

    /** Puts the splash cover served here (at host "host:port") and its link in the cloud config. */
    public static void putCover(String host) {
        synchronized (BackendState.class) {
            ConfigRoutes.put("cover_url", "http://" + host + COVER_PATH);
            ConfigRoutes.put("cover_point_url", "http://" + host + "/cover/page");
        }
    }

    /** Adds a known access point or cell. */
    public static void hotspot(String mac, double lat, double lng, String country, String province, String city,
                               String district, String street, String number) {
        Map<String, Object> place = new LinkedHashMap<String, Object>();
        place.put("lat", lat);
        place.put("lng", lng);
        place.put("country", country);
        place.put("province", province);
        place.put("city", city);
        place.put("district", district);
        place.put("street", street);
        place.put("street_number", number);
        place.put("address", province + city + district + street + number);
        hotspots.put(mac, place);
    }

    private static void putIfAbsent(String key, String value) {
        if (!BackendState.config.containsKey(key)) {
            ConfigRoutes.put(key, value);
        }
    }

    static void statUpload(Exchange ex) {
        JsonElement batch = JsonParser.parseString(new String(ex.body(), StandardCharsets.UTF_8));
        for (JsonElement record : batch.getAsJsonObject().getAsJsonArray("records")) {
            statRecords.add(record.getAsJsonObject());
        }
        ex.ok();
    }

    static void logUpload(Exchange ex) {
        logUploads.add(new LogUpload(ex.params(), ex.body()));
        ex.ok();
    }

    static void locate(Exchange ex) throws IOException {
        byte[] body = ex.body();
        if ("gzip".equalsIgnoreCase(ex.header("Content-Encoding"))) {
            body = gunzip(body);
        }
        Map<String, String> scan = Exchange.decode(new String(body, StandardCharsets.UTF_8));
        List<String> items = new ArrayList<String>();
        for (String name : new String[]{"wm", "wf", "bt"}) {
            String value = scan.get(name);
            if (value != null) {
                for (String item : value.split("\\+")) {
                    items.add(item);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 10000);
        for (String item : items) {
            boolean cell = item.contains(",");
            Map<String, Object> place = cell ? hotspots.get(item.substring(0, item.lastIndexOf(',')))
                    : item.length() >= 12 ? hotspots.get(item.substring(0, 12)) : null;
            if (place != null) {
                JsonObject result = new JsonObject();
                result.addProperty("type", cell ? 1 : 2);
                com.google.gson.JsonArray location = new com.google.gson.JsonArray();
                location.add((Double) place.get("lat"));
                location.add((Double) place.get("lng"));
                result.add("location", location);
                result.addProperty("radius", cell ? 500 : 40);
                for (String field : new String[]{"country", "province", "city", "district", "street", "street_number", "address"}) {
                    result.addProperty(field, (String) place.get(field));
                }
                result.addProperty("coor_type", "GCJ02");
                reply.addProperty("status", 1);
                reply.add("result", result);
                ex.raw(200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        // no known access point or cell in the scan
        reply.addProperty("status", 0);
        ex.raw(200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
