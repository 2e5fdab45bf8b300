/*
 * Posts user-profile responses on the chat bus as UserBean type 31, the same type
 * GetUserCacheListener uses, so subscribers cannot tell the two apart by type. Unlike that
 * listener, it stores nothing in UserPrefs.
 */
package com.bralefen.user;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.LogUtils;

class GetUserListener implements ResponseCallback {

    final UserRequests owner;

    GetUserListener(UserRequests owner) {
        this.owner = owner;
    }

    /**
     * The result must be an AuchorBean or null; any other type throws ClassCastException.
     */
    @Override
    public void onFinish(Object anchorBean) {
        onFinishEmpty((AuchorBean) anchorBean);
    }

    public void onFinishEmpty(AuchorBean anchorBean) {
    }

    @Override
    public void onSuccess(Object result) {
        onSuccessResult((AuchorBean) result);
    }

    /**
     * The errno is copied from the bean, so subscribers can check the server status on the success
     * path too.
     */
    public void onSuccessResult(AuchorBean anchorBean) {
        if (anchorBean != null) {
            UserBean user = new UserBean();
            user.type = 31;
            user.anchorBean = anchorBean;
            user.errno = anchorBean.errno;
            EventBusManager.getInstance().getChatBus().post(user);
        }
    }

    @Override
    public void onError(HttpException error, int errno, String s, Object auchorBean) {
        onErrorResult(error, errno, s, (AuchorBean) auchorBean);
    }

    /**
     * No message mapping is done here; the server text s is passed on as-is.
     */
    public void onErrorResult(HttpException error, int errno, String s, AuchorBean auchorBean) {
        owner.handleAuthError(errno);
        UserBean user = new UserBean();
        user.type = 31;
        user.errno = errno;
        user.errmsg = s;
        EventBusManager.getInstance().getChatBus().post(user);
        LogUtils.logVerbose(owner.logTag, "getUser msg = " + s);
    }
}
