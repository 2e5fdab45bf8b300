/*
 * Turns a key and its JSON text into a record, and applies a record, which may be null.
 */
package com.bralefen.cloudcontrol;

import com.bralefen.cloudcontrol.info.ControlDBInfo;

public abstract interface ControlEntryParser
{
  public abstract ControlDBInfo parse(String paramString1, String paramString2);
  
  public abstract void apply(ControlDBInfo paramControlDBInfo);
}
