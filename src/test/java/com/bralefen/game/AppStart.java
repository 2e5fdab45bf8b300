package com.bralefen.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bralefen.capture.recorder.RecorderManager;
import com.bralefen.cloudcontrol.ControlManager;
import com.bralefen.event.AppPrefs;
import com.bralefen.event.EventBusManager;
import com.bralefen.event.GameDatabase;
import com.bralefen.network.HostSetting;
import com.bralefen.push.ImHarness;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.ConfigRoutes;
import com.bralefen.stub.im.ImStubServer;
import com.bralefen.user.UserPrefs;
import com.bralefen.user.bean.UserBean;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as its users do, under Robolectric, against the backend stand-in on 127.0.0.1,
 * and prints the screen it reaches:
 * <pre>mvn -B test -Dtest=AppStart [-Dstart.user=NICKNAME]</pre>
 * Robolectric makes the Application of the manifest; its onCreate applies the host setting, which
 * the test shadow ShadowHostSetting first points at the stand-in it starts. Then the launcher
 * activity runs. With start.user the stand-in first makes that account and the app holds its token
 * (a returning user); without it the app starts signed out. The tests start the app the same way.
 * As Android would, BgService answers the app's bind; the run then prints whether the long connection
 * is online at the IM stand-in, as the user or the guest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final long WAIT_MS = 10000;

    private final List<UserBean> sessionReplies = new CopyOnWriteArrayList<UserBean>();
    public ActivityController<CoverActivity> cover;

    @Test
    public void start() throws Exception {
        prepare();
        // Android binds the app's long-connection service when the app asks; Robolectric is told here.
        ImHarness.reset();
        ImHarness.bindBgService();
        String nickname = System.getProperty("start.user");
        if (nickname != null && !nickname.isEmpty()) {
            BackendState.Account account = BackendState.newAccount("13800000000", "", nickname);
            UserPrefs.setToken(BackendState.issueToken(account));
        }
        System.out.println("backend stand-in on " + System.getProperty(HostSetting.PROPERTY)
                + ", user " + (UserPrefs.isLoggedIn() ? "signed in as " + nickname : "signed out"));
        AppStart app = launch();
        Intent next = app.nextScreen();
        Activity screen = open(next);
        System.out.println("session check errno " + app.sessionReply().errno
                + "; cloud config: realname switch " + AppPrefs.isRealnameVerifySwitchOn()
                + ", min level for cover " + AppPrefs.getMinLevelForPicChange());
        System.out.println("The app reached: " + screen.getClass().getName());
        boolean user = UserPrefs.isLoggedIn();
        String uid = user ? UserPrefs.getUid() : UserPrefs.getYoukeUid();
        boolean online = ImHarness.await(() -> ImStubServer.shared().isOnline(uid), WAIT_MS);
        System.out.println("IM stand-in: " + (online ? "online" : "not online") + " as "
                + (user ? "user " + nickname : "guest") + " (uid " + uid + ")");
        ImHarness.reset();
    }

    /**
     * The stand-in's config served (other tests may have emptied it) and the app's singletons fresh:
     * Robolectric keeps static state from test to test, while each test has a new app.
     */
    public static void prepare() {
        if (BackendState.config.isEmpty()) {
            ConfigRoutes.putDefaults();
        }
        clearStatic(GameDatabase.class, "instance");
        clearStatic(ControlManager.class, "instance");
        AppPrefs.danmuJoinTexts = null;
        // A live another test left running would turn the launcher back to it.
        RecorderManager.getInstance().setLiveStarted(false);
    }

    /** Starts the launcher and lets its deferred start (session check, config refresh) run. */
    public static AppStart launch() {
        AppStart app = new AppStart();
        EventBusManager.getInstance().getDefaultBus().register(app);
        app.cover = Robolectric.buildActivity(CoverActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return app;
    }

    @Subscribe
    public void onUserEvent(UserBean bean) {
        if (bean.type == 13) {
            sessionReplies.add(bean);
        }
    }

    /** The session check's outcome (a type 13 user event), once it arrived. */
    public UserBean sessionReply() {
        await("the session check", () -> !sessionReplies.isEmpty());
        return sessionReplies.get(0);
    }

    public void awaitConfig() {
        await("the cloud config", () -> AppPrefs.getStringOrDefault("helper_realname_ver_switch_config", null) != null);
    }

    /** Lets the launcher's countdown end (after both replies arrived) and returns the screen it opens. */
    public Intent nextScreen() {
        sessionReply();
        awaitConfig();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        EventBusManager.getInstance().getDefaultBus().unregister(this);
        Intent next = shadowOf(cover.get()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the launcher opened no screen");
        }
        return next;
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
