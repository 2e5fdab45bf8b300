package com.bralefen.comm.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bralefen.comm.im.packet.ChatPacket;
import com.bralefen.comm.im.packet.ImErrorPacket;
import com.bralefen.comm.im.packet.ImPacket;
import com.bralefen.comm.packet.Packet;
import com.bralefen.comm.packet.UserInfoMessage;
import com.bralefen.comm.util.ProxyCredentials;
import com.bralefen.push.BusinessHgPushConfig;
import com.bralefen.stub.im.ImStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushClientTest {
    private final ImStubServer server = ImStubServer.startShared();
    private final List<ImPacket> delivered = new ArrayList<ImPacket>();
    private PushClient client;

    @Before
    public void setUp() throws Exception {
        ImHarness.reset();
        ImHarness.bindBgService();
        server.addUser("20001", "token-1", "sig-1");
    }

    @After
    public void tearDown() throws Exception {
        ImHarness.reset();
    }

    private PushClient connect(String token) {
        client = new PushClient(RuntimeEnvironment.getApplication(),
                new ProxyCredentials("20001", token, "devicegame", "sig-1"),
                BusinessHgPushConfig.BUSINESS_HG_RECEIVER, "android|1.0|test|app|1");
        return client;
    }

    private boolean drain() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.hasExtra("key8")) {
                delivered.add((ImPacket) intent.getSerializableExtra("key8"));
            }
        }
        return true;
    }

    @Test
    public void logsInJoinsTheRoomAndGetsItsChatAcrossADrop() throws Exception {
        connect("token-1");
        assertTrue(ImHarness.await(() -> client.getConnection().isConnected(), 5000));
        assertTrue(client.joinTopic("3001") > 0);
        assertTrue(ImHarness.await(() -> server.members("3001").contains("20001"), 3000));

        server.say("3001", "20002", "{\"type\":9,\"text\":\"hi\",\"roomid\":\"3001\"}");
        assertTrue(ImHarness.await(() -> drain() && chat() != null, 3000));
        assertEquals("3001", chat().getTitle());
        assertEquals("{\"type\":9,\"text\":\"hi\",\"roomid\":\"3001\"}", new String(chat().getData(), "UTF-8"));

        // The link drops a second after login; the engine logs in again by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.dropConnections();
        assertTrue(ImHarness.await(() -> !client.getConnection().isConnected(), 3000));
        assertTrue(ImHarness.await(() -> client.getConnection().isConnected(), 5000));
    }

    @Test
    public void aWrongTokenIsReportedAsAuthFailed() throws Exception {
        connect("wrong");
        assertTrue(ImHarness.await(() -> drain() && authFailed(), 5000));
        assertTrue(!client.getConnection().isConnected());
    }

    private UserInfoMessage chat() {
        for (ImPacket packet : delivered) {
            if (packet instanceof ChatPacket && "chatroom".equals(((ChatPacket) packet).getChannel())) {
                for (Packet item : client.decode(packet)) {
                    if (item.getType() == 100) {
                        return (UserInfoMessage) item;
                    }
                }
            }
        }
        return null;
    }

    private boolean authFailed() {
        for (ImPacket packet : delivered) {
            if (packet instanceof ImErrorPacket && "AuthFailed".equals(((ImErrorPacket) packet).getError().toString())) {
                return true;
            }
        }
        return false;
    }
}
