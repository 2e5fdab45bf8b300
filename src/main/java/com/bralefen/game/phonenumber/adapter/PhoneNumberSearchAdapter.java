/*
 * Binds search results with the same row logic as the main list adapter, but uses the search row
 * layout and SearchItemClickListener. That listener reads phoneNumbers and listener back from this
 * adapter. Unlike the main adapter, it shows initial exactly as given and offers clear to drop
 * every result.
 */
package com.bralefen.game.phonenumber.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralefen.game.R;
import com.bralefen.game.phonenumber.PhoneNumberSearchListener;
import com.bralefen.game.phonenumber.model.PhoneNumberBean;

import java.util.ArrayList;

public class PhoneNumberSearchAdapter extends BaseAdapter {

	ArrayList<PhoneNumberBean> phoneNumbers = new ArrayList<PhoneNumberBean>();
	PhoneNumberSearchListener listener = null;

	public PhoneNumberSearchAdapter(Context context, PhoneNumberSearchListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Only null is ignored here. An empty list clears the rows, so a search with no matches
	 * empties the list, whereas the main adapter would keep its old rows.
	 */
	public void setData(ArrayList<PhoneNumberBean> songsWithSeperator ) {
		if (songsWithSeperator == null ) {
			return;
		}
		if (this.phoneNumbers == null) {
			this.phoneNumbers = new ArrayList<PhoneNumberBean>();
		}
		this.phoneNumbers.clear();
		this.phoneNumbers.addAll(songsWithSeperator);
		notifyDataSetChanged();
	}

	public void clear(){
		this.phoneNumbers.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return phoneNumbers == null ? 0 : phoneNumbers.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row inflates the layout and caches its three text views in a ViewHolder. Its
		// listener is stored as a tag keyed by the name view's id. A recycled row gets both tags
		// back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LinearLayout.inflate(context,
					R.layout.phonenumberserach_listview_item, null);
			holder.indexView = (TextView) convertView
					.findViewById(R.id.phonenumber_listview_item_text_catetory);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.phonenumber_listview_item_text_s);

			itemListener = new SearchItemClickListener(this);
			holder.codeView = (TextView) convertView
					.findViewById(R.id.phonenumber_listview_item_text_code);
			convertView.setTag(holder);
			convertView.setTag(R.id.phonenumber_listview_item_text_s,
					itemListener);
		} else {
			holder = (ViewHolder) convertView.getTag();
			itemListener = (SearchItemClickListener) convertView
					.getTag(R.id.phonenumber_listview_item_text_s);
		}
		// Rebinding the position each time ties a tap on a reused row to the item it now shows.
		// For example, a row first bound at 0 and reused at 12 reports 12.
		if (itemListener != null) {
			itemListener.setPosition(position);
			holder.nameView.setOnClickListener(itemListener);
		}

		PhoneNumberBean song = phoneNumbers.get(position);

		// The index header is shown only on beans flagged isShowPY.
		if (song.isShowPY) {
			holder.indexView.setVisibility(View.VISIBLE);
		} else {
			holder.indexView.setVisibility(View.GONE);
		}

		holder.indexView.setText(song.initial);
		holder.nameView.setText(song.zh);
		holder.codeView.setText(song.codes);
		return convertView;
	}

	private Context context;
	private ViewHolder holder;
	private SearchItemClickListener itemListener;
}
