package com.bralefen.stub.backend;

import com.bralefen.stub.signin.SignInService;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the passport server's account store and its sign-in rules (the real server can't
 * be had here), behind {@link LoginRoutes}. Accounts live as long as the run: mobile + md5
 * password, bound social accounts, token and signature. SMS codes and captchas are issued and
 * checked; no SMS can be sent and no image read, so the last code and captcha issued for a mobile
 * are kept where the run can read them ({@link #lastSmsCode}, {@link #lastCaptcha}).
 */
public final class LoginAccounts {

    /** A user of the stand-in. */
    public static final class Account {
        public final String uid;
        public String mobile;
        public String mbregion;
        public String mbcode;
        String passwordMd5;
        public String nickname;
        public String token;
        public String sign;
        public String source;
        /** non-null: banned, with the message the server gives ("reason#duration"). */
        public String bannedMessage;
        /** a risky login: the next password or social login must be confirmed by SMS (1143). */
        public boolean risky;
        /** a social account that must bind a mobile before it may log in (1144). */
        public boolean mustBindMobile;
        final Map<String, String> binds = new HashMap<String, String>();

        Account(String uid) {
            this.uid = uid;
        }

        public boolean hasPassword() {
            return passwordMd5 != null;
        }
    }

    static final int CODES_PER_DAY = 6;

    private static final Random random = new SecureRandom();
    private static final Map<String, Account> byUid = new HashMap<String, Account>();
    private static final Map<String, String> smsCodes = new HashMap<String, String>();
    private static final Map<String, String> lastSmsCodes = new HashMap<String, String>();
    private static final Map<String, Integer> codesSent = new HashMap<String, Integer>();
    private static final Map<String, String> captchas = new HashMap<String, String>();
    private static final Set<String> captchaRequired = new HashSet<String>();
    private static int nextUid = 10001;

    private LoginAccounts() {
    }

    /** Forgets every account, code and captcha. */
    public static synchronized void reset() {
        byUid.clear();
        smsCodes.clear();
        lastSmsCodes.clear();
        codesSent.clear();
        captchas.clear();
        captchaRequired.clear();
    }

    /** Registers a mobile account with a password, as /user/register does. */
    public static synchronized Account addMobileAccount(String mobile, String password) {
        Account account = create("mobile");
        account.mobile = mobile;
        account.passwordMd5 = md5(password);
        return account;
    }

    public static synchronized Account byMobile(String mobile) {
        for (Account account : byUid.values()) {
            if (mobile != null && mobile.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    public static synchronized Account bySocial(String source, String rid) {
        for (Account account : byUid.values()) {
            if (rid != null && rid.equals(account.binds.get(source))) {
                return account;
            }
        }
        return null;
    }

    /** The account a token was issued to, or null (the session check of any route). */
    public static synchronized Account byToken(String token) {
        for (Account account : byUid.values()) {
            if (token != null && token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    /** The social account the sign-in stand-in signs in as, created as a first login creates it. */
    public static synchronized Account socialAccount(String source) {
        String rid = SignInService.account(source);
        Account account = bySocial(source, rid);
        if (account == null) {
            account = create(source);
            account.binds.put(source, rid);
        }
        return account;
    }

    public static synchronized String lastSmsCode(String mobile) {
        return lastSmsCodes.get(mobile);
    }

    public static synchronized String lastCaptcha(String mobile) {
        return captchas.get(mobile);
    }

    public static synchronized boolean checkPassword(Account account, String passwordMd5) {
        return account.passwordMd5 != null && account.passwordMd5.equalsIgnoreCase(passwordMd5);
    }

    static synchronized void setPasswordMd5(Account account, String passwordMd5) {
        account.passwordMd5 = passwordMd5;
    }

    static synchronized Account create(String source) {
        Account account = new Account(String.valueOf(nextUid++));
        account.nickname = "user" + account.uid;
        account.source = source;
        byUid.put(account.uid, account);
        return account;
    }

    /** Starts a session: a new token and signature replace the old ones. */
    static synchronized void signIn(Account account) {
        account.token = new BigInteger(128, random).toString(16);
        account.sign = md5(account.uid + ":" + account.token);
    }

    // ---- captchas ----

    static synchronized String issueCaptcha(String mobile) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(letters.charAt(random.nextInt(letters.length())));
        }
        captchas.put(mobile, text.toString());
        return text.toString();
    }

    static synchronized boolean isCaptchaRequired(String mobile) {
        return captchaRequired.contains(mobile);
    }

    static synchronized void requireCaptcha(String mobile, boolean required) {
        if (required) {
            captchaRequired.add(mobile);
        } else {
            captchaRequired.remove(mobile);
        }
    }

    /** 0 when the captcha matches the one issued (it is then used up), else 1010 or 1120. */
    static synchronized int checkCaptcha(String mobile, String captcha) {
        if (captcha == null || captcha.length() == 0) {
            return 1010;
        }
        String issued = captchas.get(mobile);
        if (issued == null || !issued.equalsIgnoreCase(captcha)) {
            return 1120;
        }
        captchas.remove(mobile);
        return 0;
    }

    // ---- SMS codes ----

    /** Codes sent to the mobile so far. */
    static synchronized int codesSent(String mobile) {
        Integer sent = codesSent.get(mobile);
        return sent == null ? 0 : sent;
    }

    static synchronized String issueSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + type, code);
        lastSmsCodes.put(mobile, code);
        codesSent.put(mobile, codesSent(mobile) + 1);
        return code;
    }

    /** True when the code is the one sent to the mobile for this purpose; it is then used up. */
    static synchronized boolean checkSmsCode(String mobile, String type, String code) {
        String key = mobile + "|" + type;
        String issued = smsCodes.get(key);
        if (issued == null || !issued.equals(code)) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    // ---- replies ----

    static synchronized JSONObject toJson(Account account) throws JSONException {
        JSONObject user = new JSONObject();
        user.put("uid", account.uid);
        user.put("nickname", account.nickname);
        user.put("token", account.token);
        user.put("sign", account.sign);
        user.put("source", account.source);
        user.put("hasmb", account.mobile != null);
        user.put("bindmobile", account.mobile != null);
        user.put("needbind", account.mobile == null);
        user.put("haspass", account.passwordMd5 != null);
        if (account.mbregion != null) {
            user.put("mbregion", account.mbregion);
        }
        if (account.mbcode != null) {
            user.put("mbcode", account.mbcode);
        }
        return user;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
