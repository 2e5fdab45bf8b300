package com.bralefen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.PowerManager;

import com.bralefen.event.AppPrefs;
import com.bralefen.event.GameDatabase;
import com.bralefen.push.bean.PushNotificationBean;
import com.bralefen.push.bean.PushOfficialBean;
import com.bralefen.stub.backend.PushRoutes;
import com.bralefen.stub.im.ImStubServer;
import com.bralefen.user.LoginTestSupport;
import com.bralefen.user.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** J16: pushes from the IM stand-in through BusinessHGReceiver into the push centre, to a user who signed in. */
@RunWith(RobolectricTestRunner.class)
public class PushCentreTest {
    private final ImStubServer server = ImStubServer.startShared();
    /**
     * Set in setUp from the sign-in. Pushes are addressed to it, and the stored preference keys
     * end with it.
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        ImHarness.reset();
        ImHarness.bindBgService();
        // Signed out, the launcher leads to the login entry; a password sign-in gets the user online.
        LoginTestSupport.resetBackend();
        uid = LoginTestSupport.signInWithPassword("13800000016", "pw1616").uid;
        assertTrue(ImHarness.await(() -> server.isOnline(uid), 8000));
        UserPrefs.setOptionFollow(true);
        UserPrefs.setOptionNotice(true);
        UserPrefs.setOptionMessage(true);
        // Screen off: the pushes go to the notification shade.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(PowerManager.class)).setIsScreenOn(false);
    }

    @After
    public void tearDown() throws Exception {
        LoginTestSupport.closeScreens();
        ImHarness.reset();
    }

    private int notifications() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Counts the notifications posted now, so a cancel lowers it.
        return shadowOf(manager).size();
    }

    private void push(String json) throws Exception {
        // Fails at once when server.push returns false for this uid.
        assertTrue(server.push(uid, "public", json));
    }

    @Test
    public void followerPraiseAndOfficialPushesAreStoredOnceRememberedAndNotified() throws Exception {
        String follower = "{\"type\":1,\"traceid\":\"f-1\",\"text\":\"\",\"time\":1700000000,\"userid\":\"" + uid
                + "\",\"extends\":{\"userid\":\"40002\",\"nickname\":\"fan\"}}";
        push(follower);
        // Each push raises the count by one: 1 after the follower, 2 after the praise, 3 after the
        // official notice.
        assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null && notifications() == 1, 5000));
        push("{\"type\":22,\"traceid\":\"p-1\",\"text\":\"\",\"time\":1700000001,\"userid\":\"" + uid
                + "\",\"extends\":{\"author\":{\"uid\":\"40003\",\"nickname\":\"praiser\"}}}");
        assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null && notifications() == 2, 5000));
        push("{\"type\":26,\"traceid\":\"o-1\",\"text\":\"\",\"time\":1700000002,\"userid\":\"" + uid
                + "\",\"extends\":{\"userid\":\"10000\",\"title\":\"Weekly notice\",\"contents\":\"New gifts\"}}");
        assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null && notifications() == 3, 5000));

        assertEquals(1, PushFollowerStore.getInstance().getTotalCount());
        // The recent list is kept under "recentlyFollower" followed by the uid, and holds the
        // follower's id 40002.
        assertTrue(AppPrefs.getString("recentlyFollower" + uid).contains("40002"));
        assertEquals(1, GameDatabase.getInstance().findAll(PushNotificationBean.class).size());
        // The praiser's id 40003 comes from extends.author.uid, not from extends.userid.
        assertTrue(AppPrefs.getString("recentlyNotification" + uid).contains("40003"));
        PushOfficialBean official = GameDatabase.getInstance().findAll(PushOfficialBean.class).get(0);
        assertEquals("New gifts", official.contents);

        // The same trace id again is dropped: nothing stored, nothing shown.
        push(follower);
        // The pause gives the repeat time to arrive. The await then runs started services until
        // none are left; its result is ignored, so a timeout is not a failure.
        Thread.sleep(500);
        ImHarness.await(() -> ImHarness.runStartedServices().isEmpty(), 2000);
        assertEquals(1, PushFollowerStore.getInstance().getTotalCount());
        // Still 3, because the repeat of trace id f-1 added no notification.
        assertEquals(3, notifications());
    }

    @Test
    public void withTheScreenOnAndNoTaskOfTheAppOnTopAPushIsStillNotified() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(PowerManager.class)).setIsScreenOn(true);
        push("{\"type\":1,\"traceid\":\"f-2\",\"text\":\"\",\"time\":1700000000,\"userid\":\"" + uid
                + "\",\"extends\":{\"userid\":\"40002\",\"nickname\":\"fan\"}}");
        assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null && notifications() == 1, 5000));
    }

    @Test
    public void aLiveNoticesStopActionCancelsItAndTurnsTheNoticeOffAtTheBackend() throws Exception {
        push("{\"type\":2,\"traceid\":\"l-1\",\"text\":\"host is live\",\"time\":1700000000,\"userid\":\"" + uid
                + "\",\"extends\":{\"liveid\":\"500\",\"uid\":\"40003\"}}");
        // A live notice from 40003 for live 500.
        assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null && notifications() == 1, 5000));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // Fires the first action's PendingIntent, as a tap on it would.
        shown.actions[0].actionIntent.send();
        assertTrue(ImHarness.await(() -> noticeOf("40003") != null, 5000));
        assertEquals("N", noticeOf("40003"));
        // The action also removed the notification.
        assertEquals(0, notifications());
    }

    private String noticeOf(String fid) {
        synchronized (PushRoutes.notices) {
            Map<String, String> own = PushRoutes.notices.get(uid);
            return own == null ? null : own.get(fid);
        }
    }
}
