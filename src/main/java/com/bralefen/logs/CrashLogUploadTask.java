/*
 * Background task that zips the crash log directory into a dated archive in the zip directory, or
 * reuses one already there under that name, then uploads it synchronously tagged with uid, time
 * and type crash.
 */
package com.bralefen.logs;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CrashLogUploadTask extends AsyncTask<Void, Void, Void> {
    final Analytics manager;
    final String uid;

    CrashLogUploadTask(Analytics manager, String uid) {
        this.manager = manager;
        this.uid = uid;
    }
    @Override
    protected Void doInBackground(Void... params) {
        List<String> files = new ArrayList<>();
        String sourcePath = this.manager.crashLogDir;
        String date = this.manager.getDate();
        String targetName = "";
        // An empty or null uid gives crash_youke_<date>.zip; otherwise uid 42 gives
        // crash_42_<date>.zip.
        if(TextUtils.isEmpty(uid))
            targetName = "crash_youke_" + date + ".zip";
        else
            targetName = "crash_" + uid + "_" + date + ".zip";
        File faTemp = new File(this.manager.zipDir + targetName);
        if(faTemp.exists())
        {
            files.add(faTemp.getAbsolutePath());
        }
        else
        {
            File log = new File(sourcePath);
            // zip reports no failure, so the source directory below is deleted only when an
            // archive was produced.
            ZipUtils.zip(sourcePath, this.manager.zipDir + targetName);
            faTemp = new File(this.manager.zipDir + targetName);
            if(faTemp.exists()) {
                // After this the crash logs exist only in the archive, which uploadFile deletes
                // after a successful POST; a reused archive leaves the directory untouched.
                files.add(faTemp.getAbsolutePath());

                // 移除目录
                this.manager.deleteFile(log);
            }
        }
        if(!files.isEmpty()){
            HashMap<String, String> params2 = new HashMap<>();
            params2.put("uid", this.uid);
            params2.put("time", date);
            params2.put("type", "crash");
            LogUploader.uploadFiles(files, params2);
        }
        return null;
    }
}
