/*
 * Downloads the cover image for cloud control: downloadCover fetches it into the backup path, and
 * CoverDownloadCallback then moves it to the cover path and notifies the listener. Only one such
 * download is tracked, and starting another cancels the previous one. All paths sit in the storage
 * cache directory.
 */
package com.bralefen.cloudcontrol;

import android.text.TextUtils;

import com.bralefen.cloudcontrol.info.ControlDBInfo;
import com.bralefen.network.HttpCall;
import com.bralefen.network.HttpRequestHelper;
import com.bralefen.utils.StorageUtils;

import java.io.File;

public class CoverManager
{
  private static CoverManager instance = null;
  /**
   * Last request from downloadCover, kept so the next call can cancel it.
   */
  private HttpCall downloadRequest = null;
  public static final String COVER_POINT_URL_KEY = "cover_point_url";
  public static final String COVER_URL_KEY = "cover_url";
  /**
   * Path the download is written to; set lazily to the cover backup path and read by
   * CoverDownloadRequest.
   */
  String downloadDirectory = null;
  public static final String COVER_FILE = "cover.jpg";
  public static final String COVER_BACKUP_FILE = "cover.jpg.bak";
  private static final String THUMBNAIL_BACKUP_FILE = "thumbnail.jpg.bak";
  private static final String THUMBNAIL_FILE = "cover_thumbnail.jpg";
  
  public static synchronized String getCoverPath()
  {
    return StorageUtils.getCacheDirectory() + "/cover.jpg";
  }
  
  public static synchronized String getCoverBackupPath()
  {
    return StorageUtils.getCacheDirectory() + "/cover.jpg.bak";
  }
  
  public static synchronized String getThumbnailBackupPath()
  {
    return StorageUtils.getCacheDirectory() + "/thumbnail.jpg.bak";
  }
  
  public static synchronized String getThumbnailPath()
  {
    return StorageUtils.getCacheDirectory() + "/cover_thumbnail.jpg";
  }
  
  public static CoverManager getInstance()
  {
    if (instance == null) {
      instance = new CoverManager();
    }
    return instance;
  }
  
  /**
   * Notified by CoverDownloadCallback after the file is moved; may be null.
   */
  ControlDBCallback listener = null;
  
  public void downloadCover(String url, ControlDBInfo info)
  {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    if (TextUtils.isEmpty(this.downloadDirectory)) {
      this.downloadDirectory = getCoverBackupPath();
    }
    if (this.downloadRequest != null) {
      this.downloadRequest.cancel();
    }
    // Removes anything left at the download path before the new download starts.
    deleteRecursively(this.downloadDirectory);
    CoverDownloadCallback callback = new CoverDownloadCallback(this, info);
    CoverDownloadRequest request = new CoverDownloadRequest(this, url, callback);
    this.downloadRequest = HttpRequestHelper.asyncRequest(request);
  }
  
  /**
   * Deletes a file, or a directory with its contents depth first; a missing path does nothing.
   */
  public static void deleteRecursively(String path)
  {
    File box = new File(path);
    if (box.exists())
    {
      if ((box.isDirectory()) && (box.listFiles().length > 0))
      {
        File[] subs = box.listFiles();
        for (int i = 0; i < subs.length; i++) {
          deleteRecursively(subs[i].getAbsolutePath());
        }
      }
      box.delete();
    }
  }
  
  public void setListener(ControlDBCallback listener)
  {
    this.listener = listener;
  }
  
  /**
   * Separate from downloadCover: this request is not stored in downloadRequest, so downloadCover
   * never cancels it, and it uses the listener passed here rather than the field.
   */
  public void downloadCoverWithThumbnail(String url, String coverPath, String thumbPath, ControlDBInfo info, ControlDBCallback listener)
  {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    // Clears coverPath before the task is started with it.
    deleteRecursively(coverPath);
    DownloadFileRenamer callback = new DownloadFileRenamer(this, thumbPath, listener, info);
    DownloadDbTask task = new DownloadDbTask(this, url, callback, coverPath);
    HttpRequestHelper.asyncRequest(task);
  }
}
