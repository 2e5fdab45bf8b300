/*
 * Covers ForgetPwdActivity in two modes, with a backend reset before each test to hold one mobile
 * account whose password is old123. Reset mode is reached from password login's forgot link: it
 * types the SMS code the backend issued, sets a new password, then signs in with it on the same
 * login screen. Change mode, opened with type 1 and the current mobile, moves a signed-in account
 * to a new number. LoginTestSupport opens the screens, and closeScreens destroys them after each
 * test.
 */
package com.bralefen.user;

import static com.bralefen.user.LoginTestSupport.await;
import static com.bralefen.user.LoginTestSupport.click;
import static com.bralefen.user.LoginTestSupport.full;
import static com.bralefen.user.LoginTestSupport.homeAfterSignIn;
import static com.bralefen.user.LoginTestSupport.text;
import static com.bralefen.user.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bralefen.game.R;
import com.bralefen.stub.backend.BackendState.Account;
import com.bralefen.stub.backend.LoginAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J06: reset the password from password login's "forgot" link, then sign in; change the bound mobile. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    /**
     * Typed without a country code; full() adds the default code to match the form the backend
     * stores.
     */
    private static final String MOBILE = "13500000000";
    private Account account;

    @After
    public void tearDown() {
        LoginTestSupport.closeScreens();
    }

    @Before
    public void setUp() {
        LoginTestSupport.resetBackend();
        account = LoginAccounts.addMobileAccount(full(MOBILE), "old123");
    }

    /** After the reset the new password signs in and home opens. */
    @Test
    public void resetPasswordFromLogin() {
        LoginActivity login = LoginTestSupport.openPasswordLogin();
        type(login, R.id.mobile_et, MOBILE);
        click(login, R.id.forget_pwd_tv);
        Intent started = shadowOf(login).getNextStartedActivity();
        ForgetPwdActivity reset = LoginTestSupport.open(ForgetPwdActivity.class, started);

        click(reset, R.id.sms_code_tv);
        // The code is issued asynchronously, so the test waits until the backend records one for
        // this number before typing it.
        await(() -> LoginAccounts.lastSmsCode(full(MOBILE)) != null);
        type(reset, R.id.code_et, LoginAccounts.lastSmsCode(full(MOBILE)));
        type(reset, R.id.pwd_et, "new456x");
        click(reset, R.id.complete_btn);
        await(reset::isFinishing);
        // The login screen stays open under the reset screen, so the new password is typed there,
        // and signing in must reach home showing the account's nickname.
        type(login, R.id.pwd_et, "new456x");
        click(login, R.id.login_btn);
        assertEquals(account.profile.get("nickname"), text(homeAfterSignIn(login), R.id.name_tv));
    }

    /** Type 1: a signed-in user moves the account to a new mobile. */
    @Test
    public void changeMobile() {
        // Change mode needs a signed-in user, so a token issued for the account is stored directly
        // instead of going through login.
        UserPrefs.setToken(com.bralefen.stub.backend.BackendState.issueToken(account));
        Intent intent = new Intent().putExtra("type", 1).putExtra("mobile", MOBILE);
        ForgetPwdActivity change = LoginTestSupport.open(ForgetPwdActivity.class, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ForgetPwdActivity.class));
        type(change, R.id.mobile_et, "13500000009");
        click(change, R.id.sms_code_tv);
        await(() -> LoginAccounts.lastSmsCode(full("13500000009")) != null);
        type(change, R.id.code_et, LoginAccounts.lastSmsCode(full("13500000009")));
        click(change, R.id.complete_btn);
        await(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // The backend's account object is updated in place, so its mobile field shows the new full
        // number.
        assertEquals(full("13500000009"), account.mobile);
    }
}
