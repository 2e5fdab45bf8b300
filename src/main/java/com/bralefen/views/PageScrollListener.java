/*
 * Receives page scroll progress: position, fractional offset and offset in pixels.
 */
package com.bralefen.views;

public interface PageScrollListener {
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
