/*
 * Caches a row's three text views so getView looks them up once.
 */
package com.bralefen.game.phonenumber.adapter;

import android.widget.TextView;

public class ViewHolder {

	public TextView indexView; // A,B,C...
	public TextView nameView; // country name
	public TextView codeView; // +86
	
}
