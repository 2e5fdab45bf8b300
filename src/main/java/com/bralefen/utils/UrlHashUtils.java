package com.bralefen.utils;

/** A file-name-safe key for a url. */
public class UrlHashUtils {

    public static String hashUrl(String url) {
        return Md5Utils.md5(url);
    }
}
