/*
 * Tests the home screen, the user center, the real-name apply screen and the banned screen with
 * Robolectric. Before each test, reset clears HomeRoutes, wipes the saved user and removes the
 * real-name switch pref. login() then writes an account created in BackendState into UserPrefs as
 * the signed-in user. Home screens are opened through openHome so that closeHomes can take each
 * one through the rest of its lifecycle afterwards. Results are read from view text, from
 * UserPrefs and from the next Intent that Robolectric recorded for an activity.
 */
package com.bralefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.AppPrefs;
import com.bralefen.event.EventBusManager;
import com.bralefen.game.R;
import com.bralefen.live.prepare.PrepareLiveActivity;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.HomeRoutes;
import com.bralefen.user.bean.UserBean;
import com.bralefen.user.realname.RealNameUnAdultActivity;
import com.bralefen.user.realname.UnApplyRealNameActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Home (J08) and the user center, real-name and banned screens (J09). */
@RunWith(RobolectricTestRunner.class)
public class UserMainActivityTest {

    /**
     * Static so the static openHome helper can record controllers; closeHomes clears it after each
     * test, so controllers don't pile up across tests.
     */
    private static final List<ActivityController<UserMainActivity>> opened = new ArrayList<>();

    @Before
    public void reset() {
        HomeRoutes.clear();
        UserPrefs.clearUserData(0);
        // With this key absent, start live goes straight to the prepare screen, which the first
        // step of the start-live test relies on.
        AppPrefs.remove("helper_realname_ver_switch_config");
    }

    /** Leaves the home screens the way the user does, so each stops its location updates. */
    @After
    public void closeHomes() {
        for (ActivityController<UserMainActivity> home : opened) {
            // The order matters because the controller steps the activity through each callback in
            // turn, from resumed back to destroyed.
            home.pause().stop().destroy();
        }
        opened.clear();
    }

    private static UserMainActivity openHome() {
        // setup() runs the activity through create, start and resume, so the returned screen is
        // laid out and its views can be clicked.
        ActivityController<UserMainActivity> home = Robolectric.buildActivity(UserMainActivity.class).setup();
        opened.add(home);
        return home.get();
    }

    /** Signs in an account of the backend stand-in, as the login screens leave it. */
    static AuchorBean login(String nickname, boolean cert, boolean adult) {
        // The account's uid and an issued token go into the bean, so requests the screens make
        // carry an identity that BackendState created.
        BackendState.Account account = BackendState.newAccount(null, "x", nickname);
        AuchorBean bean = new AuchorBean();
        bean.uid = account.uid;
        bean.nickname = nickname;
        bean.token = BackendState.issueToken(account);
        // cert and adult only set iscert and isadult on the saved bean, which the start-live test
        // varies.
        bean.iscert = cert;
        bean.isadult = adult;
        UserPrefs.saveAuchorBean(bean);
        return bean;
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 250 times, running queued main-thread work and then sleeping 20 ms each
        // round, so a condition waiting on a background reply gets about five seconds; the assert
        // after the loop fails the test if the condition never holds.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String startLive() {
        UserMainActivity home = openHome();
        home.findViewById(R.id.start_live_layout).performClick();
        // Each call opens a new home screen, so the intent read here is the one this click started
        // and not one left over from an earlier call.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheLoggedInAccount() {
        AuchorBean user = login("Alice", true, true);
        UserMainActivity home = openHome();
        assertEquals("Alice", text(home, R.id.name_tv));
        // hjh_tv puts other text before the uid, so only the ending is checked.
        assertTrue(text(home, R.id.hjh_tv).endsWith(user.uid));
        assertTrue(text(home, R.id.version_tv).startsWith("V"));
    }

    @Test
    public void aBanEventOpensTheBannedScreenOnce() {
        login("Alice", true, true);
        UserMainActivity home = openHome();
        // errmsg holds the reason and the duration joined by '#', the form BannedActivity splits
        // in the last test.
        UserBean ban = new UserBean(34);
        ban.errmsg = "spam#3d";
        EventBusManager.getInstance().getDefaultBus().post(ban);
        ShadowLooper.idleMainLooper();
        Intent banned = shadowOf(home).getNextStartedActivity();
        assertEquals(BannedActivity.class.getName(), banned.getComponent().getClassName());
        assertEquals("spam#3d", banned.getStringExtra("errmsg"));
        // getNextStartedActivity already consumed the first intent, so null after the second post
        // means no second banned screen was started.
        EventBusManager.getInstance().getDefaultBus().post(ban);
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void startLiveGoesWhereTheSwitchAndRealNameStateLead() {
        login("Alice", false, true);
        // With the switch pref absent, even an uncertified account goes to the prepare screen.
        assertEquals(PrepareLiveActivity.class.getName(), startLive());
        // With the switch on, the saved real-name state decides the route: not applied goes to the
        // apply screen, applied but under age goes to the under-age screen, and applied and adult
        // goes to prepare.
        AppPrefs.putString("helper_realname_ver_switch_config", "1");
        assertEquals(UnApplyRealNameActivity.class.getName(), startLive());
        UserPrefs.setRealnameStatus(true);
        UserPrefs.setRealnameAdult(false);
        assertEquals(RealNameUnAdultActivity.class.getName(), startLive());
        UserPrefs.setRealnameAdult(true);
        assertEquals(PrepareLiveActivity.class.getName(), startLive());
    }

    @Test
    public void logoutFromTheUserCenterOpensLoginWithTheAccountCleared() {
        AuchorBean alice = login("Alice", true, true);
        alice.usign = "alice-sign";
        // Saved again so the usign is in UserPrefs before the user center opens.
        UserPrefs.saveAuchorBean(alice);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(R.id.logout_btn).performClick();
        // Logout takes effect only after the sure button in the confirm dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertFalse(UserPrefs.isLoggedIn());
        // The next account's live must not be signed with this one's usign.
        assertTrue(TextUtils.isEmpty(UserPrefs.getUsign()));
        assertEquals(LoginAndRegisterActivity.class.getName(),
                shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void realNameApplyStoresTheStateAndSendsAMinorToTheUnderAgeScreen() throws Exception {
        login("Alice", false, true);
        UnApplyRealNameActivity apply = Robolectric.buildActivity(UnApplyRealNameActivity.class).setup().get();
        // A birth year ten years back makes the number below belong to a minor in whatever year
        // the test runs.
        int birthYear = Calendar.getInstance().get(Calendar.YEAR) - 10;
        ((EditText) apply.findViewById(R.id.realname_et)).setText("张三");
        ((EditText) apply.findViewById(R.id.credentials_et)).setText("110101" + birthYear + "01011234");
        apply.findViewById(R.id.realname_submit_btn).performClick();
        // The submit goes through the backend, so the test waits for the screen to finish before
        // it reads the prefs.
        waitUntil(apply::isFinishing);
        assertTrue(UserPrefs.isRealnameStatus());
        assertFalse(UserPrefs.isRealnameAdult());
        assertEquals(RealNameUnAdultActivity.class.getName(),
                shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannedScreenSplitsReasonAndDuration() {
        Intent intent = new Intent().putExtra("errmsg", "spam#3d");
        BannedActivity banned = Robolectric.buildActivity(BannedActivity.class, intent).setup().get();
        // 'spam#3d' is split at '#': 'spam' is the reason, and '3d' ends the duration text.
        assertEquals("spam", text(banned, R.id.banned_reason_tv));
        assertTrue(text(banned, R.id.banned_duration_tv).endsWith("3d"));
        Intent plain = new Intent().putExtra("errmsg", "banned");
        banned = Robolectric.buildActivity(BannedActivity.class, plain).setup().get();
        // With no '#' in the message there is no duration, so its view is hidden.
        assertEquals(View.GONE, banned.findViewById(R.id.banned_duration_tv).getVisibility());
    }
}
