/*
 * Backs the list of users who hold the control role. Each row shows an avatar, name, level and
 * description. Each row's revoke button opens a shared confirmation dialog, and its confirm action
 * calls back into the owning FieldControlView. The items list is public: the revoke callback edits
 * it directly and then calls notifyDataSetChanged.
 */
package com.bralefen.user.manage;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bralefen.bean.AuchorBean;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.image.FrescoImageLoader;
import com.bralefen.user.UserPrefs;
import com.bralefen.user.dialog.AccountTipDialog;
import com.bralefen.user.dialog.AccountTipState;
import com.bralefen.utils.ScreenUtils;
import com.bralefen.views.RoundedImageView;
import com.bralefen.views.TextViewWithNumberFont;
import com.bralefen.views.user.UserLevelView;

import java.util.ArrayList;
import java.util.List;

public class FieldControlAdapter extends BaseAdapter {
  private Activity activity;
  private LayoutInflater inflater = null;
  /**
   * Rows shown, in order. Read by getCount and getBean, and pruned in place by
   * CancelControlCallback.
   */
  public List<AuchorBean> items = new ArrayList<AuchorBean>();
  private UserPrefs user;
  private int contentWidth;
  private int descWidth;
  final FieldControlView view;
  
  public FieldControlAdapter(FieldControlView view,Activity activity) {
	 this.view = view;
     this.activity = activity;
     inflater = LayoutInflater.from(activity.getApplicationContext());
     // Maximum widths for the name and description text are the screen width minus 220dp and minus
     // 120dp. Example: a 1080px screen at density 3 gives 1080-660=420px and 1080-360=720px.
     // getView ignores a result that is not positive.
     contentWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(220.0F);
     descWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(120.0F);
  }
  
	/**
	 * Copies the beans into its own list instead of keeping the caller's list, so later edits to
	 * the caller's list do not reach the adapter.
	 */
	public void setData(List<AuchorBean> beans){
		items.clear();
		items.addAll(beans);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	public AuchorBean getBean(int position) {
		// Returns null for an out-of-range position instead of throwing.
		return (position < 0 || position >= items.size()) ? null : items.get(position);
	}
	
	@Override
	public Object getItem(int arg0) {
		return getBean(arg0);
	}			

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		getItemViewType(position);
		FieldControlViewHolder viewHolder;
		// Inflation, view lookups, widths and text colour happen once per new row. Recycled rows
		// reuse the holder stored as the tag and are only rebound below.
		if (convertView == null) {
		  viewHolder = new FieldControlViewHolder(this);
	      convertView = inflater.inflate(R.layout.view_fieldadapter_item, null);
	      viewHolder.contentLayout = convertView.findViewById(R.id.layout_content);
	      viewHolder.avatarView = (RoundedImageView) convertView.findViewById(R.id.img_header);
	      viewHolder.nameView = (TextViewWithNumberFont) convertView.findViewById(R.id.tv_name);
	      viewHolder.levelView = (UserLevelView) convertView.findViewById(R.id.fans_list_item_level);
	      viewHolder.addView = (TextViewWithNumberFont) convertView.findViewById(R.id.add_filedcontrol);
	      viewHolder.desView = (TextViewWithNumberFont) convertView.findViewById(R.id.tv_des);
	      if (contentWidth > 0) {
	        viewHolder.nameView.setMaxWidth(contentWidth);
	      }
	      if (descWidth > 0) {
	        viewHolder.desView.setMaxWidth(descWidth);
	      }
	      ViewGroup.LayoutParams params = viewHolder.addView.getLayoutParams();
	      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
	      viewHolder.addView.setLayoutParams(params);
	      viewHolder.addView.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.text_pink_bingbing));
	      convertView.setTag(viewHolder);
		} else {
		  viewHolder = (FieldControlViewHolder) convertView.getTag();
		}
		bindView(viewHolder, getBean(position), position);
		return convertView;
	}
	
	private void bindView(FieldControlViewHolder viewHolder, final AuchorBean bean, final int position) {
			FrescoImageLoader.getInstance().displayUri(viewHolder.avatarView, bean.avatar);
			viewHolder.avatarView.setBitmapIds(bean.getVerifiedType(), bean.getTuHaoMedal());
			viewHolder.nameView.setText(bean.getVerifiedName());
			
			String desc = bean.getVerifiedDes();
			viewHolder.desView.setText(desc);
			if (TextUtils.isEmpty(desc)) {
		          viewHolder.desView.setVisibility(View.GONE);
			} else {
			    viewHolder.desView.setVisibility(View.VISIBLE);
			}
			viewHolder.levelView.setLevelWithOfficial(bean.level, bean.isOfficial());
			// A new listener on each bind keeps the button tied to the bean now shown, since
			// recycled rows move between positions.
			viewHolder.addView.setOnClickListener(new CancelControlClickListener(this,bean));
	}
	
	/**
	 * Created on first use and reused for every later confirmation.
	 */
	AccountTipDialog dialog;
	
	void showCancelDialog(final String uid) {
		if (dialog == null) {
			dialog = new AccountTipDialog(activity);
		}
		dialog.show(AccountTipState.CancelConfirm, "确定取消此人的场控权限？", "", new CancelConfirmListener(this,uid));
	}
}
