package com.bralefen.user;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bralefen.game.R;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.BackendState.Account;
import com.bralefen.stub.backend.LoginAccounts;
import com.bralefen.utils.UrlUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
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

    /** From the login entry screen, a registered mobile account signs in with its password as a user does. */
    public static Account signInWithPassword(Activity entry, String mobile, String password) {
        Account account = LoginAccounts.addMobileAccount(full(mobile), password);
        click(entry, R.id.bottom_layout);
        LoginActivity login = startedForResult(entry, LoginActivity.class, 101);
        type(login, R.id.mobile_et, mobile);
        type(login, R.id.pwd_et, password);
        click(login, R.id.login_btn);
        await(login::isFinishing);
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

    /** The screen the host started for a result, created from that intent. */
    static <T extends Activity> T startedForResult(Activity host, Class<T> type, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("nothing started", started);
        if (started.requestCode != requestCode || !type.getName().equals(started.intent.getComponent().getClassName())) {
            throw new AssertionError("started " + started.intent + " for " + started.requestCode);
        }
        T screen = open(type, started.intent);
        startedBy.put(screen, started);
        return screen;
    }

    /** Hands the finished screen's result back to the host, as the system does. */
    static void returnResult(Activity host, Activity finished) {
        shadowOf(host).receiveResult(startedBy.get(finished).intent, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /** A GET on the backend stand-in, as a browser would make it. */
    static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    static Intent nextStarted(Activity host) {
        return shadowOf(host).getNextStartedActivity();
    }
}
