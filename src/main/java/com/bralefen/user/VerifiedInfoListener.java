/*
 * Turns a verified-info response into a UserBean tagged 24 on the chat bus. On success it also
 * mirrors two hide flags from the verified info into UserPrefs before posting. On failure it calls
 * owner.handleAuthError and posts the errno with the getErrorMessage text. The result must be a
 * VerifiedInfoData or null.
 */
package com.bralefen.user;

import com.bralefen.user.bean.VerifiedInfoData;
import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;

class VerifiedInfoListener implements ResponseCallback {

    final UserRequests owner;

    VerifiedInfoListener(UserRequests owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish(Object baseBean) {
        onFinishEmpty((VerifiedInfoData) baseBean);
    }

    public void onFinishEmpty(VerifiedInfoData baseBean) {
    }

    @Override
    public void onSuccess(Object result) {
        onSuccessResult((VerifiedInfoData) result);
    }

    /**
     * A null bean posts nothing and changes no prefs.
     */
    public void onSuccessResult(VerifiedInfoData baseBean) {
        if (baseBean != null) {
            UserBean user = new UserBean(24);
            user.errno = baseBean.errno;
            user.verifiedInfo = baseBean.verifiedinfo;
            if (user.verifiedInfo != null) {
                // The comparison ignores case: "y" and "Y" give true, while "n", "" or any other
                // text gives false. Both flags are written only when verifiedinfo is non-null;
                // otherwise prefs keep their earlier values.
                if ("Y".equals(user.verifiedInfo.hide_realname.toUpperCase())) {
                    UserPrefs.setHideRealname(true);
                } else {
                    UserPrefs.setHideRealname(false);
                }

                if ("Y".equals(user.verifiedInfo.hide_credentials.toUpperCase())) {
                    UserPrefs.setHideCredentials(true);
                } else {
                    UserPrefs.setHideCredentials(false);
                }
            }

            // Posted after both prefs writes, so subscribers read the updated flags.
            EventBusManager.getInstance().getChatBus().post(user);
        }
    }

    @Override
    public void onError(HttpException error, int errno, String s, Object baseBean) {
        onErrorResult(error, errno, s, (VerifiedInfoData) baseBean);
    }

    /**
     * Failure leaves the stored hide flags unchanged.
     */
    public void onErrorResult(HttpException error, int errno, String s, VerifiedInfoData baseBean) {
        owner.handleAuthError(errno);
        String errmsg = UserRequests.getErrorMessage(errno, s);
        UserBean user = new UserBean(24);
        user.errno = errno;
        user.errmsg = errmsg;
        EventBusManager.getInstance().getChatBus().post(user);
    }
}
