/*
 * Download request whose target is the manager's downloadDirectory, read each time getTargetFile
 * is called; progress is ignored.
 */
package com.bralefen.cloudcontrol;

import com.bralefen.network.HttpCallback;
import com.bralefen.network.request.DownloadRequest;

import java.io.File;

class CoverDownloadRequest
  extends DownloadRequest
{
  final CoverManager manager;
  
  CoverDownloadRequest(CoverManager manager, String url, HttpCallback callback)
  {
    super(url, callback);
    this.manager = manager;
  }
  
  public void onProgress(long total, long current, boolean uploading) {}
  
  public File getTargetFile()
  {
    return new File(manager.downloadDirectory);
  }
}
