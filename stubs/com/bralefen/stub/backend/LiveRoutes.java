/*
 * Stand-in for the app's backend (which can't be had): the live area's paths. Cover upload and
 * view, /live/start and /live/stop, the pocket, and the live task heartbeat, on in-memory state.
 */
package com.bralefen.stub.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * UPLOAD_IMAGE /image/upload (multipart, part "image") stores the picture and answers its url,
 * LIVE /image/view serves it; LIVE /live/start records a live of the token's user (in
 * BackendState.lives) and answers its id and a task ticket; /live/stop ends it with its duration;
 * PAYMENT /pocket/getMyPocket answers the user's pocket; PASSPORT /task/perform and /task/watch
 * take a report with the last ticket and answer the next one; LIVE /game/stopSecondPerspective
 * ends a live's second view.
 */
public final class LiveRoutes implements Routes {

    public static final int NOT_LOGGED_IN = 1104;
    public static final int BAD_PARAM = 1001;
    public static final int NO_SUCH_LIVE = 3001;
    public static final int BAD_TICKET = 4001;

    /** image id → bytes and type. */
    public static final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();
    /** uid → the ticket its next task report must carry. */
    public static final Map<String, String> tickets = new LinkedHashMap<String, String>();
    /** Every task report taken, oldest first (its params). */
    public static final List<Map<String, String>> taskReports = new ArrayList<Map<String, String>>();
    private static final AtomicLong nextId = new AtomicLong(50001);

    @Override
    public void register(Map<String, Route> paths) {
        paths.put("/image/upload", LiveRoutes::upload);
        paths.put("/image/view", LiveRoutes::view);
        paths.put("/live/start", LiveRoutes::start);
        paths.put("/live/stop", LiveRoutes::stop);
        paths.put("/pocket/getMyPocket", LiveRoutes::pocket);
        paths.put("/task/perform", LiveRoutes::task);
        paths.put("/task/watch", LiveRoutes::task);
        paths.put("/game/stopSecondPerspective", LiveRoutes::stopSecondView);
    }

    static void upload(Exchange ex) {
        byte[] image = multipartFile(ex.header("Content-Type"), ex.body(), "image");
        if (image == null || image.length == 0) {
            ex.error(BAD_PARAM, "no image");
            return;
        }
        String id = String.valueOf(nextId.getAndIncrement());
        images.put(id, image);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("url", "http://" + ex.header("Host") + "/image/view?id=" + id);
        ex.ok(data);
    }

    static void view(Exchange ex) {
        byte[] image = images.get(ex.param("id", ""));
        if (image == null) {
            ex.raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.raw(200, "image/jpeg", image);
    }

    static void start(Exchange ex) {
        BackendState.Account user = ex.user();
        if (user == null) {
            ex.error(NOT_LOGGED_IN, "token invalid");
            return;
        }
        String sn = ex.param("sn", "");
        if (sn.isEmpty()) {
            ex.error(BAD_PARAM, "sn missing");
            return;
        }
        String liveId = String.valueOf(nextId.getAndIncrement());
        Map<String, Object> live = new LinkedHashMap<String, Object>(ex.params());
        live.put("uid", user.uid);
        live.put("liveid", liveId);
        live.put("state", "living");
        BackendState.lives.put(liveId, live);
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(user.uid, ticket);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("liveid", liveId);
        data.put("ticket", ticket);
        ex.ok(data);
    }

    static void stop(Exchange ex) {
        BackendState.Account user = ex.user();
        Map<String, Object> live = BackendState.lives.get(ex.param("liveid", ""));
        if (live == null || user == null || !user.uid.equals(live.get("uid"))) {
            ex.error(NO_SUCH_LIVE, "no such live");
            return;
        }
        live.put("state", "stopped");
        live.put("duration", ex.param("duration", "0"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("liveid", live.get("liveid"));
        data.put("duration", live.get("duration"));
        ex.ok(data);
    }

    static void pocket(Exchange ex) {
        BackendState.Account user = ex.user();
        if (user == null) {
            ex.error(NOT_LOGGED_IN, "token invalid");
            return;
        }
        int lives = 0;
        for (Map<String, Object> live : BackendState.lives.values()) {
            if (user.uid.equals(live.get("uid"))) {
                lives++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("uid", user.uid);
        data.put("coin", 0);
        data.put("lives", lives);
        ex.ok(data);
    }

    static void task(Exchange ex) {
        String uid = ex.param("uid", "");
        String expected = tickets.get(uid);
        if (expected == null || !expected.equals(ex.param("ticket"))) {
            ex.error(BAD_TICKET, "ticket invalid");
            return;
        }
        taskReports.add(new LinkedHashMap<String, String>(ex.params()));
        String next = UUID.randomUUID().toString().replace("-", "");
        tickets.put(uid, next);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("ticket", next);
        ex.ok(data);
    }

    static void stopSecondView(Exchange ex) {
        Map<String, Object> live = BackendState.lives.get(ex.param("liveid", ""));
        if (live == null) {
            ex.error(NO_SUCH_LIVE, "no such live");
            return;
        }
        live.remove("connectid");
        ex.ok();
    }

    /** The bytes of the named part of a multipart/form-data body, or null. */
    static byte[] multipartFile(String contentType, byte[] body, String name) {
        if (contentType == null || !contentType.contains("boundary=") || body == null) {
            return null;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headerStart = pos + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                // the part ends with CRLF before the next delimiter
                return Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
