/*
 * Five int constants, each equal to the number in its name and together covering 2131427328 to
 * 2131427332 once; declaration order differs from numeric order, which Java ignores for constants.
 */
package com.bralefen.game;

public final class MenuIds {

  public static final int menu_2131427329 = 2131427329;
  public static final int menu_2131427330 = 2131427330;
  public static final int menu_2131427328 = 2131427328;
  public static final int menu_2131427331 = 2131427331;
  public static final int menu_2131427332 = 2131427332;
}
