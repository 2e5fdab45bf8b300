package com.bralefen.stub.backend;

import com.bralefen.stub.backend.LoginAccounts.Account;
import com.bralefen.stub.signin.SignInService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the passport server's sign-in routes (the real server can't be had here):
 * /user/login, /user/getCaptcha, /user/getCode, /user/active, /user/activeBind, /user/register,
 * /user/bind, /user/resetPassword, /user/changeMobile, /safe/verifyMobile, and the two pages of
 * the 360 OAuth service the 360 login reaches (/oauth2/authorize, /user/me.json). The rules work
 * on the accounts of {@link LoginAccounts}; social tokens are checked with the sign-in
 * stand-in {@link SignInService}. Every reply is the envelope {errno, errmsg, data}.
 */
public class LoginRoutes {

    static final String QIHOO_CALLBACK_PATH = "/page/callback";

    /** Handles one call; {@code token} is the session cookie (may be null), {@code base} is "http://host:port". */
    public JSONObject handle(String path, Map<String, String> params, String token, String base) throws JSONException {
        if ("/user/getCaptcha".equals(path)) {
            return getCaptcha(params, base);
        } else if ("/user/login".equals(path)) {
            return login(params);
        } else if ("/user/getCode".equals(path)) {
            return getCode(params);
        } else if ("/user/active".equals(path)) {
            return active(params);
        } else if ("/user/activeBind".equals(path)) {
            return activeBind(params);
        } else if ("/user/register".equals(path)) {
            return register(params);
        } else if ("/user/bind".equals(path)) {
            return bind(params, token);
        } else if ("/user/resetPassword".equals(path)) {
            return resetPassword(params);
        } else if ("/user/changeMobile".equals(path)) {
            return changeMobile(params, token);
        } else if ("/safe/verifyMobile".equals(path)) {
            return verifyMobile(params, token);
        } else if ("/user/me.json".equals(path)) {
            return qihooMe(params);
        }
        return null;
    }

    /** The 360 authorize page: signs the stand-in's 360 account in and redirects with the token. */
    public String qihooAuthorize(Map<String, String> params) {
        return params.get("redirect_uri") + "#access_token=" + SignInService.issueToken(SignInService.QIHOO)
                + "&expires_in=3600";
    }

    private JSONObject getCaptcha(Map<String, String> p, String base) throws JSONException {
        String mobile = p.get("mobile");
        String text = LoginAccounts.issueCaptcha(mobile);
        JSONObject data = new JSONObject();
        data.put("captcha", base + "/user/captchaImage?mobile=" + mobile + "&id=" + Integer.toHexString(text.hashCode()));
        return ok(data);
    }

    private JSONObject login(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        Account account = LoginAccounts.byMobile(mobile);
        if (account == null) {
            return error(1113, "手机号未注册");
        }
        if (LoginAccounts.isCaptchaRequired(mobile)) {
            int captcha = LoginAccounts.checkCaptcha(mobile, p.get("captcha"));
            if (captcha != 0) {
                return error(captcha, captcha == 1010 ? "请输入验证码" : "验证码错误");
            }
        }
        if (!LoginAccounts.checkPassword(account, p.get("password"))) {
            LoginAccounts.requireCaptcha(mobile, true);
            return error(1122, "密码错误");
        }
        LoginAccounts.requireCaptcha(mobile, false);
        if (account.risky && account.bannedMessage == null) {
            return error(1143, "账号存在风险，请使用短信验证码登录");
        }
        return signedIn(account);
    }

    private JSONObject getCode(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        String type = p.get("type");
        if (mobile == null || !mobile.matches("\\+?\\d{6,}")) {
            return error(1107, "手机号格式不正确");
        }
        if ("reg".equals(type) && LoginAccounts.byMobile(mobile) != null) {
            return error(1112, "手机号已注册");
        }
        if ("forgot".equals(type) && LoginAccounts.byMobile(mobile) == null) {
            return error(1113, "手机号未注册");
        }
        int sent = LoginAccounts.codesSent(mobile);
        if (sent >= LoginAccounts.CODES_PER_DAY) {
            return error(1108, "发送次数过多");
        }
        // A repeated send must pass a captcha first.
        if (sent > 0) {
            int captcha = LoginAccounts.checkCaptcha(mobile, p.get("captcha"));
            if (captcha != 0) {
                return error(captcha, captcha == 1010 ? "请输入图片验证码" : "图片验证码错误");
            }
        }
        LoginAccounts.issueSmsCode(mobile, type);
        return ok(null);
    }

    private JSONObject active(Map<String, String> p) throws JSONException {
        String rid = p.get("rid");
        String source = p.get("source");
        String code = p.get("code");
        Account account;
        if ("mobile".equals(source)) {
            if (!LoginAccounts.checkSmsCode(rid, "login", code)) {
                return error(1109, "验证码错误");
            }
            account = LoginAccounts.byMobile(rid);
            if (account == null) {
                account = LoginAccounts.create("mobile");
                account.mobile = rid;
                regionOf(account, p);
            }
            // The code proves the mobile, so a risky login is cleared.
            account.risky = false;
        } else {
            if (!rid.equals(SignInService.accountOf(source, code))) {
                return error(1146, "授权失败");
            }
            account = LoginAccounts.bySocial(source, rid);
            if (account == null) {
                account = LoginAccounts.create(source);
                account.binds.put(source, rid);
            }
            if (account.mustBindMobile && account.mobile == null && account.bannedMessage == null) {
                return error(1144, "请先绑定手机号");
            }
            if (account.risky && account.bannedMessage == null) {
                return error(1143, "账号存在风险，请使用短信验证码登录");
            }
        }
        return signedIn(account);
    }

    private JSONObject activeBind(Map<String, String> p) throws JSONException {
        String rid = p.get("rid");
        String source = p.get("source");
        String mobile = p.get("bindmobile");
        if (!rid.equals(SignInService.accountOf(source, p.get("code")))) {
            return error(1146, "授权失败");
        }
        if (!LoginAccounts.checkSmsCode(mobile, "bind", p.get("bindcode"))) {
            return error(1109, "验证码错误");
        }
        Account account = LoginAccounts.bySocial(source, rid);
        if (account == null) {
            account = LoginAccounts.create(source);
            account.binds.put(source, rid);
        }
        Account owner = LoginAccounts.byMobile(mobile);
        if (owner != null && owner != account) {
            return error(1112, "该手机号已被占用");
        }
        account.mobile = mobile;
        regionOf(account, p);
        return signedIn(account);
    }

    private JSONObject register(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        if (LoginAccounts.byMobile(mobile) != null) {
            return error(1112, "手机号已注册");
        }
        if (!LoginAccounts.checkSmsCode(mobile, "reg", p.get("code"))) {
            return error(1109, "验证码错误");
        }
        Account account = LoginAccounts.create("mobile");
        account.mobile = mobile;
        LoginAccounts.setPasswordMd5(account, p.get("password"));
        regionOf(account, p);
        return signedIn(account);
    }

    private JSONObject bind(Map<String, String> p, String token) throws JSONException {
        Account account = LoginAccounts.byToken(token);
        if (account == null) {
            return error(1104, "请重新登录");
        }
        String mobile = p.get("rid");
        if (!LoginAccounts.checkSmsCode(mobile, "bind", p.get("code"))) {
            return error(1109, "验证码错误");
        }
        Account owner = LoginAccounts.byMobile(mobile);
        if (owner != null && owner != account) {
            return error(1112, "该手机号已被占用");
        }
        account.mobile = mobile;
        if (p.get("password") != null) {
            LoginAccounts.setPasswordMd5(account, p.get("password"));
        }
        regionOf(account, p);
        return ok(LoginAccounts.toJson(account));
    }

    private JSONObject resetPassword(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        Account account = LoginAccounts.byMobile(mobile);
        if (account == null) {
            return error(1113, "手机号未注册");
        }
        if (!LoginAccounts.checkSmsCode(mobile, "forgot", p.get("code"))) {
            return error(1109, "验证码错误");
        }
        LoginAccounts.setPasswordMd5(account, p.get("password"));
        LoginAccounts.signIn(account);
        JSONObject data = new JSONObject();
        data.put("token", account.token);
        data.put("sign", account.sign);
        return ok(data);
    }

    private JSONObject changeMobile(Map<String, String> p, String token) throws JSONException {
        Account account = LoginAccounts.byToken(token);
        if (account == null) {
            return error(1104, "请重新登录");
        }
        String mobile = p.get("mobile");
        if (!LoginAccounts.checkSmsCode(mobile, "bind", p.get("code"))) {
            return error(1109, "验证码错误");
        }
        Account owner = LoginAccounts.byMobile(mobile);
        if (owner != null && owner != account) {
            return error(1112, "该手机号已被占用");
        }
        account.mobile = mobile;
        regionOf(account, p);
        return ok(null);
    }

    private JSONObject verifyMobile(Map<String, String> p, String token) throws JSONException {
        Account account = LoginAccounts.byToken(token);
        if (account == null) {
            return error(1104, "请重新登录");
        }
        String mobile = p.get("mobile");
        if (!mobile.equals(account.mobile)) {
            return error(1111, "不是用户绑定的手机");
        }
        if (!LoginAccounts.checkSmsCode(mobile, p.get("type"), p.get("code"))) {
            return error(1109, "验证码错误");
        }
        return ok(null);
    }

    /** 360's user/me.json: the user the access token was issued for, as that service gives it. */
    private JSONObject qihooMe(Map<String, String> p) throws JSONException {
        String id = SignInService.accountOf(SignInService.QIHOO, p.get("access_token"));
        JSONObject me = new JSONObject();
        if (id == null) {
            me.put("error_code", "4010201");
            me.put("error", "invalid access token");
        } else {
            me.put("id", id);
            me.put("name", "360 " + id);
        }
        return me;
    }

    private JSONObject signedIn(Account account) throws JSONException {
        if (account.bannedMessage != null) {
            JSONObject reply = error(1105, account.bannedMessage);
            reply.put("data", new JSONObject().put("uid", account.uid));
            return reply;
        }
        LoginAccounts.signIn(account);
        return ok(LoginAccounts.toJson(account));
    }

    private static void regionOf(Account account, Map<String, String> p) {
        if (p.get("mbregion") != null) {
            account.mbregion = p.get("mbregion");
        }
        if (p.get("mbcode") != null) {
            account.mbcode = p.get("mbcode");
        }
    }

    static JSONObject ok(JSONObject data) throws JSONException {
        JSONObject reply = new JSONObject();
        reply.put("errno", 0);
        reply.put("errmsg", "");
        reply.put("data", data == null ? new JSONObject() : data);
        return reply;
    }

    static JSONObject error(int errno, String errmsg) throws JSONException {
        JSONObject reply = new JSONObject();
        reply.put("errno", errno);
        reply.put("errmsg", errmsg);
        return reply;
    }
}
