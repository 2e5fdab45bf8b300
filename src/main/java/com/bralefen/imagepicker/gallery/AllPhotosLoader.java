/*
 * Lists the file paths of all JPEG and PNG images in external media storage, newest modification
 * first, on a pool thread started by GalleryLoader, and posts them to the given handler as a
 * MSG_ALL_PHOTOS message. The list starts with the "camera" placeholder whether the query returns
 * rows, no rows or no cursor, so index 0 is never a photo.
 */
package com.bralefen.imagepicker.gallery;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images.Media;

import com.bralefen.game.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

final class AllPhotosLoader implements Runnable {

    final Handler handler;

    AllPhotosLoader(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ContentResolver resolver = BaseApplication.a().getContentResolver();
        Cursor c = null;
        List<String> allPhotos = null;
        if (resolver != null) {
            String[] project = new String[]{Media.DATA};
            // The two "?" placeholders bind to the JPEG and PNG MIME types in order, and
            // DATE_MODIFIED DESC puts the newest images first.
            if ((c = resolver.query(Media.EXTERNAL_CONTENT_URI, project,
                    Media.MIME_TYPE + "=" + "?" + " OR " + Media.MIME_TYPE + "=" + "?",
                    new String[]{"image/jpeg", "image/png"},
                    Media.DATE_MODIFIED + " DESC ")) != null) {
                // The extra slot holds the placeholder, e.g. 40 rows give capacity 41.
                allPhotos = new ArrayList<String>(c.getCount() + 1);
                //first of all, add camera
                allPhotos.add("camera");
                // The column index is looked up once and reused for every row.
                final int dataIndex = c.getColumnIndex(Media.DATA);
                while (c.moveToNext()) {
                    String path = c.getString(dataIndex);
                    allPhotos.add(path);
                }
                c.close();
            }
        }
        // Reached when the resolver or the cursor is null.
        if (allPhotos == null) {
            allPhotos = new ArrayList<String>();
            allPhotos.add("camera");
        }
        Message m = handler.obtainMessage(GalleryLoader.MSG_ALL_PHOTOS);
        m.obj = allPhotos;
        handler.sendMessage(m);
    }
}
