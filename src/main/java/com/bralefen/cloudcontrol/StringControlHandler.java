/*
 * Stores an entry's value in AppPrefs under its key as is, without the null and empty checks the
 * numeric handlers make; a null info throws.
 */
package com.bralefen.cloudcontrol;

import com.bralefen.cloudcontrol.info.ControlDBInfo;
import com.bralefen.event.AppPrefs;

public class StringControlHandler extends ControlDBHandler{
    @Override
    protected void onParsed(ControlDBInfo info) {
        AppPrefs.putString(info.key, info.value);
    }
}
