/*
 * Handles the reply to a profile change. On success it copies whichever profile fields appear in
 * the request JSON it was built with into UserPrefs. Both success and error post a type-6 UserBean
 * on the chat bus. The untyped ResponseCallback methods cast to BaseBean and forward to the typed
 * ones.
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

class ModifyUserCallback implements ResponseCallback {
    final UserRequests userManager;
    final String json;

    ModifyUserCallback(UserRequests userManager, String json) {
        this.userManager = userManager;
        this.json = json;
    }

    @Override
    public void onError(HttpException error, int errno, String msg, Object data) {
        onError(error, errno, msg, (BaseBean) data);
    }

    @Override
    public void onSuccess(Object data) {
        applyUserInfo((BaseBean) data);
    }

    @Override
    public void onSuccessRaw(Object data) {
        onSuccessBean((BaseBean) data);
    }

    public void onSuccessBean(BaseBean data) {
    }

    /**
     * handleAuthError sees every code first. The event then carries the raw msg rather than a
     * looked-up text.
     */
    public void onError(HttpException error, int errno, String msg, BaseBean data) {
        userManager.handleAuthError(errno);
        LogUtils.logVerbose(userManager.logTag, "modifyUser msg = " + msg);
        UserBean userBean = new UserBean(6);
        userBean.errno = errno;
        userBean.errmsg = msg;
        EventBusManager.getInstance().getChatBus().post(userBean);
    }

    public void applyUserInfo(BaseBean data) {
        // Parses the stored request string, not the reply. A JSONException prints its trace and
        // skips both the saves and the event.
        try {
            JSONObject jsonObject = new JSONObject(this.json);
            if (jsonObject != null) {
                // The seven keys are checked one by one. A body of {"nickname":"n","gender":"1"}
                // writes only nickname and gender and leaves the other five prefs untouched.
                if (jsonObject.has("nickname")) {
                    UserPrefs.setNickname(jsonObject.optString("nickname"));
                }
                if (jsonObject.has("signature")) {
                    UserPrefs.setSignature(jsonObject.optString("signature"));
                }
                if (jsonObject.has("astro")) {
                    UserPrefs.setAstro(jsonObject.optString("astro"));
                }
                if (jsonObject.has("location")) {
                    UserPrefs.setLocation(jsonObject.optString("location"));
                }
                if (jsonObject.has("gender")) {
                    UserPrefs.setGender(jsonObject.optString("gender"));
                }
                if (jsonObject.has("avatar")) {
                    UserPrefs.setAvatar(jsonObject.optString("avatar"));
                }
                if (jsonObject.has("avatar_l")) {
                    UserPrefs.setAvatarLarge(jsonObject.optString("avatar_l"));
                }
                UserBean userBean = new UserBean(6);
                // Only errno is set here, with no errmsg, whereas the error path sets both.
                userBean.errno = data.errno;
                EventBusManager.getInstance().getChatBus().post(userBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
