/*
 * Turns an entry's text value into an int with NumberFormatUtils.parseIntOrDefault, passing the
 * handler's default, and stores it in AppPrefs under the entry's key.
 */
package com.bralefen.cloudcontrol;

import android.text.TextUtils;

import com.bralefen.cloudcontrol.info.ControlDBInfo;
import com.bralefen.event.AppPrefs;
import com.bralefen.utils.NumberFormatUtils;

public class IntControlHandler extends ControlDBHandler{
    protected  final  int defaultValue;
    public IntControlHandler(int defaultValue) {
        this.defaultValue=defaultValue;
    }
    @Override
    protected void onParsed(ControlDBInfo info) {
        // A null info, empty key or empty value is skipped, so an int already stored under that
        // key stays unchanged.
        if(info!=null&&!TextUtils.isEmpty(info.key)&&!TextUtils.isEmpty(info.value)){
           int value=NumberFormatUtils.parseIntOrDefault(info.value,defaultValue);
            AppPrefs.putInt(info.key, value);
        }
    }
}
