/*
 * Callback taking a view and an item position when an item is clicked.
 */
package com.bralefen.views;

import android.view.View;

public interface ItemClickListener {
	public void onItemClick(View parent,int position);
}
