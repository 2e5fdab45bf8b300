package com.bralefen.comm.util;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of the engine's loggers ("BG" for the long connection, "CR" for the push client). Lines go
 * to the log only while logging is on; a logger's lines can also be switched off by its name.
 */
public class ImConfig {
    private static volatile boolean logEnabled = false;
    private static final Set<String> silenced = new HashSet<String>();

    private final String name;

    public ImConfig(String name) {
        this.name = name;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Turns the lines of the logger called name on or off. */
    public static void setSaving(String name, boolean enabled) {
        synchronized (silenced) {
            if (enabled) {
                silenced.remove(name);
            } else {
                silenced.add(name);
            }
        }
    }

    public void printRaw(String message) {
        record(message);
    }

    public void write(String tag, String message) {
        record(tag + " " + message);
    }

    private void record(String line) {
        if (!logEnabled) {
            return;
        }
        synchronized (silenced) {
            if (silenced.contains(name)) {
                return;
            }
        }
        Log.i(name, line);
    }
}
