/*
 * Exercises the login entry's social sign-in buttons. Each click starts a provider screen for a
 * result; LoginTestSupport opens that screen from the recorded intent and hands its result back,
 * and the entry acts on the backend's answer. Outcomes covered: sign-in straight to home, a
 * certificate error that aborts the web page, a required mobile bind through RegisterActivity or
 * SmsLoginActivity, a risky login sent to SMS login, and a toast when the WeChat app is absent.
 * The backend is cleared before each test and every opened screen destroyed after.
 */
package com.bralefen.user;

import static com.bralefen.user.LoginTestSupport.await;
import static com.bralefen.user.LoginTestSupport.awaitStarted;
import static com.bralefen.user.LoginTestSupport.click;
import static com.bralefen.user.LoginTestSupport.full;
import static com.bralefen.user.LoginTestSupport.lastToast;
import static com.bralefen.user.LoginTestSupport.nextStarted;
import static com.bralefen.user.LoginTestSupport.redirectOf;
import static com.bralefen.user.LoginTestSupport.returnResult;
import static com.bralefen.user.LoginTestSupport.startedForResult;
import static com.bralefen.user.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.bralefen.game.R;
import com.bralefen.game.wxapi.WXEntryActivity;
import com.bralefen.stub.backend.BackendState.Account;
import com.bralefen.stub.backend.LoginAccounts;
import com.bralefen.stub.signin.SignInService;
import com.bralefen.stub.signin.WeChatApp;
import com.qihoo.login.QihooAuthManager;
import com.qihoo.login.QihooLoginActivity;
import com.tencent.tauth.QqSignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J02: social login from the login entry, and where each outcome leads. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterActivityTest {

    /**
     * Login entry opened fresh in setUp; each provider screen is started from it.
     */
    private LoginAndRegisterActivity entry;

    @After
    public void tearDown() {
        LoginTestSupport.closeScreens();
    }

    @Before
    public void setUp() {
        LoginTestSupport.resetBackend();
        entry = LoginTestSupport.open(LoginAndRegisterActivity.class);
    }

    /** 360 web login: the OAuth page stand-in gives a token, /user/active signs in, home opens. */
    @Test
    public void qihooWebLoginSignsInAndOpensHome() throws Exception {
        click(entry, R.id.goto_qihoo_layout);
        // startedForResult fails unless the entry's next started screen is the 360 page under
        // request code 36000.
        QihooLoginActivity page = startedForResult(entry, QihooLoginActivity.class, 36000);
        WebView web = page.findViewById(com.qihoo.login.R.id.web_view);
        // The user signs in on the authorize page, which sends the browser to the callback.
        String callback = redirectOf(shadowOf(web).getLastLoadedUrl());
        // Passing that callback URL to the page's WebViewClient is what makes the page finish with
        // its result.
        shadowOf(web).getWebViewClient().onPageStarted(web, callback, null);
        await(page::isFinishing);
        returnResult(entry, page);

        await(entry::isFinishing);
        Account account = LoginAccounts.socialAccount(SignInService.QIHOO);
        // After sign-in, the account's token and the source qihu are stored, and the entry starts
        // home.
        assertEquals(account.profile.get("token"), UserPrefs.getToken());
        assertEquals("qihu", UserPrefs.getSource());
        assertEquals(UserMainActivity.class.getName(), nextStarted(entry).getComponent().getClassName());
    }

    /** A certificate error on the 360 page cancels the load and ends the page with an error. */
    @Test
    public void qihooWebLoginCertificateErrorEndsThePageWithAnError() throws Exception {
        click(entry, R.id.goto_qihoo_layout);
        QihooLoginActivity page = startedForResult(entry, QihooLoginActivity.class, 36000);
        WebView web = page.findViewById(com.qihoo.login.R.id.web_view);
        boolean[] cancelled = {false};
        // The handler only records whether cancel was called; the SslError argument is passed as
        // null.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        await(page::isFinishing);
        assertTrue(cancelled[0]);
        // The page must end with QihooAuthManager.RESULT_ERROR rather than a normal result.
        assertEquals(QihooAuthManager.RESULT_ERROR, shadowOf(page).getResultCode());
    }

    /** QQ login of an account without a mobile: bind one (skippable), then home. */
    @Test
    public void qqLoginWithoutMobileBindsOneThenOpensHome() {
        click(entry, R.id.goto_qq_layout);
        // The QQ screen must be the next started screen, under request code 11101; its result is
        // returned at once.
        returnResult(entry, startedForResult(entry, QqSignInActivity.class, 11101));

        awaitStarted(entry, RegisterActivity.class);
        // Request code 102 with type 1 opens the bind form. The SMS code the backend records for
        // the number is typed before next is clicked.
        RegisterActivity bind = startedForResult(entry, RegisterActivity.class, 102);
        assertEquals(1, bind.getIntent().getIntExtra("type", 0));
        type(bind, R.id.mobile_et, "13800000001");
        click(bind, R.id.sms_code_tv);
        await(() -> LoginAccounts.lastSmsCode(full("13800000001")) != null);
        type(bind, R.id.sms_code_et, LoginAccounts.lastSmsCode(full("13800000001")));
        click(bind, R.id.next_btn);
        await(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Returning RESULT_OK makes the entry finish and start home, and the QQ account now holds
        // the new number.
        returnResult(entry, bind);

        assertTrue(entry.isFinishing());
        assertEquals(full("13800000001"), LoginAccounts.socialAccount(SignInService.QQ).mobile);
        assertEquals(UserMainActivity.class.getName(), nextStarted(entry).getComponent().getClassName());
    }

    /** A risky Weibo login is sent to SMS login (1143). */
    @Test
    public void riskyWeiboLoginGoesToSmsLogin() {
        LoginAccounts.markRisky(LoginAccounts.socialAccount(SignInService.WEIBO));
        click(entry, R.id.goto_weibo_layout);
        // The Weibo screen must be started under request code 32973.
        returnResult(entry, startedForResult(entry, com.sina.weibo.sdk.a.a.WeiboSignInActivity.class, 32973));

        awaitStarted(entry, SmsLoginActivity.class);
        // A risky Weibo login uses request code 103 and type 1, unlike the 100 and type 3 of the
        // WeChat bind below.
        SmsLoginActivity sms = startedForResult(entry, SmsLoginActivity.class, 103);
        assertEquals(1, sms.getIntent().getIntExtra("type", 0));
    }

    /** WeChat (the served SDK, its app a stand-in): an account that must bind a mobile (1144). */
    @Test
    public void weixinLoginThatMustBindMobileBindsItBySms() {
        // The WeChat flow runs only when the package named by WeChatApp.PACKAGE is installed, so
        // it is registered first.
        LoginAccounts.requireMobileBind(LoginAccounts.socialAccount(SignInService.WEIXIN));
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = WeChatApp.PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);

        click(entry, R.id.goto_weixin_layout);
        // The request is started through the application, so it is read from the application's
        // started list. WeChatApp.answer turns it into the reply that WXEntryActivity is then
        // opened with.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeChatApp.PACKAGE, request.getComponent().getPackageName());
        WeChatApp.answer(RuntimeEnvironment.getApplication(), request);
        LoginTestSupport.open(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        awaitStarted(entry, SmsLoginActivity.class);
        SmsLoginActivity sms = startedForResult(entry, SmsLoginActivity.class, 100);
        // Type 3 marks the must-bind case. Signing in with the SMS code sets the account's mobile
        // and the source wx.
        assertEquals(3, sms.getIntent().getIntExtra("type", 0));
        type(sms, R.id.mobile_et, "13800000003");
        click(sms, R.id.sms_code_tv);
        await(() -> LoginAccounts.lastSmsCode(full("13800000003")) != null);
        type(sms, R.id.code_et, LoginAccounts.lastSmsCode(full("13800000003")));
        click(sms, R.id.sms_login_btn);
        await(sms::isFinishing);
        returnResult(entry, sms);

        assertTrue(entry.isFinishing());
        assertEquals("wx", UserPrefs.getSource());
        assertEquals(full("13800000003"), LoginAccounts.socialAccount(SignInService.WEIXIN).mobile);
    }

    /** Without the WeChat app the entry says so (code 503). */
    @Test
    public void weixinLoginWithoutTheAppShowsAToast() {
        click(entry, R.id.goto_weixin_layout);
        // No package is installed in this test, so the click only shows the not-installed string
        // as a toast.
        assertEquals(entry.getString(R.string.wechat_not_installed), lastToast());
    }
}
