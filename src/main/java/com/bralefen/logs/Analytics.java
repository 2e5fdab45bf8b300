/*
 * Keeps four log directories under the app's private files dir and appends timestamped lines to
 * daily files in them. The constructor runs once through getInstance; it creates the directories
 * and installs a default uncaught-exception handler that writes each crash to its own file before
 * passing the error on. recordDuration starts upload tasks for the crash and chat directories when
 * they hold files, then always a cleanup task. Appends are synchronized so concurrent writers do
 * not interleave.
 */
package com.bralefen.logs;

import android.content.Context;

import com.bralefen.game.base.BaseApplication;
import com.bralefen.user.UserPrefs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志管理: log() 写聊天日志, record() 写历史记录, 未捕获的异常写崩溃日志; recordDuration() 在退出时
 * 打包上传崩溃日志和聊天日志, 并删除超过保留天数的文件。
 */
public class Analytics {

    private static Analytics instance;

    /** 各日志目录, 以 "/" 结尾 */
    final String chatLogDir;
    final String crashLogDir;
    final String zipDir;
    final String historyDir;

    private final boolean logEnabled;

    /**
     * Uses the application context so the instance can outlive any activity; synchronized so two
     * threads cannot build two instances and chain two handlers.
     */
    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics(BaseApplication.getContext());
        }
        return instance;
    }

    private Analytics(Context context) {
        String root = context.getFilesDir().getAbsolutePath() + "/logs/";
        chatLogDir = root + "chatlog/";
        crashLogDir = root + "crash/";
        zipDir = root + "zip/";
        historyDir = root + "history/";
        boolean made = true;
        for (String dir : new String[]{chatLogDir, crashLogDir, zipDir, historyDir}) {
            File file = new File(dir);
            // isDirectory is tried first so an existing directory counts as made; a single failure
            // turns logging off for all four directories.
            made &= file.isDirectory() || file.mkdirs();
        }
        logEnabled = made;
        // The earlier handler is kept so the crash still reaches it, for example the platform
        // handler that ends the process.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                StringWriter trace = new StringWriter();
                error.printStackTrace(new PrintWriter(trace));
                // The file name uses the crash time in milliseconds, and the thread name is
                // written on the line before the trace.
                append(crashLogDir + "crash_" + System.currentTimeMillis() + ".txt",
                        thread.getName() + "\n" + trace);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                } else {
                    error.printStackTrace();
                }
            }
        });
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    /** 写一行到当天的聊天日志 */
    public void log(String message) {
        append(chatLogDir + getDate() + ".txt", message);
    }

    /** 写一行到当天的历史记录 */
    public void record(String message) {
        append(historyDir + getDate() + ".txt", message);
    }

    /** 上传崩溃日志和聊天日志, 再删除 days 天以前的文件 */
    public void recordDuration(long days) {
        String uid = UserPrefs.getUid();
        if (hasFiles(crashLogDir)) {
            new CrashLogUploadTask(this, uid).execute();
        }
        if (hasFiles(chatLogDir)) {
            new ChatLogUploadTask(this, uid).execute();
        }
        new CleanupTask(this, days).execute();
    }

    String getDate() {
        // Builds a new formatter on each call because SimpleDateFormat is not thread-safe; the
        // eight-digit year-month-day name starts a new file each day.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** 删除文件或整个目录 */
    void deleteFile(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory; a null
        // listing skips straight to the delete.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    private static boolean hasFiles(String dir) {
        String[] names = new File(dir).list();
        return names != null && names.length > 0;
    }

    private synchronized void append(String path, String message) {
        if (!logEnabled) {
            return;
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + message + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
