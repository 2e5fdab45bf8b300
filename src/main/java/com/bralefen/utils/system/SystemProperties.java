/*
 * A lazily made singleton that loads build.prop from the system root once and answers lookups from
 * that table. getInstance is synchronized, so only one load happens. If the read fails, the
 * exception propagates and instance stays null, so the next call tries again.
 */
package com.bralefen.utils.system;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The system's build properties, read once from build.prop under the system root.
 */
public class SystemProperties {
    private static SystemProperties instance;
    private final Properties properties = new Properties();

    private SystemProperties() throws IOException {
        InputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            properties.load(in);
        } finally {
            // The stream is closed even when load throws.
            in.close();
        }
    }

    /** Throws when build.prop cannot be read. */
    public static synchronized SystemProperties getInstance() throws IOException {
        if (instance == null) {
            instance = new SystemProperties();
        }
        return instance;
    }

    public String getProperty(String name, String defaultValue) {
        // Returns defaultValue when the key is absent from build.prop.
        return properties.getProperty(name, defaultValue);
    }
}
