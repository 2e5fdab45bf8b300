/*
 * Handles the reply to an avatar change. On success it saves the avatar fields from the request
 * JSON it was built with into UserPrefs. Both success and error post a type-36 UserBean on the
 * chat bus.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.LogUtils;
import com.lidroid.xutils.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyAvatarCallback implements ResponseCallback {
    final UserRequests userManager;
    final String json;

    ModifyAvatarCallback(UserRequests userManager, String json) {
        this.userManager = userManager;
        this.json = json;
    }

    @Override
    public void onError(HttpException error, int errno, String msg, Object data) {
        onError(error, errno, msg, (BaseBean) data);
    }

    @Override
    public void onSuccess(Object data) {
        applyAvatar((BaseBean) data);
    }

    @Override
    public void onSuccessRaw(Object data) {
        onSuccessBean((BaseBean) data);
    }

    public void onSuccessBean(BaseBean data) {
    }

    /**
     * The error event carries errno and the server's msg unchanged, after handleAuthError has seen
     * the code.
     */
    public void onError(HttpException error, int errno, String msg, BaseBean data) {
        userManager.handleAuthError(errno);
        LogUtils.logVerbose(userManager.logTag, "modifyUserAvatar msg = " + msg);
        UserBean userBean = new UserBean(36);
        userBean.errno = errno;
        userBean.errmsg = msg;
        EventBusManager.getInstance().getChatBus().post(userBean);
    }

    public void applyAvatar(BaseBean data) {
        // The JSON parsed here is the stored request string, not the reply. A parse failure prints
        // the stack trace and neither saves nor posts.
        try {
            JSONObject jsonObject = new JSONObject(this.json);
            if (jsonObject != null) {
                // Each key is copied only when present, so {"avatar":"a.png"} updates the small
                // avatar and leaves the large one as it was.
                if (jsonObject.has("avatar")) {
                    UserPrefs.setAvatar(jsonObject.optString("avatar"));
                }
                if (jsonObject.has("avatar_l")) {
                    UserPrefs.setAvatarLarge(jsonObject.optString("avatar_l"));
                }
                UserBean userBean = new UserBean(36);
                // The errno comes from the reply, and no errmsg is set. Subscribers can only tell
                // this event from the error event of the same type by that code.
                userBean.errno = data.errno;
                EventBusManager.getInstance().getChatBus().post(userBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
