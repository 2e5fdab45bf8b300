/*
 * Twenty-five int constants, arrayId_a through arrayId_y, for other code to reference by name
 * instead of by literal value.
 */
package com.bralefen.game;

public final class ArrayIds {
    /**
     * Each following constant is exactly one higher than the one before, so arrayId_y equals this
     * value plus 24. Changing one value breaks that unbroken run.
     */
    public static final int arrayId_a = 2130968576;
    public static final int arrayId_b = 2130968577;
    public static final int arrayId_c = 2130968578;
    public static final int arrayId_d = 2130968579;
    public static final int arrayId_e = 2130968580;
    public static final int arrayId_f = 2130968581;
    public static final int arrayId_g = 2130968582;
    public static final int arrayId_h = 2130968583;
    public static final int arrayId_i = 2130968584;
    public static final int arrayId_j = 2130968585;
    public static final int arrayId_k = 2130968586;
    public static final int arrayId_l = 2130968587;
    public static final int arrayId_m = 2130968588;
    public static final int arrayId_n = 2130968589;
    public static final int arrayId_o = 2130968590;
    public static final int arrayId_p = 2130968591;
    public static final int arrayId_q = 2130968592;
    public static final int arrayId_r = 2130968593;
    public static final int arrayId_s = 2130968594;
    public static final int arrayId_t = 2130968595;
    public static final int arrayId_u = 2130968596;
    public static final int arrayId_v = 2130968597;
    public static final int arrayId_w = 2130968598;
    public static final int arrayId_x = 2130968599;
    public static final int arrayId_y = 2130968600;
}
