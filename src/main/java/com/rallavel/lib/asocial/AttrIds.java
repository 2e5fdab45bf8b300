/*
 * Holds two int constants; as compile-time constants, their values are copied into any class that
 * reads them.
 */
package com.rallavel.lib.asocial;

public final class AttrIds {

	public static final int resId1 = 2130903065;

	public static final int resId2 = 2130903077;
}
