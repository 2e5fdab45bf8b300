package com.sina.weibo.sdk.a;

import android.os.Bundle;

/**
 * Stand-in for the old Weibo SDK's WeiboAuthListener (obfuscated name c_2):
 * a(Bundle) = onComplete, a() = onCancel, a(c_2) = onWeiboException.
 */
public interface c_2 {
    void a(Bundle values);

    void a();

    void a(com.sina.weibo.sdk.f.c_2 e);
}
