/*
 * Builds and starts account-related HTTP calls. Each method fills an HttpRequest with an endpoint
 * and its parameters and returns the HttpCall from HttpRequestHelper.asyncRequest. Most methods
 * put in a default callback from this package when the caller passes null. The default callbacks
 * receive this instance, which gives them logTag and the shared helpers handleAuthError,
 * getErrorMessage and handleErrno. Those helpers change global state in UserBean and UserPrefs and
 * post UserBean events on the chat bus. Results arrive only through the callbacks; the caller gets
 * back just the HttpCall, or null where a method returns early.
 */
package com.bralefen.user;

import android.text.TextUtils;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.EventBusManager;
import com.bralefen.logs.Analytics;
import com.bralefen.network.HttpCall;
import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.SystemUrls;
import com.bralefen.network.UserUrls2;
import com.bralefen.network.UserUrls;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.bralefen.user.bean.VerifiedInfoData;
import com.bralefen.utils.ActivityUtils;
import com.bralefen.utils.LogUtils;
import com.lidroid.xutils.BaseBean;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRequests {
    public static final int REQUEST_CODE_FIRST = 1190;
    public static final int REQUEST_CODE_SECOND = 1191;

    /**
     * Log tag shared with the callbacks, which read it through their userApi field when logging,
     * as FastLoginCallback does.
     */
    final String logTag = UserRequests.class.getSimpleName();

    /**
     * Starts the fast-login call with no parameters; with no listener the reply goes to
     * FastLoginCallback, which posts the outcome on the chat bus.
     */
    public HttpCall fastLogin(ResponseCallback listener) {
        if (listener == null) {
            listener = new FastLoginCallback(this);
        }
        HttpRequest request = new HttpRequest(1,
                UserUrls2.FAST_LOGIN_URL, listener);
        return HttpRequestHelper.asyncRequest(request);
    }

    /**
     * Same endpoint and empty parameter list as fastLogin; only the default callback differs,
     * AnchorResultCallback instead of FastLoginCallback.
     */
    public HttpCall checkLogin(ResponseCallback listener) {
        if (listener == null) {
            listener = new AnchorResultCallback(this);
        }
        HttpRequest request = new HttpRequest(1,
                UserUrls2.FAST_LOGIN_URL, listener);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall sendLoginCode(String mobile, String type, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            listener = new LoginMsgCallback(this);
        }
        HttpRequest<BaseBean> request = new HttpRequest<BaseBean>(1,
                UserUrls2.GET_CODE_URL, listener);
        request.addParam("mobile", mobile);
        // A null or empty type falls back to "login", so sendLoginCode(m, null, null) sends
        // type=login.
        request.addParam("type", TextUtils.isEmpty(type) ? "login" : type);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall sendVerifyCode(String mobile, String type, String captcha, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            // The default listener is built with the captcha that this call sends.
            listener = new CaptchaLoginListener(this, captcha);
        }
        HttpRequest<BaseBean> request = new HttpRequest<BaseBean>(1,
                UserUrls2.GET_CODE_URL, listener);
        request.addParam("mobile", mobile);
        // The captcha goes out only when non-empty, while type is added as given with no default,
        // unlike sendLoginCode.
        if (!TextUtils.isEmpty(captcha)) {
            request.addParam("captcha", captcha);
        }
        request.addParam("type", type);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall verifyRoomCode(String mobile, String source, String code, String mbRegion, String mbCode, ResponseCallback listener) {
        if (listener == null) {
            listener = new LoginListener(this, source, mbRegion, mbCode, mobile);
        }
        HttpRequest request = new HttpRequest(1, UserUrls2.ACTIVE_URL,
                listener);
        // The mobile argument travels under the rid key; the region fields below are added only
        // when non-empty, the same rule bindMobile, registerByMobile, verifyIdentity and bindPhone
        // follow.
        request.addParam("rid", mobile);
        request.addParam("source", source);
        request.addParam("code", code);
        if (!TextUtils.isEmpty(mbRegion)) {
            request.addParam("mbregion", mbRegion);
        }
        if (!TextUtils.isEmpty(mbCode)) {
            request.addParam("mbcode", mbCode);
        }
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall bindMobile(String rid, String source, String code, String bindMobile, String bindCode, String mbRegion, String mbCode, ResponseCallback<AuchorBean> listener) {
        if (listener == null) {
            // The default listener is built with rid, source and both region values from this
            // call.
            listener = new ThirdLoginListener(this, source, mbRegion, mbCode, rid);
        }
        HttpRequest<AuchorBean> request = new HttpRequest<>(1, UserUrls2.ACTIVE_BIND_URL,
                listener);
        // The account pair (rid, code) and the phone pair (bindmobile, bindcode) are sent together
        // in one request.
        request.addParam("rid", rid);
        request.addParam("source", source);
        request.addParam("code", code);
        request.addParam("bindmobile", bindMobile);
        request.addParam("bindcode", bindCode);
        if (!TextUtils.isEmpty(mbRegion)) {
            request.addParam("mbregion", mbRegion);
        }
        if (!TextUtils.isEmpty(mbCode)) {
            request.addParam("mbcode", mbCode);
        }
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall registerByMobile(String mobile, String password, String code, String mbRegion, String mbCode, String weak, ResponseCallback<AuchorBean> listener) {
        if (listener == null) {
            listener = new AnchorLoginCallback(this, mobile, mbRegion, mbCode);
        }
        HttpRequest<AuchorBean> request = new HttpRequest<AuchorBean>(1,
                UserUrls2.REGISTER_URL, listener);
        request.addParam("mobile", mobile);
        request.addParam("password", password);
        request.addParam("code", code);
        if (!TextUtils.isEmpty(mbRegion)) {
            request.addParam("mbregion", mbRegion);
        }
        if (!TextUtils.isEmpty(mbCode)) {
            request.addParam("mbcode", mbCode);
        }
        // weak is always sent, while the two region fields above are dropped when empty.
        request.addParam("weak", weak);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall loginByPassword(String mobile, String password, String captcha, ResponseCallback<AuchorBean> listener) {
        if (listener == null) {
            // The default callback keeps the mobile number of this attempt.
            listener = new AnchorMobileLoginCallback(this, mobile);
        }
        HttpRequest<AuchorBean> request = new HttpRequest<>(1,
                UserUrls2.LOGIN_URL, listener);
        request.addParam("mobile", mobile);
        request.addParam("password", password);
        // The captcha is optional: a null or empty value leaves the field out.
        if (!TextUtils.isEmpty(captcha)) {
            request.addParam("captcha", captcha);
        }
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall requestSmsCode(String mobile, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            listener = new CaptchaCallback(this);
        }
        HttpRequest request = new HttpRequest(1,
                UserUrls2.CAPTCHA_URL, listener);
        request.addParam("mobile", mobile);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall requestSmsCodeByType(String mobile, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            listener = new CaptchaRetryCallback(this);
        }
        HttpRequest request = new HttpRequest(1,
                UserUrls2.CAPTCHA_URL, listener);
        request.addParam("mobile", mobile);
        // This fixed type=code is the only parameter difference from requestSmsCode on the same
        // captcha URL; the default callback also differs, CaptchaRetryCallback instead of
        // CaptchaCallback.
        request.addParam("type", "code");
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall registerWithCode(String mobile, String password, String code, String weak, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            listener = new TokenSignCallback(this);
        }
        HttpRequest request = new HttpRequest(1,
                UserUrls2.RESET_PASSWORD_URL, listener);
        request.addParam("mobile", mobile);
        request.addParam("password", password);
        request.addParam("code", code);
        request.addParam("weak", weak);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall setPassword(String password, String weak, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            listener = new SessionFlagCallback(this);
        }
        HttpRequest request = new HttpRequest(1,
                UserUrls2.SET_PASSWORD_URL, listener);
        // Only the new password and the weak value are sent; no mobile or code goes with this
        // request.
        request.addParam("password", password);
        request.addParam("weak", weak);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall changePasswordWithOld(String oldPassword, String password, String weak, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            listener = new TokenSignRetryCallback(this);
        }
        HttpRequest request = new HttpRequest(1,
                UserUrls2.MOD_PASSWORD_URL,
                listener);
        // The arguments come old first, new second, but the new password is added first, under
        // new_pass, and the old one under old_pass.
        request.addParam("new_pass", password);
        request.addParam("old_pass", oldPassword);
        request.addParam("weak", weak);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall verifyIdentity(String mobile, String source, String code, String password, String weak, String mbRegion, String mbCode, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            listener = new BindSourceCallback(this, source, mbRegion, mbCode, mobile);
        }
        HttpRequest request = new HttpRequest(1,
                UserUrls2.BIND_URL, listener);
        // The mobile argument is sent as rid; password, weak and both region values follow only
        // when non-empty, so a plain bind sends just rid, source and code.
        request.addParam("rid", mobile);
        request.addParam("source", source);
        request.addParam("code", code);
        if (!TextUtils.isEmpty(password)) {
            request.addParam("password", password);
        }
        if (!TextUtils.isEmpty(weak)) {
            request.addParam("weak", weak);
        }
        if (!TextUtils.isEmpty(mbRegion)) {
            request.addParam("mbregion", mbRegion);
        }
        if (!TextUtils.isEmpty(mbCode)) {
            request.addParam("mbcode", mbCode);
        }
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall fetchBindInfo(ResponseCallback listener) {
        if (listener == null) {
            listener = new BindsDataCallback(this);
        }
        // Sends no parameters; BindsDataCallback handles the reply unless a listener is given.
        HttpRequest request = new HttpRequest(1,
                UserUrls2.GET_BINDS_URL, listener);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall unbindSource(String rid, String source, ResponseCallback listener) {
        if (listener == null) {
            // The default callback keeps the source being unbound.
            listener = new SourceCallback(this, source);
        }
        HttpRequest request = new HttpRequest(1,
                UserUrls2.UNBIND_URL, listener);
        request.addParam("rid", rid);
        request.addParam("source", source);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall bindPhone(String mobile, String code, String mbRegion, String mbCode, ResponseCallback listener) {
        if (listener == null) {
            listener = new SetUserInfoListener(this, mbRegion, mbCode);
        }
        // Posts to CHANGE_MOBILE_URL; the default SetUserInfoListener is built with the region
        // values sent here.
        HttpRequest request = new HttpRequest(1,
                UserUrls2.CHANGE_MOBILE_URL, listener);
        request.addParam("mobile", mobile);
        request.addParam("code", code);
        if (!TextUtils.isEmpty(mbRegion)) {
            request.addParam("mbregion", mbRegion);
        }
        if (!TextUtils.isEmpty(mbCode)) {
            request.addParam("mbcode", mbCode);
        }
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall fetchVerifiedInfo(ResponseCallback<VerifiedInfoData> listener) {
        if (listener == null) {
            listener = new VerifiedInfoListener(this);
        }
        // Sends no parameters to the verified-info URL; VerifiedInfoListener handles the reply
        // unless the caller supplies its own.
        HttpRequest request = new HttpRequest(1,
                UserUrls2.VERIFIED_INFO_URL, listener);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall fetchSaveCrMsgLogSetting() {
        // No listener can be passed: the reply always goes to SaveCrMsgLogCallback, which reads
        // the same allow_save_cr_msg_log key requested below.
        SaveCrMsgLogCallback lis = new SaveCrMsgLogCallback(this);
        HttpRequest request = new HttpRequest(1,
                SystemUrls.CONFIG_MULTI_URL, lis);
        request.addParam("module", "allow_save_cr_msg_log");
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall verifyMobileCode(String oldMobile, String source, String code, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            listener = new SimpleLoginListener(this);
        }
        HttpRequest request = new HttpRequest(1,
                UserUrls2.VERIFY_MOBILE_URL, listener);
        // The old mobile goes under mobile and the source under type, so the server sees these key
        // names rather than the argument names.
        request.addParam("mobile", oldMobile);
        request.addParam("type", source);
        request.addParam("code", code);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall fetchUserInfo(String uid, ResponseCallback<AuchorBean> listener) {
        if (listener == null) {
            listener = new GetUserListener(this);
        }
        // Looks up one user by uid; GetUserListener handles the reply unless a listener is given.
        HttpRequest request = new HttpRequest(1,
                UserUrls2.USER_INFO_GET_URL, listener);
        request.addParam("uid", uid);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall fetchSelfInfo(ResponseCallback<AuchorBean> listener) {
        if (listener == null) {
            listener = new GetUserCacheListener(this);
        }
        // Same pattern for the signed-in user: no uid is sent and GetUserCacheListener is the
        // default.
        HttpRequest request = new HttpRequest(1,
                UserUrls2.ME_URL, listener);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall updateProfiles(String jsonUser, ResponseCallback listener) {
        if (listener == null) {
            listener = new ModifyUserCallback(this, jsonUser);
        }
        HttpRequest request = new HttpRequest(1,
                UserUrls2.PROFILE_SYNC_URL, listener);
        request.addParam("profiles", jsonUser);
        // The full jsonUser string is written to the analytics log before the call starts.
        Analytics.getInstance().log("modify user jsonUser:" + jsonUser);
        return HttpRequestHelper.asyncRequest(request);
    }

    /**
     * Sends the same request as updateProfiles, jsonUser under profiles to PROFILE_SYNC_URL; only
     * the default callback and the logged prefix differ.
     */
    public HttpCall updateAvatar(String jsonUser, ResponseCallback listener) {
        if (listener == null) {
            listener = new ModifyAvatarCallback(this, jsonUser);
        }
        Analytics.getInstance().log("modify user avatar jsonUser:" + jsonUser);
        HttpRequest request = new HttpRequest(1,
                UserUrls2.PROFILE_SYNC_URL, listener);
        request.addParam("profiles", jsonUser);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall fetchLiveUser(String uid, String liveid, ResponseCallback listener) {
        if (listener == null) {
            listener = new FollowUserCallback(this, uid);
        }
        HttpRequest request = new HttpRequest(1,
                UserUrls2.FOLLOW_ADD_URL, listener);
        request.addParam("uid", uid);

        // liveid is omitted when empty or equal to "0"; for example liveid "0" sends only uid,
        // while "42" sends both.
        if (!TextUtils.isEmpty(liveid) && !TextUtils.equals(liveid, "0")) {
            request.addParam("liveid", liveid);
        }

        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall fetchUsersByIds(String ids, ResponseCallback listener) {
        // No default is filled in here: the listener passed goes to the request as it is, and uids
        // carries the ids string unchanged.
        HttpRequest request = new HttpRequest(1,
                UserUrls2.FOLLOW_MULTI_ADD_URL, listener);
        request.addParam("uids", ids);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall fetchUserById(String uid, ResponseCallback listener) {
        if (listener == null) {
            listener = new UserIdLoginCallback(this, uid);
        }
        // Sends uid to FOLLOW_CANCEL_URL; the default UserIdLoginCallback keeps that uid.
        HttpRequest request = new HttpRequest(1,
                UserUrls2.FOLLOW_CANCEL_URL, listener);
        request.addParam("uid", uid);
        return HttpRequestHelper.asyncRequest(request);
    }

    /**
     * Turns a map of profile fields into one JSON object sent as the profiles parameter; for
     * example {nickname=a} becomes profiles={"nickname":"a"}.
     */
    public HttpCall updateUserProfiles(Map<String, String> profileParams, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            listener = new ErrnoOnlyCallback(this);
        }
        // A null or empty map returns null with no request, so the default listener set just above
        // is not used in that case.
        if (profileParams == null || profileParams.entrySet().size() == 0) {
            return null;
        }
        JSONObject args = new JSONObject();
        Set<Entry<String, String>> set = profileParams.entrySet();
        Iterator<Entry<String, String>> it = set.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry =
                    (Map.Entry<String, String>) it.next();
            try {
                // A JSONException from put ends the method with null, so a partly built object is
                // never sent.
                args.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        // Unlike updateProfiles, this goes to PROFILE_SYNC_HTTPS_URL.
        HttpRequest<BaseBean> request = new HttpRequest(1, UserUrls2.PROFILE_SYNC_HTTPS_URL, listener);
        request.addParam("profiles", args.toString());
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall reportUser(String uid, String reason, ResponseCallback listener) {
        if (listener == null) {
            listener = new UserIdNotifyCallback(this, uid);
        }
        // uid and reason are sent with no checks; the default callback keeps the uid.
        HttpRequest request = new HttpRequest(1,
                UserUrls2.REPORT_URL, listener);
        request.addParam("uid", uid);
        request.addParam("reason", reason);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall reportRelate(String relateId, String reason, ResponseCallback listener) {
        if (listener == null) {
            listener = new RelateIdNotifyCallback(this, relateId);
        }
        // Same shape as reportUser, reporting a relate id with a reason to FEED_REPORT_URL.
        HttpRequest request = new HttpRequest(1,
                UserUrls2.FEED_REPORT_URL, listener);
        request.addParam("relateid", relateId);
        request.addParam("reason", reason);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall cancelRelate(String relateId, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            listener = new RelateIdAltCallback(this, relateId);
        }
        // Sends relateid alone to REPOST_ADD_URL.
        HttpRequest<BaseBean> request = new HttpRequest<BaseBean>(1,
                UserUrls2.REPOST_ADD_URL, listener);
        request.addParam("relateid", relateId);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall submitRelate(String relateId, String originId, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            listener = new RelateIdSyncCallback(this, relateId);
        }
        HttpRequest<BaseBean> request = new HttpRequest<BaseBean>(1,
                UserUrls2.FAVORITE_ADD_URL, listener);
        request.addParam("relateid", relateId);
        // origin_relateid is sent only for a non-empty originId.
        if (!TextUtils.isEmpty(originId)) {
            request.addParam("origin_relateid", originId);
        }
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall updateProfile(String nickname, String signature, String realname,
                                  String hideRealname, String credentials, String hideCredentials,
                                  String yindaoGoldInfo, String yindaoGoldType,
                                  ResponseCallback<BaseBean> listener, boolean isNew) {
        // isNew only shapes the default listener; it is never sent.
        if (listener == null) {
            listener = new SetHideStateListener(this, isNew);
        }
        HttpRequest request = new HttpRequest(1,
                UserUrls2.MODIFY_VERIFIED_URL, listener);
        // Fields are filtered by null, not by emptiness: an empty string is still sent, while null
        // leaves the field out.
        if (nickname != null) {
            request.addParam("nickname", nickname);
        }
        if (signature != null) {
            request.addParam("signature", signature);
        }
        if (realname != null) {
            request.addParam("realname", realname);
        }
        if (hideRealname != null) {
            request.addParam("hide_realname", hideRealname);
        }
        if (credentials != null) {
            request.addParam("credentials", credentials);
        }
        if (hideCredentials != null) {
            request.addParam("hide_credentials", hideCredentials);
        }
        // yindaoGoldInfo is sent under the mobile key and yindaoGoldType under code.
        if (yindaoGoldInfo != null) {
            request.addParam("mobile", yindaoGoldInfo);
        }
        if (yindaoGoldType != null) {
            request.addParam("code", yindaoGoldType);
        }
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall updateNickname(String nickname, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            listener = new SimpleUserOpListener(this);
        }
        HttpRequest<BaseBean> request = new HttpRequest<BaseBean>(1,
                UserUrls2.CHECK_NICKNAME_URL, listener);
        // Sends the nickname alone to CHECK_NICKNAME_URL.
        request.addParam("nickname", nickname);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall fetchRoomById(String rid, ResponseCallback<BaseBean> listener) {
        // A null or empty rid returns null before any listener or request is built.
        if (TextUtils.isEmpty(rid)) {
            return null;
        }
        if (listener == null) {
            listener = new RoomAudienceListener(this, rid);
        }
        // Uses the two-argument constructor and addQueryParam, as deleteFans does, instead of the
        // leading 1 and addParam of the other methods.
        HttpRequest<BaseBean> request = new HttpRequest<BaseBean>(UserUrls.AUDIENCES,
                listener);
        request.addQueryParam("rid", rid);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall updateFansNotice(String fid, String notice, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            listener = new SetLiveNoticeListener(this, fid, notice);
        }
        HttpRequest<BaseBean> request = new HttpRequest<BaseBean>(1,
                UserUrls2.SET_NOTICE_OPTION_URL, listener);
        // fid and notice are sent as given; the default listener is built with both.
        request.addParam("fid", fid);
        request.addParam("notice", notice);
        return HttpRequestHelper.asyncRequest(request);
    }

    public HttpCall deleteFans(String fuid, ResponseCallback<BaseBean> listener) {
        if (listener == null) {
            listener = new FollowStatusListener(this, fuid);
        }
        // The fan id is sent as the fids query parameter to IS_FOLLOWED, with the same constructor
        // form as fetchRoomById.
        HttpRequest<BaseBean> request = new HttpRequest<BaseBean>(UserUrls.IS_FOLLOWED,
                listener);
        request.addQueryParam("fids", fuid);
        return HttpRequestHelper.asyncRequest(request);
    }

    // errno 1104 while logged in marks the token as failed and asks for a new auth
    boolean handleAuthError(int errno) {
        // Returns true when the errno was handled; any other errno, or 1104 while logged out,
        // changes nothing and returns false.
        if (errno == 1104 && UserPrefs.isLoggedIn()) {
            UserBean.needAuth = true;
            UserBean.tokenFail = true;
            // loadUserTabs receives the errno only after both flags are set.
            UserPrefs.getInstance().loadUserTabs(errno);
            return true;
        }
        return false;
    }

    /**
     * Maps known errnos to fixed user-facing text and otherwise returns msg unchanged, so errno
     * 999 with msg "x" gives "x".
     */
    public static String getErrorMessage(int errno, String msg) {
        LogUtils.logVerbose("dev_user", "errno=" + errno + ",msg=" + msg);
        if (errno == 1105) {
            // For 1105 a server message containing '#' is kept as it is; an empty message, or one
            // without '#', is replaced by the fixed text.
            if (!TextUtils.isEmpty(msg) && msg.contains("#")) {
                return msg;
            }
            return "您的账号已被封禁，请联系客服";
        } else if (errno == 1107) {
            return "手机号格式不正确";
        } else if (errno == 1108) {
            return "一个手机号一天只能发送6次验证码哦";
        } else if (errno == 1112) {
            return "您已经注册过花椒了\n直接去登录吧";
        } else if (errno == 1113) {
            // 1114 and 1122 share one message, and -1 below also gets fixed text rather than the
            // server's msg.
            return "您的手机号还没注册过花椒";
        } else if (errno == 1114 || errno == 1122) {
            return "您输入的密码错误";
        } else if (errno == -1) {
            return "网络请求失败，请稍后重试";
        }
        return msg;
    }

    /**
     * Clears stored user data for the errno, posts a UserBean built with 2 that carries the errno,
     * then finishes all activities, in that order.
     */
    public void handleErrno(int errno) {
        UserPrefs.clearUserData(errno);
        UserBean bean = new UserBean(2);
        bean.errno = errno;
        EventBusManager.getInstance().getChatBus().post(bean);
        ActivityUtils.finishAllActivities();
    }
}
