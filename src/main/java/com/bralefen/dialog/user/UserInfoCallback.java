/*
 * Delivers author info for one user to MiniProfileDialog and acts only in onRefresh. Responses
 * passed to onSuccess are dropped, and every error is ignored, so on failure the dialog keeps
 * whatever author it already held.
 */
package com.bralefen.dialog.user;

import android.text.TextUtils;

import com.bralefen.bean.AuchorBean;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;

class UserInfoCallback implements ResponseCallback<AuchorBean> {

    final MiniProfileDialog dialog;
    final String userId;

    UserInfoCallback(MiniProfileDialog dialog, String userId) {
        this.dialog = dialog;
        this.userId = userId;
    }

    private void ignoreResult(AuchorBean response) {
    }

    private void handleUserInfo(AuchorBean response) {
        if (dialog.isActivityGone() || !TextUtils.equals(userId, dialog.uid)) {
            return;
        }
        // The response is stored and bound even when it is null, because the staleness check is
        // its only guard; bindAuthor must therefore cope with a null author.
        dialog.author = response;
        dialog.bindAuthor();
    }

    private void ignoreError(HttpException e, int error, String msg, AuchorBean response) {
    }

    @Override
    public void onError(HttpException e, int error, String msg, AuchorBean response) {
        ignoreError(e, error, msg, response);
    }

    @Override
    public void onSuccess(AuchorBean response) {
        ignoreResult(response);
    }

    @Override
    public void onRefresh(AuchorBean response) {
        handleUserInfo(response);
    }
}
