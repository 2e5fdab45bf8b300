package com.bralefen.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bralefen.game.AppStart;
import com.bralefen.game.R;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.BackendState.Account;
import com.bralefen.stub.backend.LoginAccounts;
import com.bralefen.utils.UrlUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Test helpers for the sign-in screens: typing, clicking, waiting for the backend stand-in. */
public final class LoginTestSupport {

    private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();
    private static final Map<Activity, ShadowActivity.IntentForResult> startedBy = new HashMap<Activity, ShadowActivity.IntentForResult>();
    private static Activity launcher;
    private static LoginAndRegisterActivity entry;

    private LoginTestSupport() {
    }

    /** Opens a screen; {@link #closeScreens} destroys it, so it leaves the event bus. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    public static void closeScreens() {
        for (ActivityController<?> controller : screens) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        screens.clear();
        startedBy.clear();
    }

    /** From the launcher, signed out, a registered mobile account signs in with its password and reaches home. */
    public static Account signInWithPassword(String mobile, String password) {
        Account account = LoginAccounts.addMobileAccount(full(mobile), password);
        LoginActivity login = openPasswordLogin();
        type(login, R.id.mobile_et, mobile);
        type(login, R.id.pwd_et, password);
        click(login, R.id.login_btn);
        homeAfterSignIn(login);
        return account;
    }

    /** A clean backend: no accounts, codes or captchas. */
    public static void resetBackend() {
        BackendState.clear();
        LoginAccounts.clear();
    }

    /** The account form of a number typed with the default country code. */
    static String full(String mobile) {
        return UrlUtils.getCountryCode() + mobile;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies of the backend arrive on it). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the host has started a screen of that type. The started list is
     * shared and read newest first, so the screens started before (still in it) don't count.
     */
    static void awaitStarted(Activity host, Class<? extends Activity> type) {
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(host).peekNextStartedActivityForResult();
            return next != null && next.intent.getComponent() != null
                    && type.getName().equals(next.intent.getComponent().getClassName());
        });
    }

    /** The text of the last toast the app showed (ToastUtils shows its own view). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        View view = toast.getView();
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        TextView text = view == null ? null : findText(view);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** From the launcher, signed out: the login entry it opens, then password login ("手机号登录"). */
    static LoginActivity openPasswordLogin() {
        AppStart.prepare();
        AppStart app = AppStart.launch();
        screens.add(app.cover);
        app.nextScreen();
        launcher = app.cover.get();
        entry = startedForResult(launcher, LoginAndRegisterActivity.class, 2001);
        click(entry, R.id.bottom_layout);
        return startedForResult(entry, LoginActivity.class, 101);
    }

    /** Home, reached once password login closes: its result goes to the entry, the entry's to the launcher. */
    static UserMainActivity homeAfterSignIn(LoginActivity login) {
        await(login::isFinishing);
        returnResult(entry, login);
        returnResult(launcher, entry);
        Intent next = nextStarted(launcher);
        assertEquals(UserMainActivity.class.getName(), next.getComponent().getClassName());
        return open(UserMainActivity.class, next);
    }

    /** The screen the host started for a result, created from that intent. */
    static <T extends Activity> T startedForResult(Activity host, Class<T> type, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("nothing started", started);
        if (started.requestCode != requestCode || !type.getName().equals(started.intent.getComponent().getClassName())) {
            throw new AssertionError("started " + started.intent + " for " + started.requestCode);
        }
        T screen = open(type, started.intent);
        shadowOf(screen).setCallingActivity(host.getComponentName());
        startedBy.put(screen, started);
        return screen;
    }

    /** Hands the finished screen's result back to the host, as the system does (a finished host gets none). */
    static void returnResult(Activity host, Activity finished) {
        if (!host.isFinishing()) {
            shadowOf(host).receiveResult(startedBy.get(finished).intent, shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        }
        idle();
    }

    /** Where a page of the backend stand-in sends the browser: the Location of its redirect. */
    static String redirectOf(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        try {
            assertEquals(302, connection.getResponseCode());
            return connection.getHeaderField("Location");
        } finally {
            connection.disconnect();
        }
    }

    static Intent nextStarted(Activity host) {
        return shadowOf(host).getNextStartedActivity();
    }
}
