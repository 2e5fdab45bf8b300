/*
 * Integer orientation codes and the Intent extra key carrying them, which
 * ScreenUtils.setScreenOrientation maps to ActivityInfo orientations.
 */
package com.bralefen.utils;

public class ScreenOrientation {
	
	/**横屏*/
	public static final int ORIENTATION_LANDSCAPE = 0;
	
	/**竖屏*/
	public static final int ORIENTATION_PORTRAIT = 1;
	
	/**反向横屏*/
	public static final int ORIENTATION_REVERSE_LANDSCAPE = 2;
	
	/**屏幕方向字段，传递给Intent，取值如ORIENTATION_LANDSCAPE */
	public static final String SCREEN_ORIENTATION_TYPE = "screen_orientation_type";

}
