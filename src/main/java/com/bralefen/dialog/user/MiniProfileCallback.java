/*
 * Receives the mini-profile request result for one user and feeds it into MiniProfileDialog. Only
 * onRefresh acts on data: onSuccess discards its response, and onError goes to the error handler.
 * Both handlers first drop the result when the dialog's activity is gone or the dialog's uid no
 * longer matches the requested userId, so a slow reply cannot overwrite the profile of a user
 * shown later.
 */
package com.bralefen.dialog.user;

import android.text.TextUtils;

import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.LogUtils;

class MiniProfileCallback implements ResponseCallback<MiniProfileBean> {

    final MiniProfileDialog dialog;
    final String userId;

    MiniProfileCallback(MiniProfileDialog dialog, String userId) {
        this.dialog = dialog;
        this.userId = userId;
    }

    private void ignoreResult(MiniProfileBean response) {
    }

    private void handleProfile(MiniProfileBean response) {
        if (dialog.isActivityGone() || !TextUtils.equals(userId, dialog.uid)) {
            return;
        }
        if (response != null) {
            dialog.miniProfile = response;
            LogUtils.logVerbose("ywl", dialog.miniProfile.toString());
            dialog.updateMiniProfileViews();
        } else {
            // A null response takes the error path with an empty message, so once the staleness
            // check passes nothing is logged and the views stay as they were.
            handleProfileError(null, -1, "", response);
        }
    }

    private void handleProfileError(HttpException e, int error, String msg, MiniProfileBean response) {
        if (dialog.isActivityGone() || !TextUtils.equals(userId, dialog.uid)) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            LogUtils.logVerbose("ywl", msg);
        }
    }

    @Override
    public void onError(HttpException e, int error, String msg, MiniProfileBean response) {
        handleProfileError(e, error, msg, response);
    }

    @Override
    public void onSuccess(MiniProfileBean response) {
        ignoreResult(response);
    }

    @Override
    public void onRefresh(MiniProfileBean response) {
        handleProfile(response);
    }
}
