/*
 * Integer push type constants, each named after its value. Values are declared out of numeric
 * order and with gaps, and some lie far outside the two-digit range (1401, 1402, 111001), so code
 * must compare against each constant by value and not by position or a numeric range. The
 * interface holds only constants, so a class can implement it to use the names unqualified.
 */
package com.bralefen.push;

public interface PushTypes {
    public static final int PUSH_TYPE_51 = 51;

    public static final int PUSH_TYPE_63 = 63;
    public static final int PUSH_TYPE_64 = 64;

    public static final int PUSH_TYPE_66 = 66;

    public static final int PUSH_TYPE_68 = 68;
    public static final int PUSH_TYPE_69 = 69;

    public static final int PUSH_TYPE_73 = 73;

    public static final int PUSH_TYPE_55 = 55;

    public static final int PUSH_TYPE_57 = 57;
    public static final int PUSH_TYPE_58 = 58;
    public static final int PUSH_TYPE_62 = 62;

    public static final int PUSH_TYPE_76 = 76;
    public static final int PUSH_TYPE_78 = 78;

    public static final int PUSH_TYPE_80 = 80;
    public static final int PUSH_TYPE_81 = 81;

    public static final int PUSH_TYPE_84 = 84;


    public static final int PUSH_TYPE_86 = 86;
    public static final int PUSH_TYPE_87 = 87;
    public static final int PUSH_TYPE_88 = 88;
    public static final int PUSH_TYPE_89 = 89;
    public static final int PUSH_TYPE_90 = 90;
    public static final int PUSH_TYPE_91 = 91;

    /**
     * 160 is declared between 91 and 92, another place where declaration order and numeric order
     * differ.
     */
    public static final int PUSH_TYPE_160 = 160;

    public static final int PUSH_TYPE_92 = 92;
    public static final int PUSH_TYPE_94 = 94;

    /**
     * Zero is also the default of an unassigned Java int field, so a type field that was never set
     * reads as this constant.
     */
    public static final int PUSH_TYPE_0 = 0;

    public static final int PUSH_TYPE_95 = 95;
    public static final int PUSH_TYPE_96 = 96;
    public static final int PUSH_TYPE_97 = 97;
    public static final int PUSH_TYPE_111001 = 111001;

    public static final int PUSH_TYPE_115 = 115;
    public static final int PUSH_TYPE_116 = 116;

    public static final int PUSH_TYPE_3 = 3;
    public static final int PUSH_TYPE_8 = 8;
    public static final int PUSH_TYPE_9 = 9;
    public static final int PUSH_TYPE_10 = 10;
    public static final int PUSH_TYPE_11 = 11;
    public static final int PUSH_TYPE_12 = 12;
    public static final int PUSH_TYPE_14 = 14;
    /**
     * 1401 and 1402 share leading digits with PUSH_TYPE_14 but are separate codes; nothing here
     * relates them arithmetically.
     */
    public static final int PUSH_TYPE_1401 = 1401;
    public static final int PUSH_TYPE_1402 = 1402;
    public static final int PUSH_TYPE_16 = 16;
    public static final int PUSH_TYPE_17 = 17;
    public static final int PUSH_TYPE_18 = 18;
    public static final int PUSH_TYPE_29 = 29;
    public static final int PUSH_TYPE_30 = 30;
    public static final int PUSH_TYPE_31 = 31;
    public static final int PUSH_TYPE_33 = 33;
    public static final int PUSH_TYPE_34 = 34;
    public static final int PUSH_TYPE_35 = 35;
    public static final int PUSH_TYPE_36 = 36;
    public static final int PUSH_TYPE_37 = 37;
    public static final int PUSH_TYPE_41 = 41;
    public static final int PUSH_TYPE_42 = 42;
    public static final int PUSH_TYPE_43 = 43;
    public static final int PUSH_TYPE_102 = 102;
    public static final int PUSH_TYPE_103 = 103;
    public static final int PUSH_TYPE_104 = 104;
}
