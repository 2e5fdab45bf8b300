/*
 * Builds one FolderBean per media bucket that holds JPEG or PNG images, ordered by bucket name,
 * behind a leading "all photos" entry from GalleryLoader, and posts the list as MSG_FOLDERS. A
 * runtime failure during the query or the reading closes the cursor and falls back to the single
 * all-photos entry.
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

final class FolderLoader implements Runnable {

    final Handler handler;

    FolderLoader(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // The MAX(date_modified) aggregate makes SQLite take the bare columns, such as DATA, from
        // each group's most recently modified row, so every folder's image is its newest photo.
        String[] projection = new String[]{
                Media._ID,
                Media.BUCKET_ID,
                Media.BUCKET_DISPLAY_NAME,
                Media.DISPLAY_NAME,
                Media.DATA,
                " MAX (date_modified) AS photo_modify_lastest_time "
        };
        ContentResolver resolver = BaseApplication.a().getContentResolver();
        List<FolderBean> folders = null;
        Cursor c = null;
        try {
        // The selection closes one parenthesis and opens another around BUCKET_ID, so that when
        // the provider wraps the selection in parentheses the query ends in GROUP BY bucket id and
        // yields one row per bucket.
        if (resolver != null && (c = resolver.query(Media.EXTERNAL_CONTENT_URI, projection,
                Media.MIME_TYPE + " =  ? " + " OR " + Media.MIME_TYPE + " = " + " ? " + " ) GROUP BY (" + Media.BUCKET_ID,
                new String[]{"image/jpeg", "image/png"},
                Media.BUCKET_DISPLAY_NAME + " ASC ")) != null) {
            // One slot beyond the bucket count for the all-photos entry, e.g. 5 buckets give
            // capacity 6.
            folders = new ArrayList<FolderBean>(c.getCount() + 1);
            //first of all, need to add a folder called all photos
            folders.add(GalleryLoader.createAllFolderBean());
            while (c.moveToNext()) {
                // Column indexes are looked up again for every row; each must be in the projection
                // above.
                String bucketId = c.getString(c.getColumnIndex(Media.BUCKET_ID));
                String bucketName = c.getString(c.getColumnIndex(Media.BUCKET_DISPLAY_NAME));
                String photoDisplayName = c.getString(c.getColumnIndex(Media.DISPLAY_NAME));
                String photoPath = c.getString(c.getColumnIndex(Media.DATA));
                FolderBean folder = new FolderBean();
                folder.setName(bucketName);
                folder.setImage(photoPath);
                folder.setFolderId(bucketId);
                folders.add(folder);
            }
            c.close();
        }
        } catch (RuntimeException e) {
            if (c != null) {
                c.close();
            }
            folders = null;
        }
        // With no resolver or cursor, or a failed query, the list still holds the all-photos entry.
        if (folders == null) {
            folders = new ArrayList<FolderBean>();
            folders.add(GalleryLoader.createAllFolderBean());
        }
        Message m = handler.obtainMessage(GalleryLoader.MSG_FOLDERS);
        m.obj = folders;
        handler.sendMessage(m);
    }
}
