/*
 * Stand-in for the passport server's sign-in state (the real server can't be had here), kept
 * beside the shared accounts of BackendState.
 */
package com.bralefen.stub.backend;

import com.bralefen.stub.backend.BackendState.Account;
import com.bralefen.stub.signin.SignInService;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * What the sign-in routes ({@link LoginRoutes}) keep about the accounts of {@link BackendState}:
 * the md5 password (in Account.password), the social accounts bound to each, bans, risky logins,
 * social accounts that must bind a mobile first; and the SMS codes and captchas issued. No SMS can
 * be sent and a run can't read the text off the captcha image, so the last code and captcha
 * issued for a mobile are kept where the run can read them ({@link #lastSmsCode}, {@link #lastCaptcha}).
 */
public final class LoginAccounts {

    static final int CODES_PER_DAY = 6;

    private static final Random random = new SecureRandom();
    /** "source:rid" → uid */
    private static final Map<String, String> socialBinds = new HashMap<String, String>();
    /** uid → the server's ban message ("reason#duration") */
    private static final Map<String, String> bans = new HashMap<String, String>();
    private static final Set<String> risky = new HashSet<String>();
    private static final Set<String> mustBindMobile = new HashSet<String>();
    private static final Map<String, String> smsCodes = new HashMap<String, String>();
    private static final Map<String, String> lastSmsCodes = new HashMap<String, String>();
    private static final Map<String, Integer> codesSent = new HashMap<String, Integer>();
    private static final Map<String, String> captchas = new HashMap<String, String>();
    private static final Set<String> captchaRequired = new HashSet<String>();

    private LoginAccounts() {
    }

    /** Forgets the sign-in state (BackendState.clear() forgets the accounts). */
    public static synchronized void clear() {
        socialBinds.clear();
        bans.clear();
        risky.clear();
        mustBindMobile.clear();
        smsCodes.clear();
        lastSmsCodes.clear();
        codesSent.clear();
        captchas.clear();
        captchaRequired.clear();
    }

    /** A registered mobile account with this password, as /user/register makes one. */
    public static synchronized Account addMobileAccount(String mobile, String password) {
        Account account = create("mobile");
        account.mobile = mobile;
        account.password = md5(password);
        return account;
    }

    /** The account of the social account the platform's sign-in stand-in is signed in as. */
    public static synchronized Account socialAccount(String source) {
        String rid = SignInService.account(source);
        Account account = bySocial(source, rid);
        if (account == null) {
            account = create(source);
            socialBinds.put(source + ":" + rid, account.uid);
        }
        return account;
    }

    /** Bans the account; its logins answer 1105 with this message. */
    public static synchronized void ban(Account account, String message) {
        bans.put(account.uid, message);
    }

    /** Marks the account's logins risky: they answer 1143 until an SMS login clears it. */
    public static synchronized void markRisky(Account account) {
        risky.add(account.uid);
    }

    /** A social account that answers 1144 until it has bound a mobile. */
    public static synchronized void requireMobileBind(Account account) {
        mustBindMobile.add(account.uid);
    }

    public static synchronized String lastSmsCode(String mobile) {
        return lastSmsCodes.get(mobile);
    }

    public static synchronized String lastCaptcha(String mobile) {
        return captchas.get(mobile);
    }

    public static synchronized boolean checkPassword(Account account, String password) {
        return account.password != null && account.password.equalsIgnoreCase(md5(password));
    }

    static Account bySocial(String source, String rid) {
        String uid = socialBinds.get(source + ":" + rid);
        return uid == null ? null : BackendState.accounts.get(uid);
    }

    static void bindSocial(Account account, String source, String rid) {
        socialBinds.put(source + ":" + rid, account.uid);
    }

    static String banOf(Account account) {
        return bans.get(account.uid);
    }

    static boolean isRisky(Account account) {
        return risky.contains(account.uid);
    }

    static void clearRisky(Account account) {
        risky.remove(account.uid);
    }

    static boolean mustBindMobile(Account account) {
        return mustBindMobile.contains(account.uid) && account.mobile == null;
    }

    static Account create(String source) {
        Account account = BackendState.newAccount(null, null, null);
        account.profile.put("nickname", "user" + account.uid);
        account.profile.put("source", source);
        return account;
    }

    /** Starts a session: a new token and signature; the profile is brought up to date. */
    static Map<String, Object> signIn(Account account) {
        String token = BackendState.issueToken(account);
        account.profile.put("sign", md5(account.uid + ":" + token));
        return profile(account);
    }

    /** The account as the app's AuchorBean, its mobile state brought up to date. */
    static Map<String, Object> profile(Account account) {
        account.profile.put("hasmb", account.mobile != null);
        account.profile.put("bindmobile", account.mobile != null);
        account.profile.put("needbind", account.mobile == null);
        account.profile.put("haspass", account.password != null);
        return account.profile;
    }

    // ---- captchas ----

    static String issueCaptcha(String mobile) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(letters.charAt(random.nextInt(letters.length())));
        }
        captchas.put(mobile, text.toString());
        return text.toString();
    }

    static boolean isCaptchaRequired(String mobile) {
        return captchaRequired.contains(mobile);
    }

    static void requireCaptcha(String mobile, boolean required) {
        if (required) {
            captchaRequired.add(mobile);
        } else {
            captchaRequired.remove(mobile);
        }
    }

    /** 0 when the captcha is the one issued (it is then used up), else 1010 (none) or 1120 (wrong). */
    static int checkCaptcha(String mobile, String captcha) {
        if (captcha == null || captcha.length() == 0) {
            return 1010;
        }
        String issued = captchas.remove(mobile);
        return issued != null && issued.equalsIgnoreCase(captcha) ? 0 : 1120;
    }

    // ---- SMS codes ----

    static int codesSent(String mobile) {
        Integer sent = codesSent.get(mobile);
        return sent == null ? 0 : sent;
    }

    static void issueSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + type, code);
        lastSmsCodes.put(mobile, code);
        codesSent.put(mobile, codesSent(mobile) + 1);
    }

    /** True when the code is the one sent to the mobile for this purpose; it is then used up. */
    static boolean checkSmsCode(String mobile, String type, String code) {
        String issued = smsCodes.get(mobile + "|" + type);
        if (issued == null || !issued.equals(code)) {
            return false;
        }
        smsCodes.remove(mobile + "|" + type);
        return true;
    }

    static String md5(String text) {
        return Exchange.md5(text);
    }
}
