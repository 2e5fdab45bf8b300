/*
 * Holds eleven int constants, resId1 to resId11, declared in ascending order of value. As
 * compile-time constants they are inlined into every class that reads them, so any change of value
 * needs those classes recompiled.
 */
package com.rallavel.lib.asocial;

public final class LayoutIds {

	public static final int resId1 = 2131492899;

	public static final int resId2 = 2131492900;

	public static final int resId3 = 2131492954;

	public static final int resId4 = 2131492978;

	public static final int resId5 = 2131493003;

	public static final int resId6 = 2131493004;

	public static final int resId7 = 2131493031;

	public static final int resId8 = 2131493068;

	public static final int resId9 = 2131493107;

	public static final int resId10 = 2131493111;

	public static final int resId11 = 2131493128;
}
