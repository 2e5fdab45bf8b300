/*
 * Receives the index of the page that has just been selected.
 */
package com.bralefen.views;

public interface PageSelectListener {
	void onPageSelected(int position);
}
