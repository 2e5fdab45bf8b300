/*
 * Holds two int constants, each equal to the number spelled in its own name.
 */
package com.bralefen.game;

public final class DimenIds {

  public static final int dimen_2131099648 = 2131099648;
  public static final int dimen_2131099649 = 2131099649;
}
