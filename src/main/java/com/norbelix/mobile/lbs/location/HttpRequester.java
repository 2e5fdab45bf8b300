/*
 * Sends one HTTP request and returns the response body as a String, or null on any failure. post
 * opens the connection and applies the shared static timeout to both connecting and reading. It
 * switches to POST only when a payload is given, compresses payloads through gzip before writing,
 * and reads the body back through readStream from either the normal or the error stream. Every
 * exception is caught inside, so callers only need to check for null.
 */
package com.norbelix.mobile.lbs.location;

import android.os.Build;

import com.norbelix.mobile.lbs.location.scan.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

final class HttpRequester {

    /**
     * Milliseconds, used for both the connect and the read timeout. It is static and not final, so
     * a change affects every later request.
     */
    static int timeout = 1000 * 6;

    public static String post(String urlStr, byte[] data, HashMap<String,String> header){
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // This header is set only on SDK levels 14 through 18.
            if (Build.VERSION.SDK_INT > 13 && Build.VERSION.SDK_INT < 19) {
                conn.setRequestProperty("Connection", "Close");
            }
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            // With a null payload no method is set, so the connection keeps its default GET and
            // nothing is written.
            if(data != null){
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setDoInput(true);

                OutputStream os = null;
                try{
                    // payloads of 8 bytes or more are sent gzip-compressed
                    if (data.length >= 8) {
                        // The Content-Encoding header must be set before getOutputStream is
                        // called, which is why it comes before the stream is opened.
                        final byte[] gzipData = gzip(data);
                        conn.setRequestProperty("Content-Encoding", "gzip");
                        os = conn.getOutputStream();
                        os.write(gzipData);
                        if (LogUtil.isDebug()) {
                            LogUtil.debug("gzip:" + gzipData.length + "/" + data.length);
                        }
                    } else {
                        os = conn.getOutputStream();
                        os.write(data);
                    }
                }catch(IOException ioexp){
                    ioexp.printStackTrace();
                }finally{
                    if(os != null){
                        try { os.close(); } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Any code other than 200 returns null after logging; the error body is read only for
            // the log message.
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                return readStream(conn.getInputStream());
            } else {
                final String errMsg = readStream(conn.getErrorStream());
                LogUtil.error("request rejected:" + code + ", "  + errMsg);
            }
        } catch (Throwable e) {
            LogUtil.error("net work request error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Lines are appended without their line breaks, so a body "a\nb" comes back as "ab". The
     * stream is closed in every path, and null is returned on a read error.
     */
    private static String readStream(InputStream stream){
        try{
            StringBuilder builder = new StringBuilder();
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader rd = new BufferedReader(reader);
            String line;
            while ((line = rd.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        }catch(IOException ioexp){
            ioexp.printStackTrace();
        }finally{
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static byte[] gzip(byte[] s) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(baos);
            gzip.write(s);
            // finish must run before toByteArray so the gzip trailer is in the buffer; without it
            // the returned bytes would be an incomplete gzip stream.
            gzip.finish();
            return baos.toByteArray();
        } finally {
            baos.close();
            if (gzip != null) {
                gzip.close();
            }
        }
    }
}
