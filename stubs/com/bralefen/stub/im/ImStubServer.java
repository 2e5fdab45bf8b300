/*
 * Stand-in for the IM (long connection) server, which can't be had here. It listens on 127.0.0.1
 * on a port of its own and speaks the engine's protocol (comm.im.Connection): frames of a 4-byte
 * length and a serialized comm.protocol.messages.Packet, each encrypted on its own with KeyCipher.
 * It does the two-step handshake (init reply plain, then replies under the user's key, then both
 * ways under a fresh random session key), answers heartbeats, keeps room topics and their members,
 * relays room messages, joins and quits to the members ("chatroom" deliveries whose body is a
 * comm.message.Response), and pushes a JSON message to a user on another channel. Its users are the
 * backend stand-in's: a login's token must be a session of the uid's account (BackendState), whose
 * signature is the handshake key; a guest logs in with its uid as the token. A member who joins a
 * live's room is announced to the others with the room's entry message (type 10), and a kick at the
 * backend takes the member out of the room.
 */
package com.bralefen.stub.im;

import com.b.b.a.a_2;
import com.bralefen.comm.common.KeyCipher;
import com.bralefen.comm.message.ConnectionInfo;
import com.bralefen.comm.message.Description;
import com.bralefen.comm.message.Header;
import com.bralefen.comm.message.Info;
import com.bralefen.comm.message.Response;
import com.bralefen.comm.message.Status;
import com.bralefen.comm.message.StringPayload;
import com.bralefen.comm.message.Summary;
import com.bralefen.comm.protocol.ListMessage;
import com.bralefen.comm.protocol.messages.ErrorInfo;
import com.bralefen.comm.protocol.messages.InitLoginResponse;
import com.bralefen.comm.protocol.messages.LoginResponse;
import com.bralefen.comm.protocol.messages.Packet;
import com.bralefen.network.HostSetting;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.utils.ByteHexUtils;
import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class ImStubServer {
    public static final String CHATROOM = "chatroom";

    private static final int INIT = 100009;
    private static final int LOGIN = 100001;
    private static final int PING = 100002;
    private static final int JOIN = 100004;
    private static final int QUIT = 100005;
    private static final int SEND = 100011;
    private static final int DELIVERY = 300000;
    private static final int USER_INVALID = 1008;

    private final ServerSocket server;
    private final Map<String, Set<Client>> rooms = new HashMap<String, Set<Client>>();
    private final List<Client> clients = new CopyOnWriteArrayList<Client>();
    private final AtomicLong sequence = new AtomicLong();
    private final SecureRandom random = new SecureRandom();

    private ImStubServer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "im-stub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static ImStubServer start() throws IOException {
        return new ImStubServer();
    }

    private static ImStubServer shared;

    /**
     * The one server of this JVM (of this class loader, under Robolectric), started on first call.
     * It also sets the long connection's host setting (system property bralefen.imhost) to it.
     */
    public static synchronized ImStubServer startShared() {
        if (shared == null) {
            try {
                shared = start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(HostSetting.IM_PROPERTY, shared.getHost());
        }
        return shared;
    }

    /** "127.0.0.1:port", the value for the long connection's host setting. */
    public String getHost() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    /** The server of this JVM, or null when none was started (the backend stand-in run alone). */
    public static synchronized ImStubServer shared() {
        return shared;
    }

    /** Whether the user has a logged-in connection. */
    public boolean isOnline(String uid) {
        for (Client client : clients) {
            if (client.loggedIn && uid.equals(client.uid)) {
                return true;
            }
        }
        return false;
    }

    /** Uids of the logged-in members of a room. */
    public synchronized Set<String> members(String room) {
        Set<String> names = new LinkedHashSet<String>();
        Set<Client> members = rooms.get(room);
        if (members != null) {
            for (Client client : members) {
                names.add(client.uid);
            }
        }
        return names;
    }

    /** Uids of the members of a live's room other than its host: the live's viewers. */
    public Set<String> viewers(String room) {
        Set<String> viewers = members(room);
        synchronized (BackendState.class) {
            Map<String, Object> live = BackendState.lives.get(room);
            viewers.remove(live == null ? null : String.valueOf(live.get("uid")));
        }
        return viewers;
    }

    /** Takes the user out of the room, as a kick does: the other members are told the user quit. */
    public void kick(String room, String uid) {
        for (Client client : clients) {
            if (uid.equals(client.uid)) {
                quit(client, room);
            }
        }
    }

    /** Relays a chat message (JSON) from member fromUid to the other members of the room. */
    public void say(String room, String fromUid, String json) {
        ConnectionInfo info = new ConnectionInfo().setTitle(a_2.a(room))
                .setData(a_2.a(json)).setTimestamp(System.currentTimeMillis());
        List<Client> targets = new ArrayList<Client>();
        synchronized (this) {
            Set<Client> members = rooms.get(room);
            if (members == null) {
                return;
            }
            info.setSub(members.size()).setCount(members.size())
                    .setDescription(new Description().setValue(a_2.a(String.valueOf(members.size()))));
            for (Client client : members) {
                if (!client.uid.equals(fromUid)) {
                    targets.add(client);
                }
            }
        }
        Response body = roomBody(100, room).setExtra(info);
        for (Client client : targets) {
            client.deliver(CHATROOM, body.toByteArray());
        }
    }

    /** Pushes a JSON message to every connection of the user on the channel; false when none. */
    public boolean push(String uid, String channel, String json) {
        boolean sent = false;
        for (Client client : clients) {
            if (client.loggedIn && uid.equals(client.uid)) {
                sent |= client.deliver(channel, json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return sent;
    }

    /** Closes every client connection, as a dropped network would. */
    public void dropConnections() {
        for (Client client : clients) {
            client.close();
        }
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        dropConnections();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Client client = new Client(socket);
                clients.add(client);
                Thread thread = new Thread(client, "im-stub-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private Response roomBody(int type, String room) {
        return new Response().setId(type)
                .setHeader(new Header().setTopic(room).setSequence(sequence.incrementAndGet()));
    }

    private static String param(Packet packet, String name) {
        for (StringPayload item : packet.getParamsList()) {
            if (name.equals(item.getText())) {
                return item.getData().asString();
            }
        }
        return null;
    }

    /** A session of the uid's account at the backend, or a guest's login (its uid as token, no account). */
    private static boolean accepts(String uid, String token) {
        synchronized (BackendState.class) {
            BackendState.Account account = BackendState.accountOf(token);
            return uid != null && !uid.isEmpty() && (account != null ? account.uid.equals(uid)
                    : uid.equals(token) && !BackendState.accounts.containsKey(uid));
        }
    }

    /** The handshake key of the uid's session: the signature its sign-in gave (none for guests). */
    private static String keyOf(String uid) {
        synchronized (BackendState.class) {
            BackendState.Account account = uid == null ? null : BackendState.accounts.get(uid);
            Object sign = account == null ? null : account.profile.get("sign");
            return sign == null ? null : sign.toString();
        }
    }

    /** The room's entry message for a member who joined: who it is and the live's viewer count. */
    private String entry(String room, String uid) {
        Map<String, Object> user = new LinkedHashMap<String, Object>();
        synchronized (BackendState.class) {
            BackendState.Account account = BackendState.accounts.get(uid);
            if (account != null) {
                user.putAll(account.profile);
                user.remove("token");
                user.remove("sign");
            }
        }
        user.put("userid", uid);
        user.put("watches", viewers(room).size());
        Map<String, Object> entry = new LinkedHashMap<String, Object>();
        entry.put("type", 10);
        entry.put("roomid", room);
        entry.put("time", System.currentTimeMillis() / 1000);
        entry.put("extends", user);
        return new Gson().toJson(entry);
    }

    private void join(Client client, String room, String params) {
        List<Client> others = new ArrayList<Client>();
        int count;
        synchronized (this) {
            Set<Client> members = rooms.get(room);
            if (members == null) {
                members = new LinkedHashSet<Client>();
                rooms.put(room, members);
            }
            members.add(client);
            count = members.size();
            for (Client member : members) {
                if (member != client) {
                    others.add(member);
                }
            }
        }
        client.deliver(CHATROOM, roomBody(103, room)
                .setInfo(new Info().setCode(0).setMemberCount(count)).toByteArray());
        Response joined = roomBody(201, room).setStatus(new Status().setCount(count)
                .addMembers(new StringPayload().setText(client.uid).setData(a_2.a(params))));
        for (Client member : others) {
            member.deliver(CHATROOM, joined.toByteArray());
        }
        say(room, client.uid, entry(room, client.uid));
    }

    private void quit(Client client, String room) {
        List<Client> others;
        synchronized (this) {
            Set<Client> members = rooms.get(room);
            if (members == null || !members.remove(client)) {
                return;
            }
            others = new ArrayList<Client>(members);
        }
        Response left = roomBody(202, room)
                .setSummary(new Summary().setCount(others.size()).addNames(client.uid));
        for (Client member : others) {
            member.deliver(CHATROOM, left.toByteArray());
        }
    }

    private void leaveAll(Client client) {
        List<String> joined = new ArrayList<String>();
        synchronized (this) {
            for (Map.Entry<String, Set<Client>> room : rooms.entrySet()) {
                if (room.getValue().contains(client)) {
                    joined.add(room.getKey());
                }
            }
        }
        for (String room : joined) {
            quit(client, room);
        }
    }

    private class Client implements Runnable {
        private final Socket socket;
        private final DataInputStream in;
        private final OutputStream out;
        private volatile KeyCipher readKey;
        private volatile KeyCipher writeKey;
        volatile String uid;
        volatile boolean loggedIn;
        private int appId;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.in = new DataInputStream(socket.getInputStream());
            this.out = socket.getOutputStream();
        }

        @Override
        public void run() {
            try {
                while (true) {
                    handle(read());
                }
            } catch (IOException | RuntimeException e) {
                close();
            }
        }

        private byte[] readPart(int length) throws IOException {
            byte[] data = new byte[length];
            in.readFully(data);
            KeyCipher key = readKey;
            return key == null ? data : key.decrypt(data);
        }

        private Packet read() throws IOException {
            int length = ByteHexUtils.bytesToInt(readPart(4));
            if (length < 0 || length > 1024 * 1024) {
                throw new IOException("bad frame length " + length);
            }
            return Packet.parseFrom(length == 0 ? new byte[0] : readPart(length));
        }

        synchronized boolean send(Packet packet) {
            byte[] body = packet.toByteArray();
            byte[] head = ByteHexUtils.intToBytes(body.length);
            KeyCipher key = writeKey;
            try {
                out.write(key == null ? head : key.encrypt(head));
                out.write(key == null ? body : key.encrypt(body));
                out.flush();
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        boolean deliver(String channel, byte[] body) {
            return loggedIn && send(new Packet().setCommand(DELIVERY).setChannel(channel).setAppId(appId)
                    .setSequence(sequence.incrementAndGet()).setBody(a_2.a(body)));
        }

        private Packet reply(Packet request) {
            return new Packet().setRequestId(request.getRequestId()).setCommand(request.getCommand() + 100000);
        }

        private void handle(Packet packet) {
            switch (packet.getCommand()) {
                case INIT: {
                    uid = param(packet, "uid");
                    appId = packet.getAppId();
                    send(reply(packet).setResponse(new com.bralefen.comm.protocol.messages.Response()
                            .setInitLoginResponse(new InitLoginResponse()
                                    .setServerTime(System.currentTimeMillis() / 1000))));
                    String key = keyOf(uid);
                    writeKey = key == null || key.isEmpty() ? null : new KeyCipher(key);
                    break;
                }
                case LOGIN: {
                    com.bralefen.comm.protocol.messages.Response response =
                            new com.bralefen.comm.protocol.messages.Response();
                    if (!accepts(param(packet, "uid"), param(packet, "token"))
                            || !param(packet, "uid").equals(uid)) {
                        send(reply(packet).setResponse(response.setError(
                                new ErrorInfo().setCode(USER_INVALID).setMessage("USER_INVALID"))));
                        break;
                    }
                    byte[] raw = new byte[16];
                    random.nextBytes(raw);
                    String sessionKey = hex(raw);
                    send(reply(packet).setResponse(response.setLoginResponse(new LoginResponse()
                            .setSessionKey(sessionKey)
                            .setServerTime((int) (System.currentTimeMillis() / 1000)))));
                    readKey = new KeyCipher(sessionKey);
                    writeKey = new KeyCipher(sessionKey);
                    loggedIn = true;
                    break;
                }
                case PING:
                    send(reply(packet));
                    break;
                case JOIN:
                case QUIT: {
                    if (!loggedIn) {
                        break;
                    }
                    ListMessage request = (ListMessage) new ListMessage().a(packet.getBody().toByteArray());
                    send(reply(packet));
                    if (packet.getCommand() == JOIN) {
                        StringBuilder params = new StringBuilder();
                        for (String item : request.getItemList()) {
                            params.append(params.length() > 0 ? "&" : "").append(item);
                        }
                        join(this, request.getText(), params.toString());
                    } else {
                        quit(this, request.getText());
                    }
                    break;
                }
                case SEND:
                    if (loggedIn) {
                        send(reply(packet));
                        say(packet.getChannel(), uid, packet.getBody().asString());
                    }
                    break;
                default:
                    if (loggedIn) {
                        send(reply(packet));
                    }
            }
        }

        void close() {
            loggedIn = false;
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            leaveAll(this);
        }
    }

    private static String hex(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
