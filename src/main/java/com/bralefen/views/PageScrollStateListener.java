/*
 * Receives the pager's scroll-state value whenever that state changes.
 */
package com.bralefen.views;

public interface PageScrollStateListener {
	public void onPageScrollStateChanged(int state);
}
