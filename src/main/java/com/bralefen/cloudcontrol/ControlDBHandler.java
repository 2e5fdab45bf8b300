/*
 * Base for handlers that act only in onParsed: apply is left empty, and each subclass must supply
 * onParsed.
 */
package com.bralefen.cloudcontrol;

import com.bralefen.cloudcontrol.info.ControlDBInfo;

public abstract class ControlDBHandler extends AbstractControlParser {
    @Override
    public void apply(ControlDBInfo info) {

    }

    @Override
    protected abstract void onParsed(ControlDBInfo info);
}
