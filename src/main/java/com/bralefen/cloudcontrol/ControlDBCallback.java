/*
 * Receives a ControlDBInfo result, for example once a downloaded file has been moved into place.
 */
package com.bralefen.cloudcontrol;

import com.bralefen.cloudcontrol.info.ControlDBInfo;

public interface ControlDBCallback {
    void onResult(ControlDBInfo info);
}
