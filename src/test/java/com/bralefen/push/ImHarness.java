package com.bralefen.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.b.b.a.a_2;
import com.bralefen.comm.common.KeyCipher;
import com.bralefen.comm.im.connection.ConnectionManager;
import com.bralefen.comm.message.StringPayload;
import com.bralefen.comm.protocol.ListMessage;
import com.bralefen.comm.protocol.messages.Packet;
import com.bralefen.comm.service.BgService;
import com.bralefen.network.HostSetting;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.utils.ByteHexUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test-only: does under Robolectric what Android does for the long connection (binding BgService,
 * starting the service each delivery names), drops the engine a test left behind, and plays the
 * other users in a room ({@link Member}).
 */
public final class ImHarness {
    private static ServiceController<BgService> service;

    private ImHarness() {
    }

    /** Ends the engine of an earlier test; forgets the shared connection and push handler (bound to its app). */
    public static void reset() throws Exception {
        if (service != null) {
            service.destroy();
            service = null;
        }
        for (Class<?> type : new Class<?>[]{ConnectionManager.class, PushMessageHandler.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Makes BgService the answer to the app's bindService, as Android would. */
    public static void bindBgService() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(BgService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BgService.class), service.get().onBind(null));
    }

    /** Runs every service the app started (the deliveries of the long connection); their intents. */
    public static List<Intent> runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = new ArrayList<Intent>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            started.add(intent);
            String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            if (name != null && !name.equals(BgService.class.getName())) {
                Class<? extends android.app.Service> type =
                        Class.forName(name).asSubclass(android.app.Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
        }
        return started;
    }

    /**
     * Waits up to ms for the condition while the main looper's clock keeps pace (its delayed tasks
     * and frames run, as time passes on a device).
     */
    public static boolean await(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.call();
    }

    /**
     * Another user's app in a room: a real client of the IM stand-in (its own socket and
     * handshake) signed in with a session of its own backend account.
     */
    public static final class Member implements Closeable {
        public final String uid;
        private final Socket socket;
        private KeyCipher key;
        private long requestId;

        public Member(String nickname) throws IOException {
            BackendState.Account account = BackendState.newAccount(null, null, nickname);
            uid = account.uid;
            String token = BackendState.issueToken(account);
            String[] host = System.getProperty(HostSetting.IM_PROPERTY).split(":");
            socket = new Socket(host[0], Integer.parseInt(host[1]));
            send(request(100009).addParams(param("uid", uid)));
            read();
            send(request(100001).addParams(param("uid", uid)).addParams(param("token", token)));
            key = new KeyCipher(read().getResponse().getLoginResponse().getSessionKey());
        }

        public void join(String room) throws IOException {
            send(request(100004).setBody(a_2.a(new ListMessage().setText(room).toByteArray())));
        }

        /** Says a room chat message (JSON) to the room. */
        public void say(String room, String json) throws IOException {
            send(request(100011).setChannel(room).setBody(a_2.a(json)));
        }

        /** Quits the app: the connection closes. */
        @Override
        public void close() throws IOException {
            socket.close();
        }

        private Packet request(int command) {
            return new Packet().setRequestId(++requestId).setCommand(command).setAppId(2080);
        }

        private static StringPayload param(String name, String value) {
            return new StringPayload().setText(name).setData(a_2.a(value));
        }

        private void send(Packet packet) throws IOException {
            byte[] body = packet.toByteArray();
            OutputStream out = socket.getOutputStream();
            out.write(crypt(ByteHexUtils.intToBytes(body.length)));
            out.write(crypt(body));
            out.flush();
        }

        private byte[] crypt(byte[] data) {
            return key == null ? data : key.encrypt(data);
        }

        private Packet read() throws IOException {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] head = new byte[4];
            in.readFully(head);
            byte[] body = new byte[ByteHexUtils.bytesToInt(head)];
            in.readFully(body);
            return Packet.parseFrom(body);
        }
    }
}
