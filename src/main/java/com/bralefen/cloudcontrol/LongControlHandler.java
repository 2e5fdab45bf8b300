/*
 * Turns an entry's text value into a long with NumberFormatUtils.parseLongOrDefault, passing the
 * handler's default, and stores it in AppPrefs under the entry's key.
 */
package com.bralefen.cloudcontrol;

import android.text.TextUtils;

import com.bralefen.cloudcontrol.info.ControlDBInfo;
import com.bralefen.event.AppPrefs;
import com.bralefen.utils.NumberFormatUtils;

public class LongControlHandler extends ControlDBHandler{
    private long defaultValue;
    public LongControlHandler(long defaultValue) {
        this.defaultValue=defaultValue;
    }
    @Override
    protected void onParsed(ControlDBInfo info) {
        // A null info, empty key or empty value is skipped, so a long already stored under that
        // key stays unchanged.
        if(info!=null&&!TextUtils.isEmpty(info.key)&&!TextUtils.isEmpty(info.value)){
            long value=NumberFormatUtils.parseLongOrDefault(info.value,defaultValue);
            AppPrefs.putLong(info.key, value);
        }
    }
}
