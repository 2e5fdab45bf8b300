/*
 * When a download finishes, replaces the cover file with the downloaded file and then notifies the
 * manager's listener; download errors are ignored.
 */
package com.bralefen.cloudcontrol;

import com.bralefen.cloudcontrol.info.ControlDBInfo;
import com.bralefen.network.HttpCallback;
import com.bralefen.network.HttpException;

import java.io.File;

class CoverDownloadCallback
  implements HttpCallback<File>
{
  final CoverManager manager;
  final ControlDBInfo info;
  
  CoverDownloadCallback(CoverManager manager, ControlDBInfo info)
  {
    this.manager = manager;
    this.info = info;
  }
  
  public void onSuccess(File result)
  {
    try
    {
      if (result.exists())
      {
        String coverPath = CoverManager.getCoverPath();
        // The old cover is deleted first so the rename into its path does not collide with it.
        CoverManager.deleteRecursively(coverPath);
        // The listener is read from the manager at this moment and hears only of a successful
        // rename.
        if (result.renameTo(new File(coverPath)) && manager.listener != null) {
          manager.listener.onResult(info);
        }
      }
    }
    catch (Exception e) {}
  }
  
  public void onError(HttpException error) {}
}
