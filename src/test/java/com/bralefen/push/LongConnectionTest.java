package com.bralefen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.bralefen.capture.CaptureActivity;
import com.bralefen.game.AppStart;
import com.bralefen.game.R;
import com.bralefen.game.live.LiveState;
import com.bralefen.live.prepare.LiveFlow;
import com.bralefen.push.bean.ChatBean;
import com.bralefen.stub.im.ImStubServer;
import com.bralefen.user.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/** J15: the long connection the launcher starts, the room topic, and the room's other members on the live screen. */
@RunWith(RobolectricTestRunner.class)
public class LongConnectionTest {
    /**
     * Queried for who is online and who is in each room.
     */
    private final ImStubServer server = ImStubServer.startShared();
    private ActivityController<CaptureActivity> live;

    @Before
    public void setUp() throws Exception {
        // Reset comes first, so the singletons bound to an earlier test's app are dropped before
        // BgService is bound again.
        ImHarness.reset();
        ImHarness.bindBgService();
    }

    @After
    public void tearDown() throws Exception {
        // Stays null in the guest test, which never opens the live screen.
        if (live != null) {
            live.pause().stop().destroy();
        }
        ImHarness.reset();
    }

    @Test
    public void aSignedOutStartConnectsAsAGuest() throws Exception {
        AppStart.prepare();
        AppStart.launch().nextScreen();
        String guest = UserPrefs.getYoukeUid();
        assertTrue(ImHarness.await(() -> server.isOnline(guest), 5000));
    }

    @Test
    public void membersWhoJoinAndChatShowInTheAudienceAndTheChat() throws Exception {
        live = LiveFlow.goLiveFromLauncher();
        String rid = LiveFlow.room(live.get()).getRoomId();
        assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null
                && server.members(rid).contains(UserPrefs.getUid()), 8000));

        // Both members are closed when the block ends, even when an assertion inside it fails.
        try (ImHarness.Member fan = new ImHarness.Member("fan"); ImHarness.Member other = new ImHarness.Member("other")) {
            fan.join(rid);
            assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null
                    && LiveFlow.audience(live.get()).containsKey(fan.uid), 8000));
            other.join(rid);
            // chat with a null text looks for the entry message (type 10) of the member who just
            // joined.
            assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null && chat(null, other.uid)
                    && LiveFlow.audience(live.get()).keySet().containsAll(Arrays.asList(fan.uid, other.uid)), 8000));
            fan.say(rid, "{\"type\":9,\"text\":\"nice game\",\"roomid\":\"" + rid + "\",\"extends\":{\"userid\":\""
                    + fan.uid + "\",\"nickname\":\"fan\"}}");
            assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null && chat("nice game", fan.uid), 8000));
            // With fan and other both joined, the count reads "2人".
            assertEquals("2人", ((TextView) live.get().findViewById(R.id.text_top_people_count)).getText().toString());

            other.close();
            assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null
                    && !LiveFlow.audience(live.get()).containsKey(other.uid), 8000));
        }
    }

    /** Whether the chat list shows a message from uid: one with this text, or its entry (text null). */
    private static boolean chat(String text, String uid) {
        for (ChatBean bean : LiveState.getChatList()) {
            // A null text matches an entry (type 10); any other text matches only a message with
            // equal text. Every bean needs an anchorBean here.
            if (uid.equals(bean.anchorBean.uid) && (text == null ? bean.type == 10 : text.equals(bean.text))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aDroppedConnectionReconnectsAndRejoinsTheRoom() throws Exception {
        live = LiveFlow.goLiveFromLauncher();
        String rid = LiveFlow.room(live.get()).getRoomId();
        String uid = UserPrefs.getUid();
        assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null && server.members(rid).contains(uid), 8000));

        // The link drops a second after login; the engine logs in again and the Connected state
        // rejoins the room.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.dropConnections();
        // Waiting for the room to empty first proves the drop was seen. Without it, the next check
        // could pass on the old membership.
        assertTrue(ImHarness.await(() -> server.members(rid).isEmpty(), 3000));
        assertTrue(ImHarness.await(() -> ImHarness.runStartedServices() != null
                && server.members(rid).contains(uid), 8000));
    }
}
