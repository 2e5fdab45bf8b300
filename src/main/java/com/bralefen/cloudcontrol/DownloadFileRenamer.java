package com.bralefen.cloudcontrol;

import com.bralefen.cloudcontrol.info.ControlDBInfo;
import com.bralefen.network.HttpCallback;
import com.bralefen.network.HttpException;

import java.io.File;

class DownloadFileRenamer implements HttpCallback<File> {
        DownloadFileRenamer(CoverManager o,String path, ControlDBCallback c,ControlDBInfo info) {
            this.owner=o;
            this.path = path;
            this.callback=c;
            this.info=info;
        }
        final ControlDBCallback callback;
        final String path;
        final ControlDBInfo info;
        final CoverManager owner;


        @Override
        public void onSuccess(File file) {
            try {
                if(file.exists()){
                    // Whatever sits at path is removed first so the rename can take its place; the
                    // callback runs only when the downloaded file was moved into place.
                    CoverManager.deleteRecursively(path);
                    if(file.renameTo(new File(path)) && callback!=null)
                        callback.onResult(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * Download errors are ignored, so the callback never runs on failure.
         */
        @Override
        public void onError(HttpException error) {
        }
    }
