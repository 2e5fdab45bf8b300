/*
 * Background job that stores whether this device model matches the hard-encode blacklist model
 * list.
 */
package com.bralefen.cloudcontrol;

import com.bralefen.event.AppPrefs;

final class BlackHardEncodeTask
  implements Runnable
{
  final String model;
  
  BlackHardEncodeTask(String model)
  {
    this.model = model;
  }
  
  public void run()
  {
    AppPrefs.putBoolean("black_list_hard_encode", CloudControlFlags.matchesDeviceModel(model));
  }
}
