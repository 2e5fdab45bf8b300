/*
 * Stand-in for the app's backend (which can't be had): the share paths.
 */
package com.bralefen.stub.backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * SETTING's /share (a share command or SMS text for an item, kept in {@link #SHARES}),
 * SYSTEM's /qrcode/generate (a real QR code of the item's link, served by /qrcode/image) and
 * LIVE's /repost/add (a post to the caller's own feed, kept in {@link #POSTS}; errno 1508 when the
 * caller already posted that relateid).
 */
public final class ShareRoutes implements Routes {

    /** Every share the app asked for, oldest first. */
    public static final List<Map<String, String>> SHARES = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Every post to a user's own feed, oldest first: the request's params and the poster's uid. */
    public static final List<Map<String, String>> POSTS = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    static final List<byte[]> IMAGES = Collections.synchronizedList(new ArrayList<byte[]>());
    /** How many QR images were made. */
    public static final java.util.concurrent.atomic.AtomicInteger IMAGES_MADE = new java.util.concurrent.atomic.AtomicInteger();

    @Override
    public void register(Map<String, Route> paths) {
        paths.put("/share", ShareRoutes::share);
        paths.put("/qrcode/generate", ShareRoutes::generate);
        paths.put("/qrcode/image", ShareRoutes::image);
        paths.put("/repost/add", ShareRoutes::repost);
    }

    static void share(Exchange ex) {
        Map<String, String> share = new LinkedHashMap<String, String>(ex.params());
        SHARES.add(share);
        String code = "#" + Integer.toString(SHARES.size() * 7919 + 100000, 36).toUpperCase() + "#";
        String text = "sms".equals(share.get("towhere"))
                ? "{title} " + link(ex, share) : "复制这条口令 " + code + " 打开直播看{title}";
        ex.ok(Collections.singletonMap("content", text));
    }

    static void repost(Exchange ex) {
        BackendState.Account user = HomeRoutes.signedIn(ex);
        if (user == null) {
            return;
        }
        Map<String, String> post = new LinkedHashMap<String, String>(ex.params());
        post.put("uid", user.uid);
        synchronized (POSTS) {
            for (Map<String, String> earlier : POSTS) {
                if (user.uid.equals(earlier.get("uid")) && String.valueOf(post.get("relateid")).equals(earlier.get("relateid"))) {
                    ex.error(1508, "already posted to the feed");
                    return;
                }
            }
            POSTS.add(post);
        }
        ex.ok(post);
    }

    static void generate(Exchange ex) throws IOException, WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(link(ex, ex.params()), BarcodeFormat.QR_CODE, 240, 240);
        IMAGES.add(png(matrix));
        IMAGES_MADE.incrementAndGet();
        String url = "http://" + ex.header("Host") + "/qrcode/image?id=" + (IMAGES.size() - 1);
        ex.ok(Collections.singletonMap("image", url));
    }

    /** The PNG of QR image {@code id}. */
    public static byte[] image(int id) {
        return IMAGES.get(id);
    }

    static void image(Exchange ex) {
        int id = Integer.parseInt(ex.param("id", "-1"));
        if (id < 0 || id >= IMAGES.size()) {
            ex.raw(404, "text/plain", new byte[0]);
            return;
        }
        ex.raw(200, "image/png", IMAGES.get(id));
    }

    private static String link(Exchange ex, Map<String, String> params) {
        String relateId = params.get("relateid");
        return "http://" + ex.header("Host") + "/l/index?liveid=" + (relateId == null ? "" : relateId)
                + "&author=" + (params.containsKey("author") ? params.get("author") : params.get("uid"));
    }

    /** An 8-bit grayscale PNG of the matrix: black modules on white. */
    static byte[] png(BitMatrix matrix) throws IOException {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream deflate = new DeflaterOutputStream(raw);
        for (int y = 0; y < h; y++) {
            deflate.write(0);
            for (int x = 0; x < w; x++) {
                deflate.write(matrix.get(x, y) ? 0 : 255);
            }
        }
        deflate.close();
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(w);
        ihdr.writeInt(h);
        ihdr.write(new byte[] {8, 0, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
