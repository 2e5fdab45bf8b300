/*
 * Stores a share command string in AppPrefs under one fixed key, through static methods that need
 * no instance. An instance holds an activity, a clipboard manager and a request handle. release
 * drops the activity and clipboard references and cancels the request if one is set.
 */
package com.bralefen.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bralefen.event.AppPrefs;
import com.bralefen.network.HttpCall;

public class ShareCommandHelper {

    private static final String COMMAND_KEY = "my_share_command_content";
    private Activity activity;
    private boolean cancelled = false;
    private HttpCall request;
    private ClipboardManager clipboard;

    public ShareCommandHelper(Activity a) {
        activity = a;
        clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void clearClipboard() {
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("", "");
            clipboard.setPrimaryClip(clip);
        }
    }

    public void release() {
        activity = null;
        clipboard = null;
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Overwrites any previously saved command under the same key.
     */
    public static void saveShareCommand(String content) {
        AppPrefs.putString(COMMAND_KEY, content);
    }

    public static String getShareCommand() {
        return AppPrefs.getString(COMMAND_KEY);
    }
}
