/*
 * Reads whether the current account follows one user and posts the answer as a UserBean tagged 33
 * on the chat bus. The answer sits in the response data under "users", keyed by the user id given
 * to the constructor. Success and failure events both carry that id, so a subscriber can match
 * them to its request.
 */
package com.bralefen.user;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.lidroid.xutils.BaseBean;

import org.json.JSONObject;

class FollowStatusListener implements ResponseCallback {

    final UserRequests owner;
    final String userId;

    FollowStatusListener(UserRequests owner, String userId) {
        this.owner = owner;
        this.userId = userId;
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
     * Any exception in the try is printed and leaves followed false, and the event is still
     * posted. That covers a null bean, data that is not JSON, no "users" object or no entry for
     * userId. Example: data {"users":{"u1":true}} with userId "u1" gives followed true.
     */
    public void onSuccessResult(BaseBean baseBean) {
        boolean followed = false;
        try {

            JSONObject dataObject = new JSONObject(baseBean.data);
            JSONObject userObject = dataObject.getJSONObject("users");
            followed = userObject.getBoolean(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        UserBean user = new UserBean(33);
        AuchorBean bean = new AuchorBean();
        user.mUserId = userId;
        bean.followed = followed;
        // The follow flag travels inside a fresh AuchorBean, not on the UserBean itself.
        user.anchorBean = bean;
        EventBusManager.getInstance().getChatBus().post(user);
    }

    @Override
    public void onError(HttpException error, int errno, String s, Object baseBean) {
        onErrorResult(error, errno, s, (BaseBean) baseBean);
    }

    /**
     * Error events carry the raw server text, not a mapped message, and no anchorBean.
     */
    public void onErrorResult(HttpException error, int errno, String s, BaseBean baseBean) {
        owner.handleAuthError(errno);
        UserBean user = new UserBean(33);
        user.mUserId = userId;
        user.errno = errno;
        user.errmsg = s;
        EventBusManager.getInstance().getChatBus().post(user);
    }
}
