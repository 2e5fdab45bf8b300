/*
 * Click listener for a row's name view. It reports the row's bean and position to the adapter's
 * search listener, and the adapter calls setPosition on each bind so that a recycled row reports
 * the item it now shows.
 */
package com.bralefen.game.phonenumber.adapter;

import android.view.View;

import com.bralefen.game.R;
import com.bralefen.utils.LogUtils;

public class ItemClickListener implements View.OnClickListener {

	public void setPosition(int position) {
		this.position = position;
	}

	public ItemClickListener(PhoneNumberAdapter adapter) {
		this.adapter = adapter;
		this.position = 0;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.phonenumber_listview_item_text_s) {
			if (adapter.listener != null) {
				LogUtils.logDebug("qqqqqq", "position=="+this.position);
				adapter.listener.onPhoneNumberSelected(adapter.phoneNumbers.get(this.position),this.position,2);
			}
		}

	}

	private int position;
	final PhoneNumberAdapter adapter;
}
