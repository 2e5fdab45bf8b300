/*
 * Base queued message made of a byte type code plus an optional name, priority, time and payload.
 * Instances are ordered by priority so that higher values sort first.
 */
package com.bralefen.comm.im;

class ImMessage implements Comparable<Object> {

    public static final int PRIORITY_HIGHEST = 4;

    public static final int PRIORITY_HIGH = 3;

    public static final int PRIORITY_MEDIUM = 2;

    public static final int PRIORITY_LOW = 1;

    public static final int PRIORITY_LOWEST = 0;

    protected String name;

    /**
     * A message built without a priority keeps 5, which is above PRIORITY_HIGHEST (4), so it sorts
     * ahead of every named level.
     */
    protected int priority = 5;

    protected byte type;

    protected long time;

    protected Object payload;

    public ImMessage(byte type) {
        this.type = type;
    }

    public ImMessage(byte type, Object payload) {
        this(type);
        this.payload = payload;
    }

    /**
     * The int and long overloads differ only by argument type: new ImMessage(t, 3) sets the
     * priority, while new ImMessage(t, 3L) sets the time.
     */
    public ImMessage(byte type, long time)
    {
        this(type);
        this.time = time;
    }

    public ImMessage(byte type, int priority)
    {
        this(type);
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriority()
    {
        return priority;
    }

    public long getTime() {
        return time;
    }

    public byte getType() {
        return type;
    }

    /**
     * Returns -1 when this message's priority is higher or message is null, 0 when they are equal,
     * and 1 when it is lower. For example, 4 against 2 gives -1, so an ascending sort puts 4
     * first.
     */
    public int comparePriority(ImMessage message) {
        int result = -1;
        if (message != null) {
            if (getPriority() == message.getPriority()) {
                result = 0;
            }
            else if (getPriority() < message.getPriority()) {
                result = 1;
            }
        }
        return result;
    }

    @Override
    public int compareTo(Object o) {
        return comparePriority((ImMessage)o);
    }
}
