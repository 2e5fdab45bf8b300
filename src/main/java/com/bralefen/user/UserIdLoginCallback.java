/*
 * Posts a UserBean of type 4 on the chat bus carrying the user id captured at construction. Errors
 * call the owner's auth handler and add errno plus a message from UserRequests.getErrorMessage.
 * Success posts without reading the response, so no errno is copied from it.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.lidroid.xutils.BaseBean;

class UserIdLoginCallback implements ResponseCallback<BaseBean> {
    final UserRequests owner;
    final String userId;

    UserIdLoginCallback(UserRequests userRequests, String str) {
        owner = userRequests;
        userId = str;
    }

    @Override
    public void handleError(HttpException exception, int errno, String errMsg, BaseBean baseBean) {
        owner.handleAuthError(errno);
        String errorMsg = UserRequests.getErrorMessage(errno, errMsg);
        UserBean userBean = new UserBean(4);
        userBean.mUserId = userId;
        userBean.errno = errno;
        userBean.errmsg = errorMsg;
        EventBusManager.getInstance().getChatBus().post(userBean);
    }

    @Override
    public void handleSuccess(BaseBean baseBean) {
        // A null response still produces an event here.
        UserBean userBean = new UserBean(4);
        userBean.mUserId = userId;
        EventBusManager.getInstance().getChatBus().post(userBean);
    }

    @Override
    public void ignoreBean(BaseBean baseBean) {

    }
}
