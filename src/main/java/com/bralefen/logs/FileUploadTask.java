/*
 * AsyncTask form of LogUploader.uploadFiles: in the background it walks the raw list of paths,
 * skips empty ones and ones that no longer exist, and uploads each remaining file with the shared
 * parameter map.
 */
package com.bralefen.logs;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class FileUploadTask extends AsyncTask<Void, Void, Void> {
    final List files;
    final HashMap params;

    FileUploadTask(List files, HashMap params) {
        this.files = files;
        this.params = params;
    }
    @Override
    protected Void doInBackground(Void... objects) {
        if(this.files == null || this.files.isEmpty())
            return null;

        Iterator iftr = this.files.iterator();

        while(iftr.hasNext()){
            // Elements are cast to String, so a non-String element throws ClassCastException.
            String path = (String) iftr.next();
            if(!TextUtils.isEmpty(path))
            {
                File file = new File(path);
                if(file.exists())
                {
                    LogUploader.uploadFile(file, this.params);
                }
            }
        }
        return null;
    }
}
