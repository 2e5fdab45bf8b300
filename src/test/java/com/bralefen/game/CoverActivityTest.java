/*
 * Checks the launcher's session decision. Each test stores a token or none in UserPrefs, runs
 * AppStart.launch(), then reads the session reply and the intent from nextScreen(). A token that
 * BackendState issued for a fresh account leads to UserMainActivity showing the account's
 * nickname. No token, or a token the backend rejects, leads to LoginAndRegisterActivity, and a
 * rejected token also leaves the user logged out.
 */
package com.bralefen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bralefen.stub.backend.BackendState;
import com.bralefen.user.LoginAndRegisterActivity;
import com.bralefen.user.UserMainActivity;
import com.bralefen.user.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;


/** The launcher's session check (J1), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoverActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test stores its token after this call.
        AppStart.prepare();
    }

    @Test
    public void storedValidTokenReachesHome() {
        BackendState.Account account = BackendState.newAccount("13800000001", "x", "Anchor One");
        // The token is issued by BackendState for this account, so the session check can accept
        // it; errno 0 is the accepted reply.
        UserPrefs.setToken(BackendState.issueToken(account));

        AppStart app = AppStart.launch();
        assertEquals(0, app.sessionReply().errno);
        assertEquals("Anchor One", UserPrefs.getNickname());

        Intent next = app.nextScreen();
        assertEquals(UserMainActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the home screen through create, start and resume from the returned intent,
        // so its name view shows the nickname the session check stored.
        UserMainActivity home = Robolectric.buildActivity(UserMainActivity.class, next).setup().get();
        assertEquals("Anchor One", ((TextView) home.findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void startWithoutTokenReachesLogin() {
        AppStart app = AppStart.launch();

        Intent next = app.nextScreen();
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tokenTheBackendRejectsLogsOutAndReachesLogin() {
        // BackendState never issued this token; the test expects errno 1104 and the login state
        // cleared.
        UserPrefs.setToken("expired");

        AppStart app = AppStart.launch();
        assertEquals(1104, app.sessionReply().errno);
        assertFalse(UserPrefs.isLoggedIn());
        assertEquals(LoginAndRegisterActivity.class.getName(), app.nextScreen().getComponent().getClassName());
    }
}
