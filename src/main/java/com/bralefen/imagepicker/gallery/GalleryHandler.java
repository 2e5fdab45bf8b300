/*
 * Applies the loaders' results on the handler's thread to GalleryActivity's folder list, photo map
 * and adapter. Loading runs in a fixed order: the all-photos message stores bucket 0, resets
 * selection and only then starts the folder load, while bucket messages file each list under the
 * index passed in arg1.
 */
package com.bralefen.imagepicker.gallery;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class GalleryHandler extends Handler {

    final GalleryActivity activity;

    GalleryHandler(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case GalleryLoader.MSG_FOLDERS:
                List<FolderBean> folders = (List<FolderBean>) msg.obj;
                // Folders are appended, so each folder message adds its entries after any already
                // there.
                activity.folders.addAll(folders);
                activity.folderAdapter.notifyDataSetChanged();
                if (activity.folders.size() > 0) {
                    activity.showArrowDown();
                }
                break;
            case GalleryLoader.MSG_ALL_PHOTOS:
                List<String> allPhotos = (List<String>) msg.obj;
                // Key 0 is the all-photos list, shown at once with no selection.
                activity.photoPaths.put(0, allPhotos);
                activity.state.setSelection(0);
                activity.photoAdapter.setBucketIndex(0);
                activity.photoAdapter.setSelectedPosition(-1);
                activity.photoAdapter.notifyDataSetChanged();
                //load folders
                GalleryLoader.loadFolders(activity.handler);
                break;
            case GalleryLoader.MSG_BUCKET_PHOTOS:
                int bucketIndex = msg.arg1;
                List<String> photos = (List<String>) msg.obj;
                // The list replaces any earlier one for the same index, so a reloaded bucket holds
                // no duplicates.
                activity.photoPaths.put(bucketIndex, photos);
                activity.photoAdapter.notifyDataSetChanged();
                activity.state.setSelection(0);
                break;
        }
    }
}
