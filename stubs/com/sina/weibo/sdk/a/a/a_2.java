package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.a.c_2;

/**
 * Stand-in for the old Weibo SDK's SsoHandler (obfuscated name a_2); that SDK isn't on Maven
 * Central. a(listener) = authorize: starts the Weibo sign-in stand-in
 * ({@link WeiboSignInActivity}) for request code 32973, as the SDK starts the Weibo app;
 * a(int, int, Intent) = authorizeCallBack hands the reply to the listener.
 */
public class a_2 {
    public static final int REQUEST_SSO = 32973;

    private final Activity activity;
    private final com.sina.weibo.sdk.a.a_2 authInfo;
    private c_2 listener;

    public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void a(c_2 listener) {
        this.listener = listener;
        Intent intent = new Intent(activity, WeiboSignInActivity.class);
        intent.putExtra("appKey", authInfo.getAppKey());
        activity.startActivityForResult(intent, REQUEST_SSO);
    }

    public void a(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SSO || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            String error = data.getStringExtra("error");
            if (error != null) {
                listener.a(new com.sina.weibo.sdk.f.c_2(error));
            } else {
                listener.a(data.getExtras());
            }
        } else {
            listener.a();
        }
    }
}
