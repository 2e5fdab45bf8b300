/*
 * Lists the JPEG and PNG paths of one media bucket, newest first, behind a leading "camera"
 * placeholder, and posts them to the handler as MSG_BUCKET_PHOTOS. The message carries the
 * caller's position in arg1, so the receiver can file the list under that key.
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

final class BucketPhotosLoader implements Runnable {

    /**
     * Bound to the first selection argument, so only rows of this bucket match.
     */
    final String bucketId;

    final Handler handler;

    /**
     * Returned untouched in the message's arg1; GalleryHandler uses it as the key in the
     * activity's photo map.
     */
    final int position;

    BucketPhotosLoader(String bucketId, Handler handler, int position) {
        this.bucketId = bucketId;
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void run() {
        ContentResolver resolver = BaseApplication.a().getContentResolver();
        Cursor c = null;
        List<String> photos = null;
        if (resolver != null) {
            String[] project = new String[]{Media.DATA};
            if ((c = resolver.query(Media.EXTERNAL_CONTENT_URI,
                    project,
                    Media.BUCKET_ID + " = " + "?" + " " + " AND " + "(" + Media.MIME_TYPE + "=" + "?" + " OR " + Media.MIME_TYPE + "=" + "?" + ")",
                    new String[]{bucketId, "image/jpeg", "image/png"},
                    Media.DATE_MODIFIED + " DESC ")) != null) {
                photos = new ArrayList<String>(c.getCount() + 1);
                //add camera
                photos.add("camera");
                while (c.moveToNext()) {
                    String path = c.getString(c.getColumnIndex(Media.DATA));
                    photos.add(path);
                }
                c.close();
            }
        }
        if (photos == null) {
            photos = new ArrayList<String>();
            photos.add("camera");
        }
        Message m = handler.obtainMessage(GalleryLoader.MSG_BUCKET_PHOTOS);
        // arg1 carries the position and obj the list; both must be set before sending.
        m.arg1 = position;
        m.obj = photos;
        handler.sendMessage(m);
    }
}
