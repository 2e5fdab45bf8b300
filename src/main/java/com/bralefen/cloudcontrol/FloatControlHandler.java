/*
 * Turns an entry's text value into a float with NumberFormatUtils.parseFloatOrDefault, passing the
 * handler's default, and stores it in AppPrefs under the entry's key.
 */
package com.bralefen.cloudcontrol;

import android.text.TextUtils;

import com.bralefen.cloudcontrol.info.ControlDBInfo;
import com.bralefen.event.AppPrefs;
import com.bralefen.utils.NumberFormatUtils;

public class FloatControlHandler extends ControlDBHandler{
    private final float defaultValue;
    public FloatControlHandler(float defaultValue) {
        this.defaultValue=defaultValue;
    }

    @Override
    protected void onParsed(ControlDBInfo info) {
        // A null info, empty key or empty value is skipped, so a float already stored under that
        // key stays unchanged.
        if(info!=null&&!TextUtils.isEmpty(info.key)&&!TextUtils.isEmpty(info.value)){
            float value=NumberFormatUtils.parseFloatOrDefault(info.value,defaultValue);
            AppPrefs.putFloat(info.key, value);
        }
    }
}
