/*
 * Background job that stores whether this device model matches the local-video play-error model
 * list.
 */
package com.bralefen.cloudcontrol;

import com.bralefen.event.AppPrefs;

final class LocalVideoIosErrorTask
  implements Runnable
{
  final String model;
  
  LocalVideoIosErrorTask(String model)
  {
    this.model = model;
  }
  
  public void run()
  {
    AppPrefs.putBoolean("localvideo_ios_play_error", CloudControlFlags.matchesDeviceModel(model));
  }
}
