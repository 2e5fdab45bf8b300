package com.bralefen.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralefen.bean.AuchorBean;
import com.bralefen.capture.CaptureActivity;
import com.bralefen.event.ChatDispatcher;
import com.bralefen.game.R;
import com.bralefen.game.live.LiveMessageDispatcher;
import com.bralefen.game.live.LiveState;
import com.bralefen.game.live.LiveView;
import com.bralefen.live.prepare.LiveFlow;
import com.bralefen.live.prepare.PrepareLiveActivity;
import com.bralefen.push.bean.ChatBean;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.im.ImStubServer;
import com.bralefen.user.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** J15: the long connection from PushManager.initPush, the room topic, and room chat on the live screen. */
@RunWith(RobolectricTestRunner.class)
public class LongConnectionTest {
    private final ImStubServer server = ImStubServer.startShared();

    @Before
    public void setUp() throws Exception {
        ImHarness.reset();
        ImHarness.bindBgService();
        server.addUser("30001", "token-1", "sig-1");
        UserPrefs.setUid("30001");
        UserPrefs.setTokenSignature("sig-1");
    }

    @After
    public void tearDown() throws Exception {
        ImHarness.reset();
    }

    private void initPush(String token) throws Exception {
        UserPrefs.setToken(token);
        PushManager.getInstance().initPush();
    }

    @Test
    public void logsInAndAWrongTokenFallsBackToTheGuestAccount() throws Exception {
        initPush("token-1");
        assertTrue(ImHarness.await(() -> server.isOnline("30001"), 5000));

        initPush("wrong");
        // AuthFailed reaches BusinessHGReceiver, whose guest retry logs in with the guest uid.
        String guest = UserPrefs.getYoukeUid();
        assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null && server.isOnline(guest), 8000));
        assertTrue(!server.isOnline("30001"));
    }

    @Test
    public void chatFromAnotherMemberShowsInTheLiveScreensChatList() throws Exception {
        BackendState.Account account = LiveFlow.login();
        server.addUser(account.uid, UserPrefs.getToken(), UserPrefs.getTokenSignature());
        PrepareLiveActivity prepare = LiveFlow.openPrepare();
        PushManager.getInstance().initPush();
        assertTrue(ImHarness.await(() -> PushManager.getPushClient().getConnection().isConnected(), 5000));
        LiveFlow.chooseTitleGameQuality(prepare);
        prepare.findViewById(R.id.begin_live_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowChoreographer.setPaused(true);
        ActivityController<CaptureActivity> live = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(prepare).getNextStartedActivity()).create().start().postCreate(null).resume();
        LiveView room = (LiveView) live.get().findViewById(R.id.live_view);
        assertTrue(ImHarness.await(() -> room.getRoomId() != null
                && server.members(room.getRoomId()).contains(account.uid), 8000));

        server.say(room.getRoomId(), "50002", "{\"type\":9,\"text\":\"nice game\",\"roomid\":\""
                + room.getRoomId() + "\",\"extends\":{\"userid\":\"50002\",\"nickname\":\"fan\"}}");
        assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null && shows("nice game"), 5000));
        live.pause().stop().destroy();
    }

    private static boolean shows(String text) {
        for (ChatBean bean : LiveState.getChatList()) {
            if (text.equals(bean.text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aDroppedConnectionReconnectsAndRejoinsTheRoom() throws Exception {
        initPush("token-1");
        assertTrue(ImHarness.await(() -> PushManager.getPushClient().getConnection().isConnected(), 5000));
        LiveMessageDispatcher dispatcher = new LiveMessageDispatcher();
        dispatcher.setCallback(ChatDispatcher.getInstance());
        AuchorBean anchor = new AuchorBean();
        anchor.uid = "30001";
        dispatcher.joinAnchorRoom("4001", anchor);
        assertTrue(ImHarness.await(() -> server.members("4001").contains("30001"), 3000));

        // The link drops a second after login; the engine logs in again and the Connected state
        // rejoins the room.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.dropConnections();
        assertTrue(ImHarness.await(() -> server.members("4001").isEmpty(), 3000));
        assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null
                && server.members("4001").contains("30001"), 8000));
        dispatcher.release();
    }
}
