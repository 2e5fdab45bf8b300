/*
 * Backs the region list with PhoneNumberBean rows, each showing an optional index header, a name
 * and a code. setData copies the given list into the adapter's own phoneNumbers and refreshes the
 * view. getView binds a new or recycled row and gives its name view an ItemClickListener. When
 * tapped, that listener reads phoneNumbers and listener back from this adapter.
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

public class PhoneNumberAdapter extends BaseAdapter {

	ArrayList<PhoneNumberBean> phoneNumbers = new ArrayList<PhoneNumberBean>();
	PhoneNumberSearchListener listener = null;

	public PhoneNumberAdapter(Context context, PhoneNumberSearchListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * A null or empty list is ignored, so the rows already shown stay. Using clear then addAll
	 * keeps the same list instance, which ItemClickListener reads at click time.
	 */
	public void setData(ArrayList<PhoneNumberBean> songsWithSeperator ) {
		if (songsWithSeperator == null || songsWithSeperator.size() == 0) {
			return;
		}
		if (this.phoneNumbers == null) {
			this.phoneNumbers = new ArrayList<PhoneNumberBean>();
		}
		this.phoneNumbers.clear();
		this.phoneNumbers.addAll(songsWithSeperator);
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
		// Each inflated row gets one ItemClickListener, stored as a tag keyed by the name view's
		// id next to the holder. A recycled row gets the same listener back instead of allocating
		// another.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LinearLayout.inflate(context,
					R.layout.phonenumber_listview_item, null);
			holder.indexView = (TextView) convertView
					.findViewById(R.id.phonenumber_listview_item_text_catetory);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.phonenumber_listview_item_text_s);

			itemListener = new ItemClickListener(this);
			holder.codeView = (TextView) convertView
					.findViewById(R.id.phonenumber_listview_item_text_code);
			convertView.setTag(holder);
			convertView.setTag(R.id.phonenumber_listview_item_text_s,
					itemListener);
		} else {
			holder = (ViewHolder) convertView.getTag();
			itemListener = (ItemClickListener) convertView
					.getTag(R.id.phonenumber_listview_item_text_s);
		}
		// The position must be reset on every bind, since a recycled row now shows a different
		// item.
		if (itemListener != null) {
			itemListener.setPosition(position);
			holder.nameView.setOnClickListener(itemListener);
		}

		PhoneNumberBean song = phoneNumbers.get(position);

		if (song.isShowPY) {
			holder.indexView.setVisibility(View.VISIBLE);
		} else {
			holder.indexView.setVisibility(View.GONE);
		}
		// A star initial is shown as a fixed label instead of the raw symbol.
		if ("☆".equals(song.initial)) {
			holder.indexView.setText("常用");
		}else {
			holder.indexView.setText(song.initial);
		}

		holder.nameView.setText(song.zh);
		holder.codeView.setText(song.codes);
		return convertView;
	}

	private Context context;
	private ViewHolder holder;
	private ItemClickListener itemListener;
}
