/*
 * Turns the reply to the share-command request that SharePopup posts into feedback on that popup.
 * Success and error both first clear the popup's isCommandPending flag, which lets sendCommand
 * post again. Unless the context is an Activity that is finishing, success shows the returned
 * content merged with the popup's shareInfo through showMessage, and every other outcome shows the
 * empty toast. onComplete goes to onEmpty, which does nothing.
 */
package com.bralefen.share;

import android.app.Activity;
import android.text.TextUtils;

import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.LogUtils;

class ShareCommandCallback implements ResponseCallback {

    final SharePopup owner;

    ShareCommandCallback(SharePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onError(HttpException e, int errno, String errmsg, Object json) {
        // The payload is cast to ShareContentBean. A null payload passes through, and a payload of
        // any other type throws ClassCastException.
        handleCommandFailure(e, errno, errmsg, (ShareContentBean) json);
    }

    @Override
    public void onSuccess(Object response) {
        handleCommandSuccess((ShareContentBean) response);
    }

    @Override
    public void onComplete(Object response) {
        onEmpty((ShareContentBean) response);
    }

    public void handleCommandSuccess(ShareContentBean bean) {
        // The flag is cleared before the finishing check, so a new command can be sent even when
        // no feedback is shown.
        owner.isCommandPending = false;
        // Feedback also appears for a null context or a context that is not an Activity; only a
        // finishing Activity suppresses it.
        if (owner.context == null ||
                !(owner.context instanceof Activity) ||
                !((Activity) owner.context).isFinishing()) {
            boolean hasContent = false;
            if (bean != null) {
                LogUtils.logError("xyz-share", "command-success, errno:" + bean.errno + " bean:" + bean);
                if (bean != null) {
                    String content = bean.content;
                    if (!TextUtils.isEmpty(content)) {
                        hasContent = true;
                        owner.showMessage(ShareTextHelper.buildFullShareText(content, owner.shareInfo));
                    }

                }
            }

            // A null bean and empty content both end in the empty toast.
            if (!hasContent) {
                owner.showEmptyToast();
            }
        }
    }

    public void handleCommandFailure(HttpException e, int errno, String errmsg, ShareContentBean bean) {
        LogUtils.logError("xyz-share", "command-failed, errno:" + errno + ", msg:" + errmsg);
        owner.isCommandPending = false;
        if (owner.context == null ||
                !(owner.context instanceof Activity) ||
                !((Activity) owner.context).isFinishing()) {
            owner.showEmptyToast();
        }
    }

    public void onEmpty(ShareContentBean response) {

    }

}
