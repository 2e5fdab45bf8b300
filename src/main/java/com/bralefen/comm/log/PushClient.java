/*
 * Sends topic join and quit requests over one Connection taken from ConnectionManager at
 * construction, tagging each with an id from a counter shared by every instance. Room traffic
 * comes back through decode: it keeps only chatroom ChatPackets, parses the body as a Response and
 * turns its id into at most one comm.packet Packet.
 */
package com.bralefen.comm.log;

import android.content.Context;

import com.bralefen.comm.im.connection.Connection;
import com.bralefen.comm.im.connection.ConnectionManager;
import com.bralefen.comm.im.packet.ChatPacket;
import com.bralefen.comm.im.packet.ImPacket;
import com.bralefen.comm.message.ConnectionInfo;
import com.bralefen.comm.message.Header;
import com.bralefen.comm.message.Info;
import com.bralefen.comm.message.Response;
import com.bralefen.comm.message.Status;
import com.bralefen.comm.message.StringPayload;
import com.bralefen.comm.message.Summary;
import com.bralefen.comm.packet.BinaryListMessage;
import com.bralefen.comm.packet.ItemListReply;
import com.bralefen.comm.packet.NamedData;
import com.bralefen.comm.packet.Packet;
import com.bralefen.comm.packet.StringListReply;
import com.bralefen.comm.packet.UserInfoMessage;
import com.bralefen.comm.protocol.ListMessage;
import com.bralefen.comm.util.ClientConfig;
import com.bralefen.comm.util.ImConfig;
import com.bralefen.comm.util.ProxyCredentials;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The push client of the app: the shared long connection, joining and quitting room topics, and
 * decoding room deliveries ("chatroom" bodies, each a serialized comm.message.Response whose id is
 * the room packet type) into comm.packet packets.
 */
public class PushClient {
    /** Request commands of joining and quitting a topic. */
    public static final int JOIN_TOPIC = 100004;
    public static final int QUIT_TOPIC = 100005;

    /**
     * Seeded with the current time in milliseconds and advanced with incrementAndGet, so the first
     * id is the seed plus one; being static and atomic, ids stay distinct across all PushClient
     * instances and threads.
     */
    private static final AtomicLong requestIds = new AtomicLong(System.currentTimeMillis());

    private final Connection connection;
    private final String clientInfo;

    public PushClient(Context context, ProxyCredentials credentials, ClientConfig config, String clientInfo) {
        this.clientInfo = clientInfo;
        this.connection = ConnectionManager.getConnection(context, credentials, config);
        CrLogger.info("PushClient", "client " + clientInfo + " " + credentials);
    }

    public Connection getConnection() {
        return connection;
    }

    /** Switches the "CR" message log on or off. */
    public static void setSaveCrMsgLogEnabled(boolean enabled) {
        ImConfig.setSaving("CR", enabled);
    }

    /** Joins a room topic; the request id, or -1 when it could not be sent (not connected). */
    public long joinTopic(String topic) {
        return joinTopic(topic, null);
    }

    /**
     * Each params entry becomes one item "key=value" in the TreeMap's sorted key order, so
     * {room=7, a=x} adds "a=x" then "room=7"; a null map adds no items.
     */
    public long joinTopic(String topic, TreeMap<String, String> params) {
        ListMessage request = new ListMessage().setText(topic);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                request.addItem(entry.getKey() + "=" + entry.getValue());
            }
        }
        return send(JOIN_TOPIC, request);
    }

    public long quitTopic(String topic) {
        return send(QUIT_TOPIC, new ListMessage().setText(topic));
    }

    private long send(int command, ListMessage request) {
        long id = requestIds.incrementAndGet();
        // The freshly drawn id goes out with the encoded request and is returned only when
        // sendPacket reports true; a failed send still uses up the id, so returned ids can skip
        // numbers.
        boolean sent = connection.sendPacket(command, id, request.toByteArray());
        CrLogger.info("PushClient", command + " " + request.getText() + " -> " + sent);
        return sent ? id : -1;
    }

    /** The room packets of a "chatroom" delivery; an empty list for anything else. */
    public List<Packet> decode(ImPacket packet) {
        List<Packet> packets = new ArrayList<Packet>();
        // Anything but a ChatPacket with a non-null body on the chatroom channel yields the empty
        // list; the channel match ignores case, so "ChatRoom" passes too.
        if (!(packet instanceof ChatPacket) || ((ChatPacket) packet).getBody() == null
                || !"chatroom".equalsIgnoreCase(((ChatPacket) packet).getChannel())) {
            return packets;
        }
        Response response;
        // A body that fails to parse is logged and handled like foreign traffic, returning the
        // empty list instead of throwing.
        try {
            response = Response.parseFrom(((ChatPacket) packet).getBody());
        } catch (RuntimeException e) {
            CrLogger.error("PushClient", "bad room body: " + e);
            return packets;
        }
        // Without a header a new Header is used, so serial and topic come from its defaults and
        // the switch still runs.
        Header header = response.hasHeader() ? response.getHeader() : new Header();
        long serial = header.getSequence();
        String topic = header.getTopic();
        // Each recognised id adds at most one packet, and only when its matching part is present;
        // an id of 100 without extra, for instance, returns an empty list.
        switch (response.getId()) {
            case 100:
                if (response.hasExtra()) {
                    packets.add(new UserInfoMessage(serial, true, response.getExtra()));
                }
                break;
            case 103:
                if (response.hasInfo()) {
                    Info info = response.getInfo();
                    // The payload stays null when info carries no data, while the message text is
                    // always encoded as UTF-8 bytes.
                    byte[] payload = info.hasData() ? info.getData().toByteArray() : null;
                    packets.add(new BinaryListMessage(serial, info.getCode(),
                            info.getMessage().getBytes(StandardCharsets.UTF_8), payload,
                            info.getMemberCount(), topic, null, (String[]) null));
                }
                break;
            case 201:
                if (response.hasStatus()) {
                    Status status = response.getStatus();
                    // Each member's text and data bytes become one NamedData, in the order the
                    // status lists them.
                    List<NamedData> members = new ArrayList<NamedData>();
                    for (StringPayload member : status.getMembersList()) {
                        members.add(new NamedData(member.getText(), member.getData().toByteArray()));
                    }
                    packets.add(new ItemListReply(serial, 0, null, status.getCount(), topic, null, members));
                }
                break;
            case 202:
                if (response.hasSummary()) {
                    Summary summary = response.getSummary();
                    packets.add(new StringListReply(serial, 0, null, summary.getCount(), topic, null,
                            summary.getNamesList().toArray(new String[0])));
                }
                break;
            // Unknown ids are only logged, and the returned list stays empty.
            default:
                CrLogger.warn("PushClient", "room packet type " + response.getId());
        }
        return packets;
    }

    @Override
    public String toString() {
        return "PushClient{" + clientInfo + "}";
    }
}
