/*
 * Packet with type code 100 that holds user or connection details, filled either field by field or
 * from a ConnectionInfo. Both constructors pass target 0 and the emptyBytes sender to the base.
 * Fields the second constructor does not set keep their defaults, so a null ConnectionInfo gives a
 * null title, an empty description, zero numbers and null data, with only enabled taken from the
 * argument.
 */
package com.bralefen.comm.packet;

import com.bralefen.comm.message.ConnectionInfo;

public class UserInfoMessage extends Packet {

    private final static byte[] emptyBytes = null;

    private String title;
    /**
     * Starts as an empty string, so it stays non-null when the second constructor skips its
     * description branch.
     */
    private String description = "";
    private int count;
    private byte[] data = null;
    private int kind;
    private int sub;
    private int offset;
    private int level;
    private long timestamp;

    private boolean enabled = true;

    public UserInfoMessage(long serial, int targetId, String title, String description, int count, byte[] data, int kind,
                           int sub, int level, long timestamp, boolean enabled) {
        super(serial, 0, 100, emptyBytes);

        this.title = title;
        this.description = description;
        // A null description argument is replaced by an empty string, so getDescription never
        // returns null for objects built this way.
        if (this.description == null) {
            this.description = "";
        }

        this.count = count;
        this.data = data;
        this.kind = kind;
        this.sub = sub;

        this.offset = targetId;
        this.level = level;
        this.timestamp = timestamp;

        this.enabled = enabled;
    }

    public UserInfoMessage(long serial, boolean enabled, ConnectionInfo connectionInfo) {
        super(serial, 0, 100, emptyBytes);

        this.enabled = enabled;

        if (connectionInfo != null) {
            // Each optional field is read only when its has-flag is set and the value is non-null,
            // so an absent field keeps its default.
            if (connectionInfo.hasTitle() && connectionInfo.getTitle() != null) {
                title = connectionInfo.getTitle().asString();
            }
            // The description must also report hasValue before its value is converted to a string.
            if (connectionInfo.hasDescription() && connectionInfo.getDescription() != null
                    && connectionInfo.getDescription().hasValue()) {
                description = connectionInfo.getDescription().getValue().asString();
            }
            // Also catches a null result from the conversion, which keeps description non-null in
            // this path as well.
            if (description == null) {
                description = "";
            }

            count = connectionInfo.getCount();

            // An empty data field is treated like a missing one, so data stays null rather than
            // becoming a zero-length array.
            if (connectionInfo.hasData() && connectionInfo.getData() != null && connectionInfo.getData().size() > 0) {
                data = connectionInfo.getData().toByteArray();
            }

            // Numeric fields are copied without any presence check.
            kind = connectionInfo.getKind();
            sub = connectionInfo.getSub();

            offset = connectionInfo.getOffset();
            level = connectionInfo.getLevel();
            timestamp = connectionInfo.getTimestamp();
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public byte[] getData() {
        return data;
    }

    public int getKind() {
        return kind;
    }

    public int getSub() {
        return sub;
    }

    public int getOffset() {
        return offset;
    }

    public int getLevel() {
        return level;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
