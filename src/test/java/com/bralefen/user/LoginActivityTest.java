/*
 * Tests password login on LoginActivity. Each test starts from a reset backend holding one mobile
 * account, opens password login from the launcher and types that account's number. A correct
 * password reaches home and stores the token and full phone number. A wrong one reveals a captcha
 * row that the next try must fill. A banned account opens BannedActivity, and a risky one opens
 * SmsLoginActivity for a result.
 */
package com.bralefen.user;

import static com.bralefen.user.LoginTestSupport.await;
import static com.bralefen.user.LoginTestSupport.awaitStarted;
import static com.bralefen.user.LoginTestSupport.click;
import static com.bralefen.user.LoginTestSupport.full;
import static com.bralefen.user.LoginTestSupport.homeAfterSignIn;
import static com.bralefen.user.LoginTestSupport.nextStarted;
import static com.bralefen.user.LoginTestSupport.text;
import static com.bralefen.user.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bralefen.game.R;
import com.bralefen.stub.backend.BackendState.Account;
import com.bralefen.stub.backend.LoginAccounts;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J03: password login, reached from the launcher's login entry and its mobile button. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Account account;
    /**
     * Password login screen opened in setUp, with the mobile number already typed.
     */
    private LoginActivity login;

    @After
    public void tearDown() {
        LoginTestSupport.closeScreens();
    }

    @Before
    public void setUp() {
        LoginTestSupport.resetBackend();
        account = LoginAccounts.addMobileAccount(full("13900000000"), "abc123");
        login = LoginTestSupport.openPasswordLogin();
        type(login, R.id.mobile_et, "13900000000");
    }

    @Test
    public void passwordLoginSignsIn() {
        type(login, R.id.pwd_et, "abc123");
        click(login, R.id.login_btn);
        assertEquals(account.profile.get("nickname"), text(homeAfterSignIn(login), R.id.name_tv));
        // Signing in must store both the account's token and the number with its country code in
        // UserPrefs.
        assertEquals(account.profile.get("token"), UserPrefs.getToken());
        assertEquals(full("13900000000"), UserPrefs.getPhoneNumber());
    }

    /**
     * A wrong password (1122) shows the captcha row with a fresh captcha image; the next try needs
     * its text. Native graphics: only the real BitmapFactory decodes what Fresco loads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wrongPasswordAsksForCaptcha() {
        type(login, R.id.pwd_et, "wrong99");
        click(login, R.id.login_btn);
        SimpleDraweeView captcha = login.findViewById(R.id.code_iv);
        // The captcha image loads through Fresco after the failed attempt. Waiting for it ensures
        // the row has been shown before its visibility is checked.
        await(() -> captcha.getHierarchy().hasImage());
        assertEquals(View.VISIBLE, login.findViewById(R.id.code_layout).getVisibility());

        type(login, R.id.pwd_et, "abc123");
        // The second attempt succeeds only if the captcha text the backend issued for this number
        // is typed along with the correct password.
        type(login, R.id.code_et, LoginAccounts.lastCaptcha(full("13900000000")));
        click(login, R.id.login_btn);
        assertEquals(account.profile.get("nickname"), text(homeAfterSignIn(login), R.id.name_tv));
    }

    /** A banned account (1105) opens the banned screen with the server's message. */
    @Test
    public void bannedAccountOpensBannedScreen() {
        // The ban message must reach the banned screen unchanged, as the errmsg extra.
        LoginAccounts.ban(account, "违规直播#7天");
        type(login, R.id.pwd_et, "abc123");
        click(login, R.id.login_btn);
        awaitStarted(login, BannedActivity.class);
        Intent banned = nextStarted(login);
        assertEquals("违规直播#7天", banned.getStringExtra("errmsg"));
        // A banned sign-in must leave no token stored, whether the stored value is null or empty.
        assertTrue(UserPrefs.getToken() == null || UserPrefs.getToken().isEmpty());
    }

    /** A risky login (1143) goes on to SMS login with the typed number. */
    @Test
    public void riskyLoginGoesToSmsLogin() {
        LoginAccounts.markRisky(account);
        type(login, R.id.pwd_et, "abc123");
        click(login, R.id.login_btn);
        awaitStarted(login, SmsLoginActivity.class);
        // The SMS screen must be started with request code 101, type 1 and a non-null mobile
        // extra.
        SmsLoginActivity sms = LoginTestSupport.startedForResult(login, SmsLoginActivity.class, 101);
        assertEquals(1, sms.getIntent().getIntExtra("type", 0));
        assertNotNull(sms.getIntent().getStringExtra("mobile"));
    }
}
