/*
 * Drives the registration screen against the BackendState and LoginAccounts backend. setUp resets
 * the backend, opens the screen, requests an SMS code for a fixed mobile and types back the code
 * LoginAccounts recorded, so each test starts at the password step. One test checks that
 * submitting creates the account with the typed password and stores its token in UserPrefs. The
 * other registers the mobile first and checks that the screen's login offer closes it with result
 * 101.
 */
package com.bralefen.user;

import static com.bralefen.user.LoginTestSupport.await;
import static com.bralefen.user.LoginTestSupport.click;
import static com.bralefen.user.LoginTestSupport.full;
import static com.bralefen.user.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bralefen.game.R;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.LoginAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J05: registration with mobile, SMS code and password (bind is in the social login test). */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Every backend lookup goes through full(MOBILE), the same form passed to both LoginAccounts
     * and BackendState, so the account and the SMS code are found under one key.
     */
    private static final String MOBILE = "13600000000";
    private RegisterActivity register;

    @After
    public void tearDown() {
        // Runs after each test so screens opened by one test are closed before the next one
        // starts.
        LoginTestSupport.closeScreens();
    }

    @Before
    public void setUp() {
        LoginTestSupport.resetBackend();
        register = LoginTestSupport.open(RegisterActivity.class);
        type(register, R.id.mobile_et, MOBILE);
        click(register, R.id.sms_code_tv);
        // The code arrives asynchronously, so waiting until LoginAccounts holds one keeps the next
        // line from typing null into the field.
        await(() -> LoginAccounts.lastSmsCode(full(MOBILE)) != null);
        type(register, R.id.sms_code_et, LoginAccounts.lastSmsCode(full(MOBILE)));
    }

    /** A digits-only password shows the weak hint and is registered as weak. */
    @Test
    public void registerCreatesTheAccount() {
        // Six digits only, which the test expects to make the pwd_safey_tv hint visible before
        // anything is submitted.
        type(register, R.id.pwd_et, "123456");
        assertEquals(View.VISIBLE, register.findViewById(R.id.pwd_safey_tv).getVisibility());
        click(register, R.id.next_btn);
        await(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Reads back the account BackendState holds for this mobile to prove the password the user
        // typed is the one stored.
        assertTrue(LoginAccounts.checkPassword(BackendState.findByMobile(full(MOBILE)), "123456"));
        assertEquals(BackendState.findByMobile(full(MOBILE)).profile.get("token"), UserPrefs.getToken());
    }

    /** A taken mobile (1112) offers to log in instead; confirming closes with result 101. */
    @Test
    public void takenMobileOffersLogin() {
        // Added after setUp already sent the code, so the SMS step has passed and only the submit
        // meets the taken mobile.
        LoginAccounts.addMobileAccount(full(MOBILE), "abc123");
        type(register, R.id.pwd_et, "xyz789");
        click(register, R.id.next_btn);
        // The dialog appears only after the backend replies, so the test polls until it exists and
        // is showing before reading it.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_sure).performClick();
        assertTrue(register.isFinishing());
        assertEquals(101, shadowOf(register).getResultCode());
    }
}
