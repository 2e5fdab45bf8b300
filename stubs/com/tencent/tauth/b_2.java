package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's IUiListener (obfuscated name b_2), the SDK isn't on Maven Central:
 * a(Object) = onComplete, a(d_2) = onError, a() = onCancel.
 */
public interface b_2 {
    void a(Object response);

    void a(d_2 error);

    void a();
}
