/*
 * Feeds the outcome of a third-party social login back into the login/register activity. On
 * success it maps the platform to a short source tag, stores id, tag and token on the activity,
 * then starts a social login through its account manager. On error it shows the message as a toast
 * only for codes 503 and 1147, and cancel does nothing. The activity is held weakly so a pending
 * login does not keep a finished activity alive.
 */
package com.bralefen.user;

import java.lang.ref.WeakReference;

import com.rallavel.lib.asocial.auth.LoginListener;
import com.rallavel.lib.asocial.auth.SocialPlatform;
import com.bralefen.utils.ToastUtils;

class SocialLoginListener implements LoginListener {
    WeakReference<LoginAndRegisterActivity> activityRef;
    
    SocialLoginListener(LoginAndRegisterActivity activity) {
        activityRef = new WeakReference<LoginAndRegisterActivity>(activity);
    }
    
    @Override
    public void onSuccess(final String id, final String accesstoken, final SocialPlatform platform) {
        if (activityRef.get() != null) {
            try {
                String sourceName = "";
                switch (platform) {
                case WEIBO:
                    sourceName = "sina";
                    break;
                case WEIXIN:
                    sourceName = "wx";
                    break;
                case QQ:
                    sourceName = "qq";
                    break;
                case QIHOO:
                    sourceName = "qihu";
                    break;
                // Any other platform leaves the tag empty.
                default:
                    break;
                }
                // get() is called again on each line, so the referent can be cleared between
                // calls; the catch below swallows the resulting NullPointerException.
                activityRef.get().rid = id;
                activityRef.get().source = sourceName;
                activityRef.get().code = accesstoken;
                activityRef.get().accountManager.socialLogin(id, sourceName, accesstoken, "", "");
            } catch (NullPointerException e) {
            }
        }
    }
    
    @Override
    public void onError(final String errorcode, final String content) {
        if (activityRef.get() != null) {
            try {
                if ("503".equals(errorcode)) {
                    ToastUtils.showToast(activityRef.get(), content);
                } else if ("1147".equals(errorcode)) {
                    ToastUtils.showToast(activityRef.get(), content);
                }
            } catch (NullPointerException e) {
            }
        }
    }
    
    @Override
    public void onCancel() {
    }
}
