/*
 * Reports the result of a user operation as a UserBean tagged 26. Success carries the server
 * errno. Failure passes the errno to owner.handleAuthError and posts it with the mapped message.
 * The listener holds no request data and writes no prefs.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.lidroid.xutils.BaseBean;

class SimpleUserOpListener implements ResponseCallback {

    final UserRequests owner;

    SimpleUserOpListener(UserRequests owner) {
        this.owner = owner;
    }

    /**
     * Casts to BaseBean; the finish hook then does nothing.
     */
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

    /**
     * A null bean produces no event, so a subscriber waiting for tag 26 hears nothing.
     */
    public void onSuccessResult(BaseBean baseBean) {
        if (baseBean != null) {
            UserBean user = new UserBean(26);
            user.errno = baseBean.errno;
            EventBusManager.getInstance().getChatBus().post(user);
        }
    }

    @Override
    public void onError(HttpException error, int errno, String s, Object baseBean) {
        onErrorResult(error, errno, s, (BaseBean) baseBean);
    }

    public void onErrorResult(HttpException error, int errno, String s, BaseBean baseBean) {
        owner.handleAuthError(errno);
        String errmsg = UserRequests.getErrorMessage(errno, s);
        UserBean user = new UserBean(26);
        user.errno = errno;
        user.errmsg = errmsg;
        EventBusManager.getInstance().getChatBus().post(user);
    }
}
