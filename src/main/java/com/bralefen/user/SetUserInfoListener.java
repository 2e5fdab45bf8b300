/*
 * Handles a user-info update response. On success it stores the two constructor values in
 * UserPrefs through setMbRegion and setMbCode, then posts a UserBean tagged 23. On failure it
 * posts the errno and the getErrorMessage text with the same tag and stores nothing.
 */
package com.bralefen.user;

import android.text.TextUtils;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.lidroid.xutils.BaseBean;

class SetUserInfoListener implements ResponseCallback {

    final UserRequests owner;
    /**
     * Stored with setMbRegion on success when non-empty.
     */
    final String firstValue;
    /**
     * Stored with setMbCode on success when non-empty.
     */
    final String secondValue;

    SetUserInfoListener(UserRequests owner, String firstValue, String secondValue) {
        this.owner = owner;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void onFinish(Object baseBean) {
        onFinishEmpty((BaseBean) baseBean);
    }

    public void onFinishEmpty(BaseBean baseBean) {
    }

    @Override
    public void onSuccess(Object result) {
        onSuccessResult((BaseBean) result);
    }

    public void onSuccessResult(BaseBean baseBean) {
        // A null bean stores nothing and posts nothing.
        if (baseBean != null) {
            UserBean user = new UserBean(23);
            user.errno = baseBean.errno;
            // Each value is stored independently. Example: firstValue "86" with secondValue ""
            // calls only setMbRegion, so the earlier setMbCode value stays.
            if (!TextUtils.isEmpty(firstValue)) {
                UserPrefs.getInstance().setMbRegion(firstValue);
            }

            if (!TextUtils.isEmpty(secondValue)) {
                UserPrefs.getInstance().setMbCode(secondValue);
            }
            EventBusManager.getInstance().getChatBus().post(user);
        }
    }

    @Override
    public void onError(HttpException error, int errno, String s, Object baseBean) {
        onErrorResult(error, errno, s, (BaseBean) baseBean);
    }

    /**
     * Nothing is written to prefs on failure.
     */
    public void onErrorResult(HttpException error, int errno, String s, BaseBean baseBean) {
        owner.handleAuthError(errno);
        String errmsg = UserRequests.getErrorMessage(errno, s);
        UserBean user = new UserBean(23);
        user.errno = errno;
        user.errmsg = errmsg;
        EventBusManager.getInstance().getChatBus().post(user);

    }
}
