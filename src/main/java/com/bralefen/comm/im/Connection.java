/*
 * Keeps one socket's streams, the queue of outgoing work and the table of requests waiting for an
 * answer, all shared between the service's calls, the sender and receiver threads and the state
 * handlers. setState swaps the handler taken from the map built in the constructor, so each
 * state's onExit and onEnter run in order. Public send calls wrap packets in TimedRequests and
 * queue them only while Connected, while the handshake and ping packets are written at once. Each
 * request stays in pendingRequests under its id until an answer with that id arrives or pollResult
 * finds it overdue. The constructor must run before start, and shutdown ends both threads and the
 * broadcast receivers.
 */
package com.bralefen.comm.im;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.b.b.a.a_2;
import com.bralefen.comm.im.packet.ChatPacket;
import com.bralefen.comm.im.packet.ImErrorPacket;
import com.bralefen.comm.im.packet.ImPacket;
import com.bralefen.comm.im.packet.ImStatePacket;
import com.bralefen.comm.message.StringPayload;
import com.bralefen.comm.protocol.messages.Packet;
import com.bralefen.comm.util.ClientConfig;
import com.bralefen.comm.util.ProxyCredentials;
import com.bralefen.comm.util.ReconnectManager;
import com.bralefen.utils.ByteHexUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The long connection: one TCP socket to the chat host of the client config, driven by the state
 * handlers on SenderThread and fed by ReceiverThread. Frames are a 4-byte little-endian length and
 * a serialized Packet, each written (and so encrypted) by its own call. Deliveries, state changes
 * and login errors go to the app as ImPackets in extra "key8" of the service the config names.
 */
public class Connection {
    private static final String TAG = "Conn_2080";
    /**
     * Fixed request id of every ping, so a new ping replaces the previous entry in pendingRequests
     * and at most one is outstanding.
     */
    static final Long HEARTBEAT_KEY = -123454321L;
    /**
     * Action of the alarm broadcasts built in alarmIntent, which pingReceiver is registered for.
     */
    static final String ACTION_PING = "AB_COMM_LLC_ACTION_PING";
    /**
     * readPacket rejects a declared length above 1048576 bytes before it allocates the body array.
     */
    private static final int MAX_FRAME = 1024 * 1024;

    /**
     * Replies to CMD_INIT and CMD_LOGIN come back with the command plus 100000, which readPacket
     * uses to spot handshake replies.
     */
    static final int CMD_LOGIN = ErrorCodes.ERROR_100001;
    static final int CMD_PING = ErrorCodes.ERROR_100002;
    static final int CMD_PING_ACK = ErrorCodes.ERROR_200002;
    static final int CMD_INIT = ErrorCodes.ERROR_100009;
    static final int CMD_SEND = ErrorCodes.ERROR_100011;
    static final int CMD_USERS = ErrorCodes.ERROR_100012;
    static final int CMD_STATUS = ErrorCodes.ERROR_100013;
    static final int CMD_DELIVERY = ErrorCodes.ERROR_300000;
    static final int CMD_KICKED = ErrorCodes.ERROR_400000;

    /**
     * Static, so shared by every Connection. getServerTime adds the elapsed time since offsetTime
     * to timeOffset: with timeOffset 1,000,000, offsetTime 5,000 and elapsedRealtime 8,000 it
     * returns 1,003,000.
     */
    static long timeOffset;
    static long offsetTime;
    static final Random random = new Random();

    final Context context;
    AlarmManager alarmManager;
    /**
     * Guards every AlarmManager call in scheduleTask and cancelTask.
     */
    final Object alarmLock = new Object();
    /**
     * Three alarms told apart by request codes 1, 2 and 3 in alarmIntent, so cancelling one leaves
     * the others set.
     */
    PendingIntent pingIntent;
    PendingIntent pingAlarm;
    PendingIntent screenOnTask;
    /**
     * Read once, at construction.
     */
    boolean autoReconnect;
    ResultCallback callback;
    long connectStartTime;
    long connectedTime;
    long lastConnectedTime;
    /**
     * Wall-clock time, reset each time the state becomes Connected.
     */
    long lastHeartbeat;
    long screenOffTime;
    long serverTime;
    final ConnectionPolicy connectionPolicy = new ConnectionPolicy();
    /**
     * Volatile because other threads read it through getState; null before the first setState,
     * which getState reports as Disconnected.
     */
    volatile StateHandler currentState;
    /**
     * One object reused for every ping; isHealthy restarts its sent time.
     */
    final TimedRequest heartbeat = new TimedRequest();
    /**
     * Delay of the ping alarm and the longest wait computeWaitTime returns.
     */
    long heartbeatInterval = Timeouts.HEARTBEAT_INTERVAL_MS;
    /**
     * Replaced together under this object's lock in isSocketConnected; readPacket compares the
     * decoder's input with socketInput to skip a decoder of an earlier socket.
     */
    volatile DecodingInputStream inputStream;
    volatile DecodingOutputStream outputStream;
    int intervalIndex;
    /**
     * The values double from 1 to 128 and then jump to 300; switchSession sets intervalIndex back
     * to 0, so a new session starts at the first value.
     */
    final int[] intervals = {1, 2, 4, 8, 16, 32, 64, 128, 300};
    volatile boolean loggedIn;
    volatile boolean networkUp;
    int networkType;
    boolean overloaded;
    volatile boolean sessionReady;
    boolean skipNextDelay = true;
    volatile boolean stopped;
    List<ImMessage> pendingMessages;
    /**
     * Keyed by request id; a ConcurrentHashMap, because the sender writes entries while
     * handleIncoming and pollResult remove them, and pollResult removes while iterating.
     */
    final Map<Long, TimedRequest> pendingRequests = new ConcurrentHashMap<Long, TimedRequest>();
    final RequestCounter requestCounter = new RequestCounter();
    int retryCount;
    /**
     * Unbounded, so offer does not refuse a message for lack of room.
     */
    final BlockingQueue<ImMessage> sendQueue = new LinkedBlockingQueue<ImMessage>();
    /**
     * Replaced by switchSession when a connect brings different credentials.
     */
    volatile ProxyCredentials session;
    String sessionKey;
    /**
     * Guards the static time offset fields read by getServerTime.
     */
    final Object stateLock = new Object();
    /**
     * shutdown calls notifyAll on it to wake any thread waiting there.
     */
    final Object waitLock = new Object();
    final long[] timings = new long[2];

    /**
     * Volatile; connect(credentials, config) replaces it at once from the caller's thread.
     */
    private volatile ClientConfig config;
    /**
     * Filled with five handlers in the constructor; setState only looks states up here.
     */
    private final Map<ConnectionState, StateHandler> handlers =
            new EnumMap<ConnectionState, StateHandler>(ConnectionState.class);
    private Socket socket;
    /**
     * The raw buffered socket stream, peeked with mark and reset before the decoder reads a frame.
     */
    private volatile BufferedInputStream socketInput;
    /**
     * Set by the receiver when it reads a handshake reply and taken by the next awaitKeySwitch.
     */
    private volatile DecodingInputStream handshakeDecoder;
    private final ReceiverThread receiverThread;
    private final SenderThread senderThread;
    private final NetworkChangeReceiver networkReceiver;
    private final PingAlarmReceiver pingReceiver;
    /**
     * Bytes read and written, each frame counted as its body plus the 4-byte length.
     */
    private final AtomicLong traffic = new AtomicLong();

    public Connection(Context context, ProxyCredentials credentials, ClientConfig config) {
        // The application context outlives any activity or service that creates the connection;
        // the given context is used only when there is none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.session = credentials;
        this.config = config;
        this.autoReconnect = ReconnectManager.isAutoReconnect();
        // Every ConnectionState passed to setState needs an entry here, since setState calls
        // onEnter on the handler it finds.
        handlers.put(ConnectionState.Connecting, new ConnectingState(this));
        handlers.put(ConnectionState.Connected, new ConnectedState(this));
        handlers.put(ConnectionState.Disconnected, new DisconnectedState(this));
        handlers.put(ConnectionState.AuthFailed, new AuthFailedState(this));
        handlers.put(ConnectionState.LoggedInElsewhere, new LoggedInElsewhereState(this));

        alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        // Built once and reused, so cancelTask can cancel the same PendingIntent that scheduleTask
        // set.
        pingIntent = alarmIntent(1);
        pingAlarm = alarmIntent(2);
        screenOnTask = alarmIntent(3);

        ConnectivityManager manager = (ConnectivityManager) this.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The starting network state; networkType stays 0 when no network is active.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        networkUp = info != null && info.isConnected();
        if (info != null) {
            networkType = toNetworkType(info.getType(), info.getSubtype());
        }

        // Hears connectivity changes plus screen, unlock and power events.
        networkReceiver = new NetworkChangeReceiver(this, this.context);
        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkFilter.addAction(Intent.ACTION_SCREEN_ON);
        networkFilter.addAction(Intent.ACTION_SCREEN_OFF);
        networkFilter.addAction(Intent.ACTION_USER_PRESENT);
        networkFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        register(networkReceiver, networkFilter);
        pingReceiver = new PingAlarmReceiver(this);
        register(pingReceiver, new IntentFilter(ACTION_PING));

        // Both threads are only created here; start must be called once, since Thread.start throws
        // if called again.
        receiverThread = new ReceiverThread(this);
        senderThread = new SenderThread(this);
    }

    /** Starts the threads; the sender enters Disconnected and connects when the network is up. */
    public void start() {
        receiverThread.start();
        senderThread.start();
    }

    // ---- calls from the service ----

    /** Logs in with other credentials (or the same ones again) and config. */
    public void connect(ProxyCredentials credentials, ClientConfig config) {
        // The config changes now, while the credentials travel in the queued message and reach
        // session only when the sender thread handles it.
        this.config = config;
        sendMessage(new ImMessage(ImConfig.OP_C, credentials));
    }

    /** Asks for a connect now: acted on while disconnected or after a failed login. */
    public void connect() {
        sendMessage(new ImMessage(ImConfig.OP_B));
    }

    public ConnectionState getState() {
        // Reads the volatile field once, so the null check and the call use the same handler.
        StateHandler handler = currentState;
        return handler == null ? ConnectionState.Disconnected : handler.getState();
    }

    public boolean isConnected() {
        return getState() == ConnectionState.Connected;
    }

    public long getServerTime() {
        synchronized (stateLock) {
            // offsetTime stays 0 until an offset is recorded; until then the device clock is
            // returned.
            if (offsetTime > 0) {
                return timeOffset + SystemClock.elapsedRealtime() - offsetTime;
            }
        }
        return System.currentTimeMillis();
    }

    public long getTraffic() {
        return traffic.get();
    }

    /** Queues a request with the given command and id; false unless connected. */
    public boolean sendData(int command, long requestId, byte[] data) {
        // The caller picks the request id; the packet is queued only while Connected, else dropped
        // with false.
        Packet packet = new Packet().setRequestId(requestId).setCommand(command);
        if (data != null) {
            packet.setBody(a_2.a(data));
        }
        return queueRequest(packet);
    }

    /** Queues a message to a room or user (target); false unless connected. */
    public boolean sendMessage(String target, int type, int priority, long time, byte[] data, int flag, int type2) {
        Packet packet = new Packet().setRequestId(time).setCommand(CMD_SEND).setChannel(target)
                .setSequence(type);
        if (data != null) {
            packet.setBody(a_2.a(data));
        }
        return queueRequest(packet);
    }

    /** Queues a message for the given users; false unless connected. */
    public boolean removeKeys(String[] users, long requestId) {
        // Each user becomes its own "user" parameter of one CMD_USERS packet.
        Packet packet = new Packet().setRequestId(requestId).setCommand(CMD_USERS);
        for (String user : users) {
            packet.addParams(param("user", user));
        }
        return queueRequest(packet);
    }

    /** Sets the presence status sent to the server. */
    public void setState(int status) {
        // The queueRequest result is dropped, so a status set while not Connected is lost without
        // notice.
        queueRequest(new Packet().setRequestId(nextRequestId()).setCommand(CMD_STATUS)
                .addParams(param("status", String.valueOf(status))));
    }

    /** Queues data for a target with ids; false unless connected. */
    public boolean sendBatch(String target, int[] ids, byte[] data) {
        // The connected check comes first, so nothing is queued while not Connected.
        return isConnected() && sendMessage(new DataMessage(target, ids, data));
    }

    public void shutdown() {
        // Set first, so awaitKeySwitch and the threads see the stop before the socket closes under
        // them.
        stopped = true;
        disconnect();
        // One quit message to each thread: TYPE_QUIT for the receiver, OP_N through the send queue
        // for the sender.
        receiverThread.enqueue(ReceiverThread.TYPE_QUIT);
        sendQueue.offer(new ImMessage(ImConfig.OP_N));
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
        // unregister swallows the error of an unregistered receiver, so a second shutdown does not
        // throw.
        unregister(networkReceiver);
        unregister(pingReceiver);
    }

    // ---- used by the states and threads ----

    boolean sendMessage(ImMessage message) {
        return sendQueue.offer(message);
    }

    void setState(ConnectionState state) {
        StateHandler next = handlers.get(state);
        StateHandler previous = currentState;
        // Setting the current state again changes nothing (phase A of Connecting stays in it).
        if (previous == next) {
            return;
        }
        if (previous != null) {
            previous.onExit();
        }
        currentState = next;
        // Entering Connected records the time and re-arms the ping alarm one heartbeatInterval
        // ahead.
        if (state == ConnectionState.Connected) {
            connectedTime = SystemClock.elapsedRealtime();
            lastHeartbeat = System.currentTimeMillis();
            resetPingTimer();
        }
        ImLogger.logInfo(TAG, "state " + (previous == null ? null : previous.getState()) + " -> " + state);
        // The app hears the new state before the entering handler runs its own steps.
        notifyState(state);
        next.onEnter();
    }

    /** Opens the socket to the configured chat host; true when it is connected. */
    boolean isSocketConnected() {
        // Stamped before the attempt, so computeMinWait spaces attempts even when this one fails.
        connectStartTime = SystemClock.elapsedRealtime();
        try {
            // A malformed port or null host throws a RuntimeException, caught below as a failed
            // connect.
            InetSocketAddress address = connectionPolicy.address(config.getPath());
            Socket s = new Socket();
            s.connect(address, Timeouts.LOGIN_TIMEOUT_MS);
            // Frames are small and flushed one by one, so they go out without Nagle delay.
            s.setTcpNoDelay(true);
            BufferedInputStream in = new BufferedInputStream(s.getInputStream());
            // Socket and streams are published together under the lock that closeSocket also
            // takes.
            synchronized (this) {
                socket = s;
                socketInput = in;
                inputStream = new DecodingInputStream(null, in);
                outputStream = new DecodingOutputStream(null, s.getOutputStream());
            }
            // The receiver is told to read only once the streams exist.
            receiverThread.enqueue(ReceiverThread.TYPE_READ);
            return true;
        } catch (IOException | RuntimeException e) {
            ImLogger.logError(TAG, "connect failed: " + e);
            return false;
        }
    }

    boolean hasSocket() {
        Socket s = socket;
        return s != null && !s.isClosed();
    }

    boolean isIdle() {
        return !loggedIn;
    }

    void closeSocket() {
        Socket s;
        // Taking and clearing the field under the lock lets only one caller close a given socket.
        synchronized (this) {
            s = socket;
            socket = null;
        }
        if (s != null) {
            // The drain message is queued before the close, so the receiver handles the end of
            // this socket.
            receiverThread.enqueue(ReceiverThread.TYPE_DRAIN);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        // Cleared even when there was no socket, so a later login starts from scratch.
        sessionReady = false;
        loggedIn = false;
    }

    void disconnect() {
        closeSocket();
        // Only the two ping alarms are cancelled; screenOnTask stays set.
        cancelTask(pingAlarm);
        cancelTask(pingIntent);
    }

    long nextRequestId() {
        // Pre-increment: after reset(0) the first id is 1.
        return requestCounter.next();
    }

    /**
     * Carries uid and device; sendConnectRequest adds the token. Both go through sendHandshake.
     */
    boolean sendInitRequest(long requestId) {
        Packet packet = new Packet().setRequestId(requestId).setCommand(CMD_INIT)
                .setAppId(config.getType())
                .addParams(param("uid", session.getAccountId()))
                .addParams(param("device", session.getDevice()));
        return sendHandshake(packet);
    }

    boolean sendConnectRequest(long requestId) {
        Packet packet = new Packet().setRequestId(requestId).setCommand(CMD_LOGIN)
                .setAppId(config.getType())
                .addParams(param("uid", session.getAccountId()))
                .addParams(param("token", session.getToken()))
                .addParams(param("device", session.getDevice()));
        return sendHandshake(packet);
    }

    private boolean sendHandshake(Packet packet) {
        // Written at once instead of queued, since the queue path needs Connected; marking it sent
        // starts its LOGIN_TIMEOUT_MS clock now.
        TimedRequest request = new TimedRequest(packet, Timeouts.LOGIN_TIMEOUT_MS, false);
        request.markSent();
        pendingRequests.put(packet.getRequestId(), request);
        return writePacket(packet);
    }

    /** Sends the heartbeat ping; its answer comes back as event 6. */
    boolean isHealthy() {
        // Re-putting the shared heartbeat under HEARTBEAT_KEY replaces any earlier ping, and the
        // result is only whether the write succeeded.
        heartbeat.markSent();
        pendingRequests.put(HEARTBEAT_KEY, heartbeat);
        return writePacket(new Packet().setRequestId(HEARTBEAT_KEY).setCommand(CMD_PING));
    }

    /** Writes the queued requests not yet sent; false when writing fails. */
    boolean sendPending() {
        for (TimedRequest request : pendingRequests.values()) {
            // A sent time of 0 marks a request not yet written; it is marked before writing so its
            // timeout counts from this attempt.
            if (request.getRequest() != null && request.getSentTime() == 0) {
                request.markSent();
                if (!writePacket(request.getRequest())) {
                    // Stops at the first failed write; later requests stay unsent for the next
                    // call.
                    return false;
                }
            }
        }
        return true;
    }

    boolean sendData(String target, int[] ids, byte[] data) {
        // Written at once with a fresh id and not put in pendingRequests, so it never times out or
        // gets an error callback.
        Packet packet = new Packet().setRequestId(nextRequestId()).setCommand(CMD_SEND).setChannel(target);
        if (ids != null) {
            for (int id : ids) {
                packet.addParams(param("id", String.valueOf(id)));
            }
        }
        if (data != null) {
            packet.setBody(a_2.a(data));
        }
        return writePacket(packet);
    }

    /** Reads one frame; null when the link is closed or the frame is bad. */
    Packet readPacket() {
        BufferedInputStream in = socketInput;
        // Null before the first connect.
        if (in == null) {
            return null;
        }
        awaitKeySwitch();
        try {
            // Peeking one byte blocks until data or end of stream, and the reset leaves the byte
            // for the decoder to read.
            in.mark(1);
            if (in.read() < 0) {
                return null;
            }
            in.reset();
            DecodingInputStream decoder = inputStream;
            byte[] head = new byte[4];
            // A decoder built for an earlier socket's input ends the read with null.
            if (decoder.getInput() != in || decoder.read(head) < 0) {
                return null;
            }
            int length = ByteHexUtils.bytesToInt(head);
            // A negative or oversized length ends the read before any allocation.
            if (length < 0 || length > MAX_FRAME) {
                return null;
            }
            byte[] body = new byte[length];
            if (length > 0 && decoder.read(body) < 0) {
                return null;
            }
            traffic.addAndGet(length + 4);
            Packet packet = Packet.parseFrom(body);
            // The decoder that read a handshake reply is remembered, so the next readPacket waits
            // in awaitKeySwitch until it is replaced.
            if (packet.getCommand() == CMD_INIT + 100000 || packet.getCommand() == CMD_LOGIN + 100000) {
                handshakeDecoder = decoder;
            }
            return packet;
        } catch (IOException | RuntimeException e) {
            ImLogger.logWarn(TAG, "read failed: " + e);
            return null;
        }
    }

    /**
     * After a handshake reply, the server's next frame is under the new key: waits until the
     * sender thread has handled the reply and switched the decoder (or left Connecting).
     */
    private void awaitKeySwitch() {
        // Taking the field clears it, so each handshake reply causes at most one wait.
        DecodingInputStream old = handshakeDecoder;
        handshakeDecoder = null;
        long end = System.currentTimeMillis() + Timeouts.LOGIN_TIMEOUT_MS;
        // Polls every 2 ms until inputStream is replaced, the state leaves Connecting, shutdown
        // begins or LOGIN_TIMEOUT_MS passes.
        while (old != null && inputStream == old && getState() == ConnectionState.Connecting && !stopped
                && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private boolean writePacket(Packet packet) {
        DecodingOutputStream out = outputStream;
        // Without a stream or an open socket nothing is written and false is returned.
        if (out == null || !hasSocket()) {
            return false;
        }
        byte[] bytes = packet.toByteArray();
        try {
            // Locking the stream keeps the length and body of one frame together when two threads
            // write.
            synchronized (out) {
                out.writeInt(bytes.length);
                out.write(bytes);
                out.getOutput().flush();
            }
            traffic.addAndGet(bytes.length + 4);
            return true;
        } catch (IOException e) {
            ImLogger.logError(TAG, "write failed: " + e);
            return false;
        }
    }

    private boolean queueRequest(Packet packet) {
        // Queued only while Connected, otherwise dropped with false; the sender thread writes it
        // later.
        return isConnected() && sendMessage(new TimedRequest(packet, 0, false));
    }

    LoginResult handleIncoming(Packet packet) {
        int command = packet.getCommand();
        // These three commands are handled by type, before any lookup by request id.
        if (command == CMD_KICKED) {
            return LoginResult.ReloggedIn;
        }
        if (command == CMD_PING_ACK) {
            // The ping answer is passed to the sender thread as OP_F.
            sendMessage(new ImMessage(ImConfig.OP_F));
            return LoginResult.Succeeded;
        }
        if (command == CMD_DELIVERY) {
            deliver(new ChatPacket(config.getType(), packet.getChannel(), packet.getBody().toByteArray()));
            return LoginResult.Succeeded;
        }
        // The answered request is removed whether or not it carries an error, so it no longer
        // times out.
        TimedRequest request = pendingRequests.remove(packet.getRequestId());
        if (request != null && request.getRequest() != null && packet.hasResponse()
                && packet.getResponse().hasError() && callback != null) {
            notifyResponse(request.getRequest().getSequence(),
                    packet.getResponse().getError().getCode(), request.getRequest());
        }
        return LoginResult.Succeeded;
    }

    LoginResult handleLoginResponse(Packet packet) {
        return handleIncoming(packet);
    }

    /** Drops timed-out requests; TimeoutOccurred when any did. */
    PollResult pollResult() {
        // QueueIsEmpty when nothing is waiting; otherwise Continue unless a request timed out.
        if (pendingRequests.isEmpty()) {
            return PollResult.QueueIsEmpty;
        }
        PollResult result = PollResult.Continue;
        long now = SystemClock.elapsedRealtime();
        for (Map.Entry<Long, TimedRequest> entry : pendingRequests.entrySet()) {
            TimedRequest request = entry.getValue();
            long start = request.getSentTime() > 0 ? request.getSentTime() : request.getCreatedTime();
            // A request with timeout 5,000 sent at elapsed 10,000 times out once elapsed reaches
            // 15,000.
            if (now - start >= request.getTimeout()) {
                pendingRequests.remove(entry.getKey());
                ImLogger.logWarn(TAG, "request timed out: " + entry.getKey());
                if (callback != null && request.getRequest() != null) {
                    // Code 2 marks a timeout to the callback, which error replies reach with the
                    // server's code instead.
                    notifyResponse(request.getRequest().getSequence(), 2, request.getRequest());
                }
                result = PollResult.TimeoutOccurred;
            }
        }
        return result;
    }

    /** Milliseconds until the first pending request times out. */
    long computeWaitTime() {
        // Starts from heartbeatInterval and drops to the earliest deadline: a request sent at
        // 1,000 with timeout 5,000 gives 2,000 at elapsed 4,000.
        long wait = heartbeatInterval;
        long now = SystemClock.elapsedRealtime();
        for (TimedRequest request : pendingRequests.values()) {
            long start = request.getSentTime() > 0 ? request.getSentTime() : request.getCreatedTime();
            wait = Math.min(wait, start + request.getTimeout() - now);
        }
        // Overdue requests give a negative value, raised to 10 ms.
        return Math.max(wait, 10L);
    }

    /** Milliseconds still to wait so that connect attempts start at least a second apart. */
    int computeMinWait() {
        long since = SystemClock.elapsedRealtime() - connectStartTime;
        // An attempt started 400 ms ago gives 600; none yet (connectStartTime 0) gives 0.
        return connectStartTime > 0 && since < 1000 ? (int) (1000 - since) : 0;
    }

    /** Takes the credentials of a connect call; true when they differ from the session's. */
    boolean isLoginFailure(Object payload) {
        // Both this and shouldReconnect go through switchSession, so either call replaces the
        // session.
        return switchSession(payload);
    }

    boolean shouldReconnect(Object payload) {
        return switchSession(payload);
    }

    private boolean switchSession(Object payload) {
        // A payload that is not credentials changes nothing.
        if (!(payload instanceof ProxyCredentials)) {
            return false;
        }
        ProxyCredentials credentials = (ProxyCredentials) payload;
        if (credentials.sameAs(session)) {
            return false;
        }
        session = credentials;
        // A new account starts over at the first of the intervals.
        intervalIndex = 0;
        return true;
    }

    void notifyAuthFailed() {
        deliver(new ImErrorPacket(config.getType(), ConnectionState.AuthFailed));
    }

    void notifyNetwork(boolean up) {
        if (up) {
            sendMessage(new ImMessage(ImConfig.OP_H));
        } else {
            // Going down carries the elapsed time of the loss; coming up carries nothing.
            sendMessage(new ImMessage(ImConfig.OP_I, SystemClock.elapsedRealtime()));
        }
    }

    void notifyResponse(long sequence, int code, Packet request) {
        // callback must be non-null here; both callers check before calling.
        callback.onAckTimeout(code, request.getCommand(), sequence, SystemClock.elapsedRealtime());
    }

    /** Connected, Disconnected and LoggedInElsewhere reach the app; AuthFailed goes by notifyAuthFailed. */
    private void notifyState(ConnectionState state) {
        if (state == ConnectionState.Connected || state == ConnectionState.Disconnected
                || state == ConnectionState.LoggedInElsewhere) {
            deliver(new ImStatePacket(config.getType(), state));
        }
    }

    /** Starts the service the config names with the packet in extra "key8". */
    private void deliver(ImPacket packet) {
        Intent intent = new Intent();
        // config.getToken() names the target service class inside this app's package.
        intent.setClassName(context, config.getToken());
        intent.putExtra("key8", packet);
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            ImLogger.logError(TAG, "deliver failed: " + e);
        }
    }

    /** Re-arms the periodic ping alarm one heartbeat interval from now. */
    void resetPingTimer() {
        // Cancelling first leaves one pending ping alarm.
        cancelTask(pingIntent);
        scheduleTask(pingIntent, heartbeatInterval);
    }

    void scheduleTask(Object task, long delay) {
        synchronized (alarmLock) {
            if (alarmManager != null && task instanceof PendingIntent) {
                // ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device; anything other
                // than a PendingIntent is ignored.
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + delay, (PendingIntent) task);
            }
        }
    }

    void cancelTask(Object task) {
        synchronized (alarmLock) {
            if (alarmManager != null && task instanceof PendingIntent) {
                alarmManager.cancel((PendingIntent) task);
            }
        }
    }

    /** 1 2G, 2 3G, 3 Wi-Fi, 4 Ethernet, 5 4G, 0 unknown. */
    int toNetworkType(int type, int subtype) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            return 3;
        }
        if (type == ConnectivityManager.TYPE_ETHERNET) {
            return 4;
        }
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        // Any other mobile subtype, such as UMTS, counts as 2, and LTE gives 5.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 1;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 5;
            default:
                return 2;
        }
    }

    private PendingIntent alarmIntent(int id) {
        // Limited to this app's package, so only its own receiver gets the alarm; the id extra
        // tells the receiver which alarm fired.
        Intent intent = new Intent(ACTION_PING).setPackage(context.getPackageName());
        intent.putExtra("scheduled_time_id", (long) id);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent; FLAG_IMMUTABLE is
        // required from API 31.
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void register(BroadcastReceiver receiver, IntentFilter filter) {
        // API 33 added the export flag; not exported, the receiver still gets system broadcasts
        // and this app's own alarms.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private void unregister(BroadcastReceiver receiver) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    private static StringPayload param(String name, String value) {
        // A null value is sent as the empty string.
        return new StringPayload().setText(name).setData(a_2.a(value == null ? "" : value));
    }

    /** Request ids; the handshake restarts them from 0 on every attempt. */
    static class RequestCounter {
        private final AtomicLong value = new AtomicLong();

        void reset(int start) {
            // After reset(start), next returns start + 1.
            value.set(start);
        }

        long next() {
            return value.incrementAndGet();
        }
    }

    /** Where to connect: only the host of the client config ("host" or "host:port"). */
    static class ConnectionPolicy {
        private InetSocketAddress address;
        private String spec;

        synchronized InetSocketAddress address(String hostSpec) {
            // Rebuilds only when the spec changes or after reset; constructing the
            // InetSocketAddress resolves the host name, so the cache avoids resolving again.
            if (address == null || !hostSpec.equals(spec)) {
                int colon = hostSpec.lastIndexOf(':');
                // The last colon splits off the port, so "host:443" gives port 443; a colon at
                // index 0 or none uses ImConfig.DEFAULT_PORT.
                if (colon > 0) {
                    address = new InetSocketAddress(hostSpec.substring(0, colon),
                            Integer.parseInt(hostSpec.substring(colon + 1)));
                } else {
                    address = new InetSocketAddress(hostSpec, ImConfig.DEFAULT_PORT);
                }
                spec = hostSpec;
            }
            return address;
        }

        /** Forgets the resolved address, so the next attempt resolves the host again. */
        synchronized void reset() {
            address = null;
        }
    }
}
