package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for the old Weibo SDK's Oauth2AccessToken (obfuscated name b_2):
 * a(Bundle) = parseAccessToken, a() = isSessionValid, c() = getUid, d() = getToken.
 */
public class b_2 {
    private String uid;
    private String token;
    private long expiresTime;

    public static b_2 a(Bundle values) {
        b_2 accessToken = new b_2();
        if (values != null) {
            accessToken.uid = values.getString("uid");
            accessToken.token = values.getString("access_token");
            String expiresIn = values.getString("expires_in");
            if (!TextUtils.isEmpty(expiresIn) && TextUtils.isDigitsOnly(expiresIn)) {
                accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
            }
        }
        return accessToken;
    }

    public boolean a() {
        return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
    }

    public String c() {
        return uid;
    }

    public String d() {
        return token;
    }
}
