package com.sina.weibo.sdk.a;

import android.content.Context;

/**
 * Stand-in for the old Weibo SDK's AuthInfo (obfuscated name a_2); that SDK isn't on Maven
 * Central. Holds the app key, redirect url and scope of a sign-in request.
 */
public class a_2 {
    final String appKey;
    final String redirectUrl;
    final String scope;

    public a_2(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public String getAppKey() {
        return appKey;
    }
}
