/*
 * Background task that deletes every entry in the history, chat log and zip directories held by
 * the manager whose last-modified time is more than the given number of days in the past. Each
 * directory is checked for existence and scanned one level deep, and each expired entry is handed
 * to the manager's deleteFile.
 */
package com.bralefen.logs;

import android.os.AsyncTask;

import java.io.File;

class CleanupTask extends AsyncTask<Void, Void, Void> {
    final Analytics manager;
    final long days;

    CleanupTask(Analytics manager, long days) {
        this.manager = manager;
        this.days = days;
    }
    @Override
    protected Void doInBackground(Void... params) {
        // days is a long, so the product stays in long arithmetic; 7 days gives 604,800,000 ms.
        long past = days*24*60*60*1000;
        File history = new File(this.manager.historyDir);
        if(history.exists())
        {
            File[] files = history.listFiles();
            for(int i = 0; i < files.length; i++)
            {
                File file = files[i];
                long last = file.lastModified();
                // The current time is read again for each file, and because the test is strictly
                // greater, a file exactly past milliseconds old is kept.
                long now = System.currentTimeMillis();
                if(now - last > past)
                {
                    this.manager.deleteFile(file);
                }
            }
        }
        File sourceCache = new File(this.manager.chatLogDir);
        if(sourceCache.exists())
        {
            File[] files = sourceCache.listFiles();
            for(int i = 0; i < files.length; i++)
            {
                File file = files[i];
                long last = file.lastModified();
                long now = System.currentTimeMillis();
                if(now - last > past)
                {
                    this.manager.deleteFile(file);
                }
            }
        }
        File zipCache = new File(this.manager.zipDir);
        if(zipCache.exists())
        {
            File[] files = zipCache.listFiles();
            for(int i = 0; i < files.length; i++)
            {
                File file = files[i];
                long last = file.lastModified();
                long now = System.currentTimeMillis();
                if(now - last > past)
                {
                    this.manager.deleteFile(file);
                }
            }
        }
        return null;
    }
}
