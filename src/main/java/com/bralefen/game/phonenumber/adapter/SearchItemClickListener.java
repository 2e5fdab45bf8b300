/*
 * Tap handler for a search result's name view. It reports the bean at the last bound position in
 * the search adapter's current list, passing 2 as the third argument, and does nothing when the
 * adapter has no listener.
 */
package com.bralefen.game.phonenumber.adapter;

import android.view.View;

import com.bralefen.game.R;

public class SearchItemClickListener implements View.OnClickListener {

	public void setPosition(int position) {
		this.position = position;
	}

	public SearchItemClickListener(PhoneNumberSearchAdapter adapter) {
		this.adapter = adapter;
		this.position = 0;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.phonenumber_listview_item_text_s) {
			if (adapter.listener != null) {
				adapter.listener.onPhoneNumberSelected(adapter.phoneNumbers.get(this.position),this.position,2);
			}
		}

	}

	private int position;
	final PhoneNumberSearchAdapter adapter;
}
