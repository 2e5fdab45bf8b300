/*
 * Holds seven int constants whose declaration order does not follow their values; for example,
 * resId2 is smaller than resId1. Like the other holders, they are compile-time constants inlined
 * into the classes that read them.
 */
package com.rallavel.lib.asocial;

public final class ViewIds {

	public static final int resId1 = 2131558581;

	public static final int resId2 = 2131558490;

	public static final int resId3 = 2131558583;

	public static final int resId4 = 2131558489;

	public static final int resId5 = 2131558491;

	public static final int resId6 = 2131558580;

	public static final int resId7 = 2131558582;
}
