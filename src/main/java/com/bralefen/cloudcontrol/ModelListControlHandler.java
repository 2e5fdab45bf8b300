/*
 * Hands one parsed cloud-control entry to the CloudControlFlags setter chosen by its key, passing
 * the entry's value as the model list; an entry with any other key is ignored.
 */
package com.bralefen.cloudcontrol;

import com.bralefen.cloudcontrol.info.ControlDBInfo;

/**
 * A device-model list; CloudControlFlags turns it into the flag stored under the same key.
 */
public class ModelListControlHandler extends ControlDBHandler {
    @Override
    protected void onParsed(ControlDBInfo info) {
        // A null entry or key returns early, because the chain below calls equals on the key.
        if (info == null || info.key == null) {
            return;
        }
        if (info.key.equals(CloudControlFlags.EAR_FEEDBACK_KEY)) {
            CloudControlFlags.setEarFeedbackWhite(info.value);
        } else if (info.key.equals(CloudControlFlags.BLACK_HARD_ENCODE_KEY)) {
            CloudControlFlags.setBlackHardEncode(info.value);
        } else if (info.key.equals(CloudControlFlags.WHITE_HARD_ENCODE_KEY)) {
            CloudControlFlags.setWhiteHardEncode(info.value);
        } else if (info.key.equals(CloudControlFlags.LOCAL_VIDEO_IOS_ERROR_KEY)) {
            CloudControlFlags.setLocalVideoIosPlayError(info.value);
        }
    }
}
