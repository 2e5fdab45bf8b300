/*
 * Stand-in for the passport server's sign-in paths and the 360 OAuth pages (the real servers
 * can't be had here).
 */
package com.bralefen.stub.backend;

import com.bralefen.stub.backend.BackendState.Account;
import com.bralefen.stub.signin.SignInService;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The sign-in paths: /user/login, /user/getCaptcha, /user/captchaImage (the captcha drawn as a
 * PNG), /user/getCode, /user/active,
 * /user/activeBind, /user/register, /user/bind, /user/resetPassword, /user/changeMobile,
 * /safe/verifyMobile; and the 360 OAuth service's /oauth2/authorize and /user/me.json, which the
 * 360 web login reaches. The rules work on the accounts of {@link BackendState} and the state of
 * {@link LoginAccounts}; social tokens are checked with the sign-in stand-in {@link SignInService}.
 */
public final class LoginRoutes implements Routes {

    @Override
    public void register(Map<String, Route> paths) {
        paths.put("/user/getCaptcha", LoginRoutes::getCaptcha);
        paths.put("/user/captchaImage", LoginRoutes::captchaImage);
        paths.put("/user/login", LoginRoutes::login);
        paths.put("/user/getCode", LoginRoutes::getCode);
        paths.put("/user/active", LoginRoutes::active);
        paths.put("/user/activeBind", LoginRoutes::activeBind);
        paths.put("/user/register", LoginRoutes::register);
        paths.put("/user/bind", LoginRoutes::bind);
        paths.put("/user/resetPassword", LoginRoutes::resetPassword);
        paths.put("/user/changeMobile", LoginRoutes::changeMobile);
        paths.put("/safe/verifyMobile", LoginRoutes::verifyMobile);
        paths.put("/oauth2/authorize", LoginRoutes::qihooAuthorize);
        paths.put("/user/me.json", LoginRoutes::qihooMe);
    }

    static void getCaptcha(Exchange ex) throws IOException {
        String mobile = ex.param("mobile", "");
        LoginAccounts.issueCaptcha(mobile);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("captcha", (ex.https ? "https://" : "http://") + ex.header("Host") + "/user/captchaImage?mobile="
                + URLEncoder.encode(mobile, "UTF-8"));
        ex.ok(data);
    }

    /** The captcha as a small PNG showing its text (drawn by the JDK, headless). */
    static void captchaImage(Exchange ex) throws IOException {
        String text = LoginAccounts.lastCaptcha(ex.param("mobile", ""));
        if (text == null) {
            ex.raw(404, "text/plain; charset=utf-8", new byte[0]);
            return;
        }
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(text, 20, 28);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.raw(200, "image/png", png.toByteArray());
    }

    static void login(Exchange ex) {
        String mobile = ex.param("mobile", "");
        Account account = BackendState.findByMobile(mobile);
        if (account == null) {
            ex.error(1113, "手机号未注册");
            return;
        }
        if (LoginAccounts.isCaptchaRequired(mobile)) {
            int captcha = LoginAccounts.checkCaptcha(mobile, ex.param("captcha"));
            if (captcha != 0) {
                ex.error(captcha, captcha == 1010 ? "请输入验证码" : "验证码错误");
                return;
            }
        }
        if (account.password == null || !account.password.equalsIgnoreCase(ex.param("password", ""))) {
            LoginAccounts.requireCaptcha(mobile, true);
            ex.error(1122, "密码错误");
            return;
        }
        LoginAccounts.requireCaptcha(mobile, false);
        signIn(ex, account, true);
    }

    static void getCode(Exchange ex) {
        String mobile = ex.param("mobile", "");
        String type = ex.param("type", "");
        if (!mobile.matches("\\+?\\d{6,}")) {
            ex.error(1107, "手机号格式不正确");
            return;
        }
        if ("forgot".equals(type) && BackendState.findByMobile(mobile) == null) {
            ex.error(1113, "手机号未注册");
            return;
        }
        int sent = LoginAccounts.codesSent(mobile);
        if (sent >= LoginAccounts.CODES_PER_DAY) {
            ex.error(1108, "发送次数过多");
            return;
        }
        // A repeated send must pass a captcha first, for the types whose screens answer one.
        if (sent > 0 && type.matches("login|reg|forgot")) {
            int captcha = LoginAccounts.checkCaptcha(mobile, ex.param("captcha"));
            if (captcha != 0) {
                ex.error(captcha, captcha == 1010 ? "请输入图片验证码" : "图片验证码错误");
                return;
            }
        }
        LoginAccounts.issueSmsCode(mobile, type);
        ex.ok();
    }

    static void active(Exchange ex) {
        String rid = ex.param("rid", "");
        String source = ex.param("source", "");
        String code = ex.param("code", "");
        Account account;
        if ("mobile".equals(source)) {
            if (!LoginAccounts.checkSmsCode(rid, "login", code)) {
                ex.error(1109, "验证码错误");
                return;
            }
            account = BackendState.findByMobile(rid);
            if (account == null) {
                account = LoginAccounts.create("mobile");
                account.mobile = rid;
            }
            region(ex, account);
            // The code proves the mobile, so the login is no longer risky.
            LoginAccounts.clearRisky(account);
            signIn(ex, account, false);
            return;
        }
        if (!rid.equals(SignInService.accountOf(source, code))) {
            ex.error(1146, "授权失败");
            return;
        }
        account = LoginAccounts.bySocial(source, rid);
        if (account == null) {
            account = LoginAccounts.create(source);
            LoginAccounts.bindSocial(account, source, rid);
        }
        if (LoginAccounts.banOf(account) == null && LoginAccounts.mustBindMobile(account)) {
            ex.error(1144, "请先绑定手机号");
            return;
        }
        signIn(ex, account, true);
    }

    static void activeBind(Exchange ex) {
        String rid = ex.param("rid", "");
        String source = ex.param("source", "");
        String mobile = ex.param("bindmobile", "");
        if (!rid.equals(SignInService.accountOf(source, ex.param("code")))) {
            ex.error(1146, "授权失败");
            return;
        }
        if (!LoginAccounts.checkSmsCode(mobile, "bind", ex.param("bindcode"))) {
            ex.error(1109, "验证码错误");
            return;
        }
        Account account = LoginAccounts.bySocial(source, rid);
        if (account == null) {
            account = LoginAccounts.create(source);
            LoginAccounts.bindSocial(account, source, rid);
        }
        if (!takeMobile(ex, account, mobile)) {
            return;
        }
        signIn(ex, account, false);
    }

    static void register(Exchange ex) {
        String mobile = ex.param("mobile", "");
        if (BackendState.findByMobile(mobile) != null) {
            ex.error(1112, "手机号已注册");
            return;
        }
        if (!LoginAccounts.checkSmsCode(mobile, "reg", ex.param("code"))) {
            ex.error(1109, "验证码错误");
            return;
        }
        Account account = LoginAccounts.create("mobile");
        account.mobile = mobile;
        account.password = ex.param("password");
        region(ex, account);
        signIn(ex, account, false);
    }

    /** Binds a mobile (and optionally a password) to the signed-in account. */
    static void bind(Exchange ex) {
        Account account = ex.user();
        if (account == null) {
            ex.error(CoreRoutes.TOKEN_FAILED, "token invalid");
            return;
        }
        String mobile = ex.param("rid", "");
        if (!LoginAccounts.checkSmsCode(mobile, "bind", ex.param("code"))) {
            ex.error(1109, "验证码错误");
            return;
        }
        if (!takeMobile(ex, account, mobile)) {
            return;
        }
        if (ex.param("password") != null) {
            account.password = ex.param("password");
        }
        ex.ok(LoginAccounts.profile(account));
    }

    static void resetPassword(Exchange ex) {
        String mobile = ex.param("mobile", "");
        Account account = BackendState.findByMobile(mobile);
        if (account == null) {
            ex.error(1113, "手机号未注册");
            return;
        }
        if (!LoginAccounts.checkSmsCode(mobile, "forgot", ex.param("code"))) {
            ex.error(1109, "验证码错误");
            return;
        }
        account.password = ex.param("password");
        LoginAccounts.signIn(account);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("token", account.profile.get("token"));
        data.put("sign", account.profile.get("sign"));
        ex.ok(data);
    }

    static void changeMobile(Exchange ex) {
        Account account = ex.user();
        if (account == null) {
            ex.error(CoreRoutes.TOKEN_FAILED, "token invalid");
            return;
        }
        String mobile = ex.param("mobile", "");
        if (!LoginAccounts.checkSmsCode(mobile, "bind", ex.param("code"))) {
            ex.error(1109, "验证码错误");
            return;
        }
        if (takeMobile(ex, account, mobile)) {
            ex.ok();
        }
    }

    static void verifyMobile(Exchange ex) {
        Account account = ex.user();
        if (account == null) {
            ex.error(CoreRoutes.TOKEN_FAILED, "token invalid");
            return;
        }
        String mobile = ex.param("mobile", "");
        if (!mobile.equals(account.mobile)) {
            ex.error(1111, "不是用户绑定的手机");
            return;
        }
        if (!LoginAccounts.checkSmsCode(mobile, ex.param("type", ""), ex.param("code"))) {
            ex.error(1109, "验证码错误");
            return;
        }
        ex.ok();
    }

    /**
     * 360's authorize page (response_type=token): signs the 360 sign-in stand-in's account in and
     * redirects the browser to redirect_uri#access_token=...
     */
    static void qihooAuthorize(Exchange ex) {
        // Unlike a real OAuth 2.0 authorize endpoint, this stub shows no sign-in or consent page
        // and reads no client_id, response_type, scope or state; the token goes straight into the
        // fragment of the redirect_uri as given, and any state the client sent is not passed back,
        // although a real server returns it.
        String location = ex.param("redirect_uri", "") + "#access_token="
                + SignInService.issueToken(SignInService.QIHOO) + "&expires_in=3600";
        ex.redirect(location);
    }

    /** 360's user/me.json: the user the access token was issued for, in that service's own form. */
    static void qihooMe(Exchange ex) {
        String id = SignInService.accountOf(SignInService.QIHOO, ex.param("access_token"));
        Map<String, Object> me = new LinkedHashMap<String, Object>();
        if (id == null) {
            me.put("error_code", "4010201");
            me.put("error", "invalid access token");
        } else {
            me.put("id", id);
            me.put("name", "360 " + id);
        }
        ex.raw(id == null ? 401 : 200, "application/json; charset=utf-8",
                Exchange.GSON.toJson(me).getBytes(StandardCharsets.UTF_8));
    }

    /** The mobile goes to the account unless another account holds it (1112). */
    private static boolean takeMobile(Exchange ex, Account account, String mobile) {
        Account owner = BackendState.findByMobile(mobile);
        if (owner != null && owner != account) {
            ex.error(1112, "该手机号已被占用");
            return false;
        }
        account.mobile = mobile;
        region(ex, account);
        return true;
    }

    private static void region(Exchange ex, Account account) {
        if (ex.param("mbregion") != null) {
            account.profile.put("mbregion", ex.param("mbregion"));
        }
        if (ex.param("mbcode") != null) {
            account.profile.put("mbcode", ex.param("mbcode"));
        }
    }

    /** A ban answers 1105 with its message; a risky login (when checked) 1143; else a new session. */
    private static void signIn(Exchange ex, Account account, boolean checkRisky) {
        String ban = LoginAccounts.banOf(account);
        if (ban != null) {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("uid", account.uid);
            ex.error(1105, ban, data);
        } else if (checkRisky && LoginAccounts.isRisky(account)) {
            ex.error(1143, "账号存在风险，请使用短信验证码登录");
        } else {
            ex.ok(LoginAccounts.signIn(account));
        }
    }
}
