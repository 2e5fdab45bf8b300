package com.bralefen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.ChatDispatcher;
import com.bralefen.event.ChatListener;
import com.bralefen.game.live.LiveMessageDispatcher;
import com.bralefen.push.bean.ChatBean;
import com.bralefen.stub.im.ImStubServer;
import com.bralefen.user.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** J15: the long connection from PushManager.initPush, and room chat into the chat dispatcher. */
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
    public void roomChatReachesTheChatListAndTheRoomIsRejoinedAfterADrop() throws Exception {
        initPush("token-1");
        assertTrue(ImHarness.await(() -> server.isOnline("30001"), 5000));
        List<ChatBean> shown = new CopyOnWriteArrayList<ChatBean>();
        ChatDispatcher.getInstance().setListener(new ChatListener() {
            public void onEvents(CopyOnWriteArrayList<ChatBean> events) {}
            public void onLevel(long[] levelInfo) {}
            public void onMessages(CopyOnWriteArrayList<ChatBean> ps) { shown.addAll(ps); }
            public void onNotifications(CopyOnWriteArrayList<ChatBean> ns) {}
            public void onChats(CopyOnWriteArrayList<ChatBean> cs) {}
        });
        LiveMessageDispatcher dispatcher = new LiveMessageDispatcher();
        dispatcher.setCallback(ChatDispatcher.getInstance());
        AuchorBean anchor = new AuchorBean();
        anchor.uid = "30001";
        dispatcher.joinAnchorRoom("4001", anchor);
        assertTrue(ImHarness.await(() -> server.members("4001").contains("30001"), 3000));

        server.say("4001", "30002", "{\"type\":9,\"text\":\"hello\",\"roomid\":\"4001\","
                + "\"extends\":{\"userid\":\"30002\",\"nickname\":\"viewer\"}}");
        assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null && !shown.isEmpty(), 5000));
        assertEquals("hello", shown.get(0).text);
        assertEquals("30002", shown.get(0).anchorBean.uid);

        // The link drops; the engine logs in again and the Connected state rejoins the room.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.dropConnections();
        assertTrue(ImHarness.await(() -> server.members("4001").isEmpty(), 3000));
        assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null
                && server.members("4001").contains("30001"), 8000));
        dispatcher.release();
        ChatDispatcher.getInstance().reset();
    }
}
