package com.bralefen.cloudcontrol;

import android.text.TextUtils;

import com.bralefen.cloudcontrol.info.ControlDBInfo;

/**
 * The splash cover: its value is the image url, which is downloaded to the cover path for the next
 * start.
 */
public class CoverControlHandler extends ControlDBHandler {
    @Override
    protected void onParsed(ControlDBInfo info) {
        if (info != null && !TextUtils.isEmpty(info.value)) {
            CoverManager.getInstance().downloadCover(info.value, info);
        }
    }
}
