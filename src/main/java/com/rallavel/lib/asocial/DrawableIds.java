/*
 * Holds five int constants; as compile-time constants they are inlined into the classes that read
 * them, so changing a value means recompiling those classes.
 */
package com.rallavel.lib.asocial;

public final class DrawableIds {

	public static final int resId1 = 2130837685;

	public static final int resId2 = 2130837930;

	public static final int resId3 = 2130837931;

	public static final int resId4 = 2130837932;

	public static final int resId5 = 2130837940;
}
