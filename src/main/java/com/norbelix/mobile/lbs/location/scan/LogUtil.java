/*
 * Debug logging gated by one static flag: when debugEnabled is set, each message goes to logcat
 * and also to a text file in a directory on external storage. The flag starts off. It is turned on
 * by setDebug(true) or, through checkDebugFile, when a marker file DEBUG.txt exists in that
 * directory. The class also supplies elapsedNanos and the nanoseconds-per-millisecond factor that
 * getLocationAge uses to convert clock values.
 */
package com.norbelix.mobile.lbs.location.scan;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {

    public static final String TAG = "qhlocation";

    public static long nanosPerMilli = 1000000L;

    private static boolean debugEnabled = false;

    private static PrintStream logStream = null;

    private static String logDir = Environment
            .getExternalStorageDirectory()
            + "/360location";

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat(
            "yy-MM-dd HH:mm:ss.SSS");

    @SuppressLint("NewApi")
    public static long elapsedNanos() {
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                return SystemClock.elapsedRealtimeNanos();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // This fallback runs on older SDKs or after an error and has only millisecond resolution.
        return SystemClock.elapsedRealtime() * nanosPerMilli;
    }

    public static void debug(String msg) {
        if (isDebug()) {
            Log.d(TAG, msg);
            writeToFile("d", TAG, msg);
        }
    }

    public static void info(String msg) {
        if (isDebug()) {
            Log.i(TAG, msg);
            writeToFile("i", TAG, msg);
        }
    }

    public static void warn(String msg) {
        if (isDebug()) {
            Log.w(TAG, msg);
            writeToFile("w", TAG, msg);
        }
    }

    public static void error(String msg) {
        if (isDebug()) {
            Log.e(TAG, msg);
            writeToFile("e", TAG, msg);
        }
    }

    /**
     * The shared date, builder and formatter are reused across calls. writeToFile is synchronized
     * because none of them is safe for concurrent use.
     */
    private static Date date = new Date();
    private static StringBuilder builder = new StringBuilder();
    private static synchronized void writeToFile(String level, String tag,
                                                 String msg) {
        if (!isDebug()) {
            return;
        }
        try {
            date.setTime(System.currentTimeMillis());
            final String time = timeFormat.format(date);

            // The file is opened on the first write, in append mode, and named by that write's
            // timestamp; later writes reuse it. mkdir creates only the last directory level.
            if (logStream == null) {
                final File tmpDir = new File(logDir);
                if (!tmpDir.exists()) {
                    tmpDir.mkdir();
                }
                logStream = new PrintStream(new FileOutputStream(new File(logDir, time + ".txt"), true));
            }
            builder.setLength(0);
            final String content = builder.append(time).append(" ").append(level)
                    .append("[").append(tag).append("]").append(msg)
                    .toString();
            logStream.println(content);
            logStream.flush();
        } catch (Exception e) {
            // On any write error the stream is closed and cleared, so the next write opens a new
            // file named by a new time.
            try {
                e.printStackTrace();
                if (logStream != null) {
                    logStream.close();
                    logStream = null;
                }
            } catch (Exception e1) {
            }
        }
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    /**
     * 检测log开关
     */
    public static void checkDebugFile() {
        try {
            // Only ever turns the flag on; it never clears it.
            if (debugEnabled) {
                return;
            }

            File openFile = new File(logDir, "DEBUG.txt");
            if (openFile.exists()) {
                debugEnabled = true;
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * setDebug(false) turns logging off only when the marker file is absent, because
     * checkDebugFile runs right after and re-enables it.
     */
    public static void setDebug(boolean debug){
        debugEnabled = debug;
        checkDebugFile();
    }
}
