/*
 * Background job that stores whether this device model matches the ear-feedback whitelist model
 * list.
 */
package com.bralefen.cloudcontrol;

import com.bralefen.event.AppPrefs;

final class EarFeedbackTask
  implements Runnable
{
  final String model;
  
  EarFeedbackTask(String model)
  {
    this.model = model;
  }
  
  public void run()
  {
    AppPrefs.putBoolean("white_list_ear_feed_back", CloudControlFlags.matchesDeviceModel(model));
  }
}
