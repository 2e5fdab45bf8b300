/*
 * Holds the icon and label views of one share item view, so they are looked up once and then
 * reused.
 */
package com.bralefen.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralefen.game.R;

class ShareItemHolder {
	ImageView icon;
	TextView label;
	public ShareItemHolder(View view) {
		icon = (ImageView) view.findViewById(R.id.share_view_item_img);
		label = (TextView) view.findViewById(R.id.share_view_item_txt);
	}
}
