/*
 * Background job that stores whether this device model matches the hard-encode whitelist model
 * list.
 */
package com.bralefen.cloudcontrol;

import com.bralefen.event.AppPrefs;

final class WhiteHardEncodeTask
  implements Runnable
{
  final String model;
  
  WhiteHardEncodeTask(String model)
  {
    this.model = model;
  }
  
  public void run()
  {
    AppPrefs.putBoolean("white_list_hard_encode", CloudControlFlags.matchesDeviceModel(model));
  }
}
