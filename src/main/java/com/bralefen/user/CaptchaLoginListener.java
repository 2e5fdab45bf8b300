/*
 * Turns the response to a captcha login request into a UserBean tagged 30 and posts it on the chat
 * bus. On success the event carries only the server errno. On failure it also carries a message
 * from UserRequests.getErrorMessage and the captcha given to the constructor, so a subscriber can
 * tell which attempt failed.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.LogUtils;
import com.lidroid.xutils.BaseBean;

/**
 * 验证码登录接口
 */
class CaptchaLoginListener implements ResponseCallback {

    /**
     * Request owner: supplies the auth-error handling and the log tag used on failure.
     */
    final UserRequests owner;
    final String captcha;

    CaptchaLoginListener(UserRequests owner, String captcha) {
        this.owner = owner;
        this.captcha = captcha;
    }

    /**
     * Casts the result to BaseBean; a result of any other type throws ClassCastException before
     * the handler runs.
     */
    @Override
    public void onFinish(Object anchorBean) {
        onFinishEmpty((BaseBean) anchorBean);
    }

    public void onFinishEmpty(BaseBean anchorBean) {
    }

    @Override
    public void onSuccess(Object result) {
        onSuccessResult((BaseBean) result);
    }

    /**
     * A null bean posts nothing, so subscribers hear only about non-null responses.
     */
    public void onSuccessResult(BaseBean baseBean) {
        if (baseBean != null) {

            UserBean user = new UserBean(30);
            user.errno = baseBean.errno;
            EventBusManager.getInstance().getChatBus().post(user);
        }
    }

    @Override
    public void onError(HttpException error, int errno, String s, Object baseBean) {
        onErrorResult(error, errno, s, (BaseBean) baseBean);
    }

    public void onErrorResult(HttpException error, int errno, String s, BaseBean baseBean) {
        // Auth-error handling runs before the log line and before the event is posted.
        owner.handleAuthError(errno);
        LogUtils.logVerbose(owner.logTag, "login msg = " + s);
        String errmsg = UserRequests.getErrorMessage(errno, s);
        UserBean user = new UserBean(30);
        user.errno = errno;
        user.errmsg = errmsg;
        // Echoes the submitted captcha back together with the failure.
        user.captcha = captcha;
        EventBusManager.getInstance().getChatBus().post(user);
    }
}
