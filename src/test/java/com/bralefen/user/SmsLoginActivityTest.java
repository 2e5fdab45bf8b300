/*
 * Tests the SMS login screen as it is opened for a result from the password login screen. setUp
 * resets the backend, opens LoginActivity, clicks its SMS link and takes the SmsLoginActivity it
 * started with request code 101. It then types a mobile with no account and requests a code,
 * waiting until LoginAccounts holds one. The tests check the resend countdown, a sign-in that
 * stores the backend's token, and a wrong code that clears the field and leaves the user signed
 * out.
 */
package com.bralefen.user;

import static com.bralefen.user.LoginTestSupport.await;
import static com.bralefen.user.LoginTestSupport.click;
import static com.bralefen.user.LoginTestSupport.full;
import static com.bralefen.user.LoginTestSupport.lastToast;
import static com.bralefen.user.LoginTestSupport.text;
import static com.bralefen.user.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bralefen.game.R;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.LoginAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** J04: SMS login, reached from password login's "SMS login" link. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginActivityTest {

    private static final String MOBILE = "13700000000";
    private SmsLoginActivity sms;

    @After
    public void tearDown() {
        LoginTestSupport.closeScreens();
    }

    @Before
    public void setUp() {
        LoginTestSupport.resetBackend();
        LoginActivity login = LoginTestSupport.open(LoginActivity.class);
        click(login, R.id.sms_login_tv);
        // Takes the SmsLoginActivity that the click started, checked against request code 101, so
        // the screen is reached the same way the link reaches it.
        sms = LoginTestSupport.startedForResult(login, SmsLoginActivity.class, 101);
        type(sms, R.id.mobile_et, MOBILE);
        click(sms, R.id.sms_code_tv);
        await(() -> LoginAccounts.lastSmsCode(full(MOBILE)) != null);
    }

    /** The code is sent, the button counts down 60 s, and the right code signs a new user in. */
    @Test
    public void smsLoginSignsIn() {
        // Right after the send, the button stays disabled for the length of the countdown.
        assertFalse(sms.findViewById(R.id.sms_code_tv).isEnabled());
        // Advancing the main looper's clock by one second moves the label from the full count to
        // 59 seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("59秒后重新获取", text(sms, R.id.sms_code_tv));
        // A further 60 seconds runs past the end of the countdown, so the label switches to the
        // resend text and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertEquals("重新发送", text(sms, R.id.sms_code_tv));
        assertTrue(sms.findViewById(R.id.sms_code_tv).isEnabled());

        // No account was added for this mobile, so the account found afterwards by findByMobile is
        // the one this login created.
        type(sms, R.id.code_et, LoginAccounts.lastSmsCode(full(MOBILE)));
        click(sms, R.id.sms_login_btn);
        await(sms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        assertEquals(BackendState.findByMobile(full(MOBILE)).profile.get("token"), UserPrefs.getToken());
    }

    /** A wrong code (1109) clears the field and says so; the screen stays and the user stays out. */
    @Test
    public void wrongCodeIsClearedAndShown() {
        String code = LoginAccounts.lastSmsCode(full(MOBILE));
        // Picks a six-digit code that cannot match the one sent: if the sent code is 000000,
        // 111111 is typed; otherwise 000000 is typed.
        type(sms, R.id.code_et, code.equals("000000") ? "111111" : "000000");
        click(sms, R.id.sms_login_btn);
        // An empty field shows the error reply has been handled, so the toast and state checks
        // wait for it.
        await(() -> text(sms, R.id.code_et).isEmpty());
        assertEquals("验证码错误", lastToast());
        assertFalse(sms.isFinishing());
        assertFalse(UserPrefs.isLoggedIn());
    }
}
