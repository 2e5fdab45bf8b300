/*
 * Parser base that seals onParsed as a no-op for all subclasses.
 */
package com.bralefen.cloudcontrol;

import com.bralefen.cloudcontrol.info.ControlDBInfo;

public abstract class SilentControlParser
  extends AbstractControlParser
{
  protected final void onParsed(ControlDBInfo info) {}
}
