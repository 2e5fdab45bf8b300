package com.sina.weibo.sdk.f;

/**
 * Stand-in for the old Weibo SDK's WeiboException (obfuscated name c_2).
 */
public class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}
