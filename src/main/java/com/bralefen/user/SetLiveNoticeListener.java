/*
 * Reports the outcome of setting a live notice for one user as a UserBean tagged 32, carrying that
 * user's id. Success adds the notice text; failure adds the errno and the raw server text. Each
 * outcome is also logged at debug level under the tag "notice_dev".
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.LogUtils;
import com.lidroid.xutils.BaseBean;

class SetLiveNoticeListener implements ResponseCallback {

    final UserRequests owner;
    /**
     * Echoed in both success and failure events so subscribers can match the request.
     */
    final String userId;
    final String notice;

    SetLiveNoticeListener(UserRequests owner, String userId, String notice) {
        this.owner = owner;
        this.userId = userId;
        this.notice = notice;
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

    /**
     * The response bean is ignored entirely. A null result still posts, and errno is not set on
     * this event.
     */
    public void onSuccessResult(BaseBean baseBean) {
        UserBean user = new UserBean(32);
        user.mUserId = userId;
        user.notice = notice;
        EventBusManager.getInstance().getChatBus().post(user);
        LogUtils.logDebug("notice_dev","设置开播提醒成功");
    }

    @Override
    public void onError(HttpException error, int errno, String s, Object baseBean) {
        onErrorResult(error, errno, s, (BaseBean) baseBean);
    }

    /**
     * The notice text is not included on failure; subscribers recognise the failure by errno and
     * errmsg.
     */
    public void onErrorResult(HttpException error, int errno, String s, BaseBean baseBean) {
        owner.handleAuthError(errno);
        UserBean user = new UserBean(32);
        user.mUserId = userId;
        user.errno = errno;
        user.errmsg = s;
        EventBusManager.getInstance().getChatBus().post(user);
        LogUtils.logDebug("notice_dev","设置开播提醒失败");
    }
}
