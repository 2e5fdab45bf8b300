/*
 * Completes a login request. On success it persists the returned AuchorBean and the login details
 * into UserPrefs, then posts a UserBean of type 1 on the chat bus. On failure it posts the errno
 * and a mapped message with the same type. The login type, phone, password and token fixed at
 * construction are written only on success.
 */
package com.bralefen.user;

import android.text.TextUtils;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.LogUtils;

class LoginListener implements ResponseCallback {

    final UserRequests owner;
    final String loginType;
    final String phone;
    final String password;
    final String thirdToken;

    LoginListener(UserRequests owner, String loginType, String phone, String password, String thirdToken) {
        this.owner = owner;
        this.loginType = loginType;
        this.phone = phone;
        this.password = password;
        this.thirdToken = thirdToken;
    }

    @Override
    public void onFinish(Object anchorBean) {
        onFinishEmpty((AuchorBean) anchorBean);
    }

    public void onFinishEmpty(AuchorBean anchorBean) {
    }

    @Override
    public void onSuccess(Object result) {
        onSuccessResult((AuchorBean) result);
    }

    /**
     * Order of steps: save the profile, then the source, the optional phone and password values,
     * the phone number for mobile logins and the hasmb flag. The event is posted last, so
     * subscribers see prefs already updated.
     */
    public void onSuccessResult(AuchorBean anchorBean) {
        if (anchorBean != null) {
            UserPrefs.saveAuchorBean(anchorBean);

            UserPrefs.setSource(loginType);
            // A null or empty phone leaves the value stored through setMbRegion unchanged; the
            // same rule applies to password and setMbCode.
            if (!TextUtils.isEmpty(phone)) {
                UserPrefs.getInstance().setMbRegion(phone);
            }

            if (!TextUtils.isEmpty(password)) {
                UserPrefs.getInstance().setMbCode(password);
            }

            // For loginType "mobile", thirdToken is what gets stored as the phone number. Other
            // types leave that value untouched, while setHasMb runs for every login type.
            if ("mobile".equals(loginType)) {
                UserPrefs.setPhoneNumber(thirdToken);
            }
            UserPrefs.setHasMb(anchorBean.hasmb);
            UserBean user = new UserBean(1);
            user.anchorBean = anchorBean;
            user.errno = anchorBean.errno;
            EventBusManager.getInstance().getChatBus().post(user);
        }
    }

    @Override
    public void onError(HttpException error, int errno, String s, Object auchorBean) {
        onErrorResult(error, errno, s, (AuchorBean) auchorBean);
    }

    public void onErrorResult(HttpException error, int errno, String s, AuchorBean auchorBean) {
        owner.handleAuthError(errno);
        LogUtils.logVerbose(owner.logTag, "login msg = " + s);
        String errmsg = UserRequests.getErrorMessage(errno, s);
        UserBean user = new UserBean(1);
        user.errno = errno;
        user.errmsg = errmsg;
        // Only for errno 1105 is the error bean's data forwarded to subscribers.
        if(errno==1105){
            user.data = auchorBean.data;
        }
        EventBusManager.getInstance().getChatBus().post(user);
    }
}
