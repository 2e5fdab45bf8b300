/*
 * Holds the constants shared by the IM package: the byte type codes OP_A to OP_N that ImMessage
 * subclasses pass as their type (DataMessage uses OP_E), the int op codes, type strings, server
 * hosts and ports, and request defaults. The primitive and String members are compile-time
 * constants, so their values are inlined into callers. A change to one of them only takes effect
 * once every user is recompiled.
 */
package com.bralefen.comm.im;

public class ImConfig {

    /**
     * The byte codes run from 1 to 14 in letter order, and ImMessage stores one of them as its
     * type.
     */
    public static final byte OP_A = 1;

    public static final byte OP_B = 2;

    public static final byte OP_C = 3;

    public static final byte OP_D = 4;

    public static final byte OP_E = 5;

    public static final byte OP_F = 6;

    public static final byte OP_G = 7;

    public static final byte OP_H = 8;

    public static final byte OP_I = 9;

    public static final byte OP_J = 10;

    public static final byte OP_K = 11;

    public static final byte OP_L = 12;

    public static final byte OP_M = 13;

    public static final byte OP_N = 14;

    /**
     * The int op codes are a separate set whose values overlap the byte codes (OP_QUERY and OP_E
     * are both 5, for example), so code must know which set a value comes from.
     */
    public static final int OP_NONE = 0x0;

    public static final int OP_CONNECT = 0x2;

    public static final int OP_NOTIFY = 0x2;

    public static final int OP_ACK = 0x4;

    public static final int OP_QUERY = 0x5;

    public static final int OP_SYNC = 0x6;

    public static final int OP_PING = 0x7;

    public static final int OP_CHAT = 0x8;

    public static final int OP_ROOM = 0x9;

    public static final int OP_GROUP = 0xA;

    public static final int OP_MEMBER = 0xB;

    public static final int OP_LOGOUT = 0xC;

    public static final int OP_STATUS = 0xD;

    public static final int OP_PUSH = 0xE;

    public static final int OP_ERROR = 0xF;

    public static final int FLAG_ONE = 1;


    public static final int OP_THREE = 3;

    public static final int MODE_A = 2;

    public static final int MODE_B = 1;

    public static final String KEY_JID = "jid";

    public static final String KEY_PHONE = "phone";

    public static final String PUBLIC_TYPE = "public";

    public static final String IM_TYPE = "im";
    public static final String CHATROOM_TYPE = "chatroom";
    public static final String PEER_TYPE = "peer";

    public static final int MAX_SIZE = 8;

    public static final String VERSION = "20160518-1722";

    public static final String CHANNEL_PRIMARY = "ph_llc";

    public static final String CHANNEL_SECONDARY = "ph_llc";

    public static final int VERSION_ONE = 1;

    public static final String REGION_CODE = "AB";

    public static final String HOST = "chat.example";

    public static final String[] HOSTS = {
            "vip.chat.example", "203.0.113.1", "203.0.113.2",
            "203.0.113.3"};

    /**
     * 服务器端口
     */
    public static final int[] PORTS = {80, 443};

    /**
     * 平台
     */
    public static final String PLATFORM = "android";

    public static final int DEFAULT_PORT = 50000;

    public static final int MAX_RETRY = 2;

    public static final String URL_TEMPLATE = "http://%s/get?%s";

}
