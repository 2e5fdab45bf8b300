/*
 * Integer message-kind codes for the push package, declared as constants on an interface so that
 * implementing classes or static imports can use them. The name of each constant repeats its
 * value, so the name adds nothing beyond the number itself. The list is not in numeric order, and
 * -1 appears as a code next to the positive values. Three of the codes are marked deprecated.
 */
package com.bralefen.push;

/**
 * Push Constants
 *
 */
public interface PushConstants {
    public static final int MSG_KIND_56 = 56;
    public static final int MSG_KIND_61 = 61;
    public static final int MSG_KIND_62 = 62;
    public static final int MSG_KIND_75 = 75;
    public static final int MSG_KIND_70 = 70;
    public static final int MSG_KIND_71 = 71;
    public static final int MSG_KIND_74 = 74;
    public static final int MSG_KIND_83 = 83;
    public static final int MSG_KIND_85 = 85;
    public static final int MSG_KIND_93 = 93;
    public static final int MSG_KIND_MINUS_1 = -1;
    public static final int MSG_KIND_1 = 1;
    public static final int MSG_KIND_2 = 2;
    /**
     * Deprecated, as are the codes 5 and 7 below; they still compile and resolve to their values,
     * but any use of these three draws a deprecation warning.
     */
    @Deprecated
    public static final int MSG_KIND_4 = 4;
    @Deprecated
    public static final int MSG_KIND_5 = 5;
    public static final int MSG_KIND_6 = 6;
    @Deprecated
    public static final int MSG_KIND_7 = 7;
    public static final int MSG_KIND_21 = 21;
    public static final int MSG_KIND_22 = 22;
    public static final int MSG_KIND_23 = 23;
    public static final int MSG_KIND_24 = 24;
    public static final int MSG_KIND_25 = 25;
    public static final int MSG_KIND_26 = 26;
    public static final int MSG_KIND_27 = 27;
    public static final int MSG_KIND_28 = 28;
    public static final int MSG_KIND_32 = 32;
    public static final int MSG_KIND_36 = 36;
    public static final int MSG_KIND_39 = 39;
    public static final int MSG_KIND_44 = 44;
    public static final int MSG_KIND_45 = 45;
    public static final int MSG_KIND_52 = 52;
    public static final int MSG_KIND_60 = 60;
    public static final int MSG_KIND_63 = 63;
    public static final int MSG_KIND_67 = 67;
    public static final int MSG_KIND_53 = 53;
    public static final int MSG_KIND_54 = 54;
}
