package com.bralefen.stub.signin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the account side of the outside sign-in services (QQ, Weibo, WeChat, 360), which
 * can't be had here. Each platform has one fixed signed-in account of the stand-in (its open id);
 * signing in issues a fresh access token for it, and the backend stand-in asks
 * here whether a token it is shown belongs to the account it is told.
 */
public final class SignInService {

    public static final String QQ = "qq";
    public static final String WEIBO = "sina";
    public static final String WEIXIN = "wx";
    public static final String QIHOO = "qihu";

    /** token -> platform + ":" + account */
    private static final Map<String, String> tokens = new HashMap<String, String>();

    private SignInService() {
    }

    /** The account the platform's sign-in app is signed in as. */
    public static synchronized String account(String platform) {
        return platform + "-user-1";
    }

    /** Signs the platform's account in and gives a new access token for it. */
    public static synchronized String issueToken(String platform) {
        String token = platform + "-" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, platform + ":" + account(platform));
        return token;
    }

    /** The account a token was issued for on that platform, or null. */
    public static synchronized String accountOf(String platform, String token) {
        String owner = token == null ? null : tokens.get(token);
        if (owner == null || !owner.startsWith(platform + ":")) {
            return null;
        }
        return owner.substring(platform.length() + 1);
    }
}
