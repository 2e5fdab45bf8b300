package com.bralefen.utils;

import android.content.Context;
import android.os.Environment;

import com.bralefen.game.base.BaseApplication;

import java.io.File;

/**
 * The app's cache directories: the external cache when storage is mounted, else the internal one.
 */
public class StorageUtils {

    public static String getCacheDirectory() {
        Context context = BaseApplication.getContext();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /** The images directory under the cache, made when missing. */
    public static String getImageDir() {
        File dir = new File(getCacheDirectory(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
