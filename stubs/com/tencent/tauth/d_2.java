package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's UiError (obfuscated name d_2): a = errorCode, b = errorMessage,
 * c = errorDetail.
 */
public class d_2 {
    public int a;
    public String b;
    public String c;

    public d_2(int code, String message, String detail) {
        a = code;
        b = message;
        c = detail;
    }
}
