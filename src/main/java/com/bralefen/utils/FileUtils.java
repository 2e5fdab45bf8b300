package com.bralefen.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.bralefen.game.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Files the user keeps: the album folder, copies, and the media scan that shows them. */
public class FileUtils {

    /** The album folder for saved pictures, made when missing. */
    public static String getDirPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bralefen");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getImageCacheDir(Context context) {
        return StorageUtils.getImageDir();
    }

    /** Copies source to target; false when either can't be read or written. */
    public static boolean copyFile(File source, File target) {
        try {
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void scanMediaFile(String path) {
        MediaScannerConnection.scanFile(BaseApplication.getContext(), new String[] {path}, null,
                new MediaScanListener());
    }

    public static void notifyFileSaved(String path) {
        scanMediaFile(path);
    }
}
