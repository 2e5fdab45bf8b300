/*
 * Media scanner completion listener that takes no action when a scan finishes.
 */
package com.bralefen.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri url) {
    }
}
