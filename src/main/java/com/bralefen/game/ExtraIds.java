/*
 * Seven int constants covering the values 2131361792 to 2131361798, though the order of the
 * letters in their names does not follow the order of the values.
 */
package com.bralefen.game;

public final class ExtraIds {
    public static final int extraId_a = 2131361794;
    public static final int extraId_b = 2131361792;
    public static final int extraId_c = 2131361795;
    public static final int extraId_d = 2131361796;
    public static final int extraId_e = 2131361793;
    public static final int extraId_f = 2131361797;
    public static final int extraId_g = 2131361798;
}
