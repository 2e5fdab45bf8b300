/*
 * Shared static values: two integer codes and a mutable key string.
 */
package com.bralefen.info;

public class AppConstants {
    public static final int CODE_ONE = 2001;
    public static final int CODE_TWO = 3001;
	
	//**************** string constant *****************//
	public static String ENCODED_KEY = "YOUR_ENCODED_KEY";
}
