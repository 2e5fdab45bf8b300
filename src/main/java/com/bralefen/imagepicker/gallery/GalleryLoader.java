/*
 * Starts each media query on AsyncTask's shared thread pool; the loaders report back to the given
 * handler with the message codes defined here, which GalleryHandler switches on.
 */
package com.bralefen.imagepicker.gallery;

import android.os.AsyncTask;
import android.os.Handler;

public class GalleryLoader {

    /**
     * Used as Message.what; the three codes must stay distinct.
     */
    public static final int MSG_ALL_PHOTOS = 100;

    public static final int MSG_FOLDERS = 101;

    public static final int MSG_BUCKET_PHOTOS = 102;

    public static void loadFolders(Handler handler) {
        Runnable r = new FolderLoader(handler);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(r);
    }

    /**
     * Only the name is set, so this entry has no folder id or image.
     */
    static FolderBean createAllFolderBean() {
        FolderBean allFolder = new FolderBean();
        allFolder.setName("全部照片");
        return allFolder;
    }

    public static void loadAllPhotos(Handler handler) {
        Runnable r = new AllPhotosLoader(handler);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(r);
    }

    public static void loadBucketPhotos(String bucketId, int bucketIndex, Handler handler) {
        Runnable r = new BucketPhotosLoader(bucketId, handler, bucketIndex);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(r);
    }
}
