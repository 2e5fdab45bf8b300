/*
 * Holds the index, name and code text views of one list row.
 */
package com.bralefen.game.phonenumber.adapter;

import android.widget.TextView;

public class SearchViewHolder {

	public TextView indexView; // A,B,C...
	public TextView nameView; // country name
	public TextView codeView; // +86
	
}
