/*
 * Binds a list of AuchorBean users to rows showing avatar, verified name, description and level,
 * plus one action button. The button's text and click target both follow fieldControlType. Clicks
 * call back into SearchFieldControlActivity, whose callbacks change the bean and call updateList,
 * and the new state shows on the next bind.
 */
package com.bralefen.user.manage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bralefen.bean.AuchorBean;
import com.bralefen.game.R;
import com.bralefen.image.FrescoImageLoader;
import com.bralefen.views.RoundedImageView;
import com.bralefen.views.TextViewWithNumberFont;
import com.bralefen.views.user.UserLevelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表：场控（fieldControlType 为 "0"）显示“取消场控”，其他人显示“设为场控”
 */
public class SearchResultAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private final SearchFieldControlActivity activity;
	private List<AuchorBean> items = new ArrayList<AuchorBean>();

	public SearchResultAdapter(Context context, SearchFieldControlActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<AuchorBean> beans) {
		// The list is copied, so later changes to the caller's list do not reach the adapter until
		// setData is called again.
		items = new ArrayList<AuchorBean>(beans);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with a user when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused. Every view below, including the click listener, is set again on each
		// bind, so a recycled row shows nothing from its last user.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_fieldadapter_item, parent, false);
		}
		final AuchorBean bean = items.get(position);
		RoundedImageView avatarView = (RoundedImageView) convertView.findViewById(R.id.img_header);
		TextViewWithNumberFont nameView = (TextViewWithNumberFont) convertView.findViewById(R.id.tv_name);
		UserLevelView levelView = (UserLevelView) convertView.findViewById(R.id.fans_list_item_level);
		TextViewWithNumberFont desView = (TextViewWithNumberFont) convertView.findViewById(R.id.tv_des);
		TextViewWithNumberFont actionView = (TextViewWithNumberFont) convertView.findViewById(R.id.add_filedcontrol);

		FrescoImageLoader.getInstance().displayUri(avatarView, bean.avatar);
		nameView.setText(bean.getVerifiedName());
		String desc = bean.getVerifiedDes();
		desView.setText(desc);
		// An empty description is hidden with GONE, so it takes no space in the row.
		desView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
		levelView.setLevelWithOfficial(bean.level, bean.isOfficial());

		// Example: type "0" shows "取消场控" and a click calls cancelFieldControl; null or any other
		// value shows "设为场控" and calls addFieldControl. The flag is fixed when the row is bound.
		final boolean isControl = "0".equals(bean.fieldControlType);
		actionView.setText(isControl ? "取消场控" : "设为场控");
		actionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isControl) {
					activity.cancelFieldControl(bean);
				} else {
					activity.addFieldControl(bean);
				}
			}
		});
		return convertView;
	}
}
