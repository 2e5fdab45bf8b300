/*
 * Background task that zips the chat log directory into a dated archive in the zip directory, or
 * reuses an archive already there under that name, and then uploads it synchronously tagged with
 * uid, time and type chatlog. An empty or null uid selects the youke name form.
 */
package com.bralefen.logs;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ChatLogUploadTask extends AsyncTask<Void, Void, Void> {
    final Analytics manager;
    final String uid;

    ChatLogUploadTask(Analytics manager, String uid) {
        this.manager = manager;
        this.uid = uid;
    }
    @Override
    protected Void doInBackground(Void... params) {
        List<String> files = new ArrayList<>();
        String sourcePath = this.manager.chatLogDir;
        String date = this.manager.getDate();
        String targetName = "";
        // Because the name carries only uid and the manager's date, a second run on the same date
        // finds the existing archive and uploads it instead of rebuilding it.
        if(TextUtils.isEmpty(uid))
            targetName = "chatlog_youke_" + date + ".zip";
        else
            targetName = "chatlog_" + uid + "_" + date + ".zip";
        File faTemp = new File(this.manager.zipDir + targetName);
        if(faTemp.exists())
        {
            files.add(faTemp.getAbsolutePath());
        }
        else
        {
            File log = new File(sourcePath);
            ZipUtils.zip(sourcePath, this.manager.zipDir + targetName);
            faTemp = new File(this.manager.zipDir + targetName);
            // zip swallows its errors and deletes a failed archive, so existence is the only
            // success signal; the chat log source directory is kept either way.
            if(faTemp.exists())
                files.add(faTemp.getAbsolutePath());
        }
        if(!files.isEmpty()) {
            HashMap<String, String> params2 = new HashMap<>();
            params2.put("uid", this.uid);
            params2.put("time", date);
            params2.put("type", "chatlog");
            LogUploader.uploadFiles(files, params2);
        }
        return null;
    }
}
