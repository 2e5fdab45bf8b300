/*
 * Turns the server's reply to a follow request into a type-3 UserBean posted on the chat event
 * bus, tagged with the followed user's id. The untyped ResponseCallback methods cast the payload
 * to BaseBean and forward to the typed ones.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.LogUtils;
import com.bralefen.utils.ToastUtils;
import com.lidroid.xutils.BaseBean;

class FollowUserCallback implements ResponseCallback {
    final UserRequests userManager;
    final String userId;

    FollowUserCallback(UserRequests userManager, String userId) {
        this.userManager = userManager;
        this.userId = userId;
    }

    @Override
    public void onError(HttpException error, int errno, String msg, Object data) {
        onError(error, errno, msg, (BaseBean) data);
    }

    @Override
    public void onSuccess(Object data) {
        notifyFollowResult((BaseBean) data);
    }

    @Override
    public void onSuccessRaw(Object data) {
        onSuccessBean((BaseBean) data);
    }

    public void onSuccessBean(BaseBean data) {
    }

    /**
     * Every error code goes to handleAuthError first. Code 1136 then ends in a toast and posts no
     * event. Any other code posts errno together with the text that getErrorMessage returns for
     * errno and msg.
     */
    public void onError(HttpException error, int errno, String msg, BaseBean data) {
        userManager.handleAuthError(errno);
        // 1136: the current user has been blocked by the user to follow
        if (errno == 1136) {
            ToastUtils.showToast(BaseApplication.getContext(), "您已经被对方拉黑，无法关注");
            return;
        }
        String errmsg = UserRequests.getErrorMessage(errno, msg);
        UserBean userBean = new UserBean(3);
        userBean.mUserId = this.userId;
        userBean.errno = errno;
        userBean.errmsg = errmsg;
        EventBusManager.getInstance().getChatBus().post(userBean);
    }

    public void notifyFollowResult(BaseBean data) {
        // A null payload posts nothing, so subscribers only hear of success when the server
        // returned a body. The errno is copied from that body as is.
        if (data != null) {
            UserBean userBean = new UserBean(3);
            userBean.errno = data.errno;
            LogUtils.logDebug("分享", " bean.errno=====" + userBean.errno);
            userBean.mUserId = this.userId;
            EventBusManager.getInstance().getChatBus().post(userBean);
        }
    }
}
