/*
 * After parsing, stores a boolean preference under the entry key that is true only when the value
 * parses to 1.
 */
package com.bralefen.cloudcontrol;

import android.text.TextUtils;

import com.bralefen.cloudcontrol.info.ControlDBInfo;
import com.bralefen.event.AppPrefs;
import com.bralefen.utils.NumberFormatUtils;

public class BoolControlParser
  extends ControlDBHandler
{
  protected void onParsed(ControlDBInfo info)
  {
    if ((info == null) || (TextUtils.isEmpty(info.key)) || (TextUtils.isEmpty(info.value))) {
      return;
    }
    // Text that does not parse falls back to 0, so it stores false.
    int value = NumberFormatUtils.parseIntOrDefault(info.value.trim(), 0);
    AppPrefs.putBoolean(info.key, value == 1);
  }
}
