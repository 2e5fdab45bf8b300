/*
 * Holds a single int constant, integerId_a, for other code to reference by name.
 */
package com.bralefen.game;

public final class IntegerIds {
    public static final int integerId_a = 2131034112;
}
