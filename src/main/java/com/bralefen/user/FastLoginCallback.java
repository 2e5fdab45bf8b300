/*
 * Default response handler for the fast-login request. It turns both the error reply and the
 * success reply into a UserBean built with 13 and posts it on the chat event bus, so one
 * subscriber sees either outcome. The error path first lets UserRequests react to an auth errno
 * and then rewrites the message. The success path stores the returned account before posting.
 */
package com.bralefen.user;

import android.text.TextUtils;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.LogUtils;

class FastLoginCallback implements ResponseCallback<AuchorBean> {
    final UserRequests userApi;

    FastLoginCallback(UserRequests userApi) {
        this.userApi = userApi;
    }

    @Override
    public void onError(HttpException exception, int errno, String msg, AuchorBean result) {
        onFastLoginError(exception, errno, msg, result);
    }

    @Override
    public void onSuccess(AuchorBean result) {
        onFastLoginSuccess(result);
    }

    @Override
    public void onFinish(AuchorBean result) {
        onEmptyResponse(result);
    }

    /**
     * Runs on every finish; the empty body means nothing extra happens unless a subclass overrides
     * it.
     */
    public void onEmptyResponse(AuchorBean result) {

    }

    public void onFastLoginError(HttpException exception, int errno, String msg, AuchorBean result) {
        userApi.handleAuthError(errno);
        LogUtils.logVerbose(userApi.logTag, "fastLogin msg = " + msg);
        msg = UserRequests.getErrorMessage(errno, msg);
        UserBean bean = new UserBean(13);
        bean.errno = errno;
        bean.errmsg = msg;
        // Only errno 1105 copies the reply's data onto the event, next to the message
        // getErrorMessage keeps for that code.
        if (errno == 1105) {
            bean.data = result.data;
        }
        EventBusManager.getInstance().getChatBus().post(bean);
    }

    public void onFastLoginSuccess(AuchorBean anchorBean) {
        // A null reply posts nothing, so no event reaches subscribers in that case.
        if (anchorBean != null) {
            UserBean bean = new UserBean(13);
            // The source is read before saveAuchorBean runs, so the check sees the value stored
            // before this login.
            if (TextUtils.isEmpty(UserPrefs.getSource())) {
                UserBean.needAuth = true;
            }
            UserPrefs.saveAuchorBean(anchorBean);
            UserPrefs.setHasMb(anchorBean.hasmb);
            bean.errno = anchorBean.errno;
            bean.anchorBean = anchorBean;
            EventBusManager.getInstance().getChatBus().post(bean);
        }
    }

}
