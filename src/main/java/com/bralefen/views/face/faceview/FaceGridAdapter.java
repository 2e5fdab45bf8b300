/*
 * Supplies the cells of one emoji or gift grid page from a list of EmojiItem. The first time a
 * cell is needed, getView inflates it, sizes its icon and container from EmojiManager's static
 * face or gift sizes according to the item's viewType, and keeps the found views in a
 * FaceViewHolder tag so reused cells skip the lookups. Every call then rebinds the image: the
 * delete resource, a cached bitmap or the item's resource id. For level-limited items it also
 * compares requiredLevel with the current user level.
 */
package com.bralefen.views.face.faceview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralefen.game.R;
import com.bralefen.user.UserPrefs;
import com.bralefen.views.face.emoji.EmojiBitmapCache;
import com.bralefen.views.face.emoji.EmojiManager;
import com.bralefen.views.face.model.EmojiItem;

import java.util.List;

public class FaceGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<EmojiItem> items;
	public int iconSize;
	/**
	 * Fixed at construction from items.size(), so items later added to or removed from the list
	 * are not reflected in getCount.
	 */
	public int count = 0;
	private Context context = null;
	/**
	 * Shared across getView calls; each call reassigns it, to a new holder or to the recycled
	 * view's tag, before using it.
	 */
	private FaceViewHolder holder = null;

	public FaceGridAdapter(Context context, List<EmojiItem> items,
			int iconSize) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.iconSize = iconSize;
		this.count = items.size();
		this.context = context;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public synchronized int getItemViewType(int position) {
		if (items.size() > position) {
			return items.get(position).viewType;
		} else {
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		final EmojiItem item = items.get(position);
		final int viewType = getItemViewType(position);
		// Only a freshly inflated cell gets its sizes set; a recycled view already carries the
		// sizes for its type, because views are recycled per type.
		if (convertView == null) {
			if (viewType == 0) {
				holder = new FaceViewHolder();
				convertView = inflater.inflate(R.layout.item_face, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.face_imageview);
				holder.container = convertView
						.findViewById(R.id.face_layout);
				holder.vipBadge = (ImageView) convertView
						.findViewById(R.id.face_imageview_vip);
				
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.icon
						.getLayoutParams();
				layoutParams.width = EmojiManager.faceIconSize;
				layoutParams.height = EmojiManager.faceIconSize;
				holder.icon.setLayoutParams(layoutParams);
				
				RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) holder.container
						.getLayoutParams();
				containerParams.width = EmojiManager.faceLayoutSize;
				containerParams.height = EmojiManager.faceLayoutSize;
				holder.container.setLayoutParams(containerParams);
				convertView.setTag(holder);
			} else if (viewType == 1) {
				holder = new FaceViewHolder();
				convertView = inflater.inflate(R.layout.item_face, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.face_imageview);
				holder.container = convertView
						.findViewById(R.id.face_layout);
				holder.vipBadge = (ImageView) convertView
						.findViewById(R.id.face_imageview_vip);
				
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.icon
						.getLayoutParams();
				layoutParams.width = EmojiManager.giftIconWidth;
				layoutParams.height = EmojiManager.giftIconHeight;
				holder.icon.setLayoutParams(layoutParams);
				
				RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) holder.container
						.getLayoutParams();
				containerParams.width = EmojiManager.giftLayoutWidth;
				containerParams.height = EmojiManager.giftLayoutHeight;
				holder.container.setLayoutParams(containerParams);
				convertView.setTag(holder);
			}
		} else {
			holder = (FaceViewHolder) convertView.getTag();
		}
		// Visible state is rebound on every call, since a recycled cell still shows the previous
		// item's image and badge.
		if (viewType == 0) {
			holder.vipBadge.setVisibility(View.GONE);
			// The delete button always uses its resource, and an empty or null path clears the
			// image. Otherwise the cached bitmap for the path is used, with resId as the fallback
			// when the cache has none.
			if (item.resId == R.drawable.delete_button) {
				holder.icon.setImageResource(item.resId);
			} else if (TextUtils.isEmpty(item.path)) {
				holder.icon.setImageDrawable(null);
			} else {
				holder.icon.setTag(item);
				if (EmojiBitmapCache
						.getBitmap(item.path) != null) {
					holder.icon.setImageBitmap(EmojiBitmapCache
							.getBitmap(item.path));
				} else {
					holder.icon.setImageResource(item.resId);
				}
			}
		} else if (viewType == 1) {
			// The level is read at bind time. For example, requiredLevel 3 with user level 5 shows
			// the item at full opacity with no badge, while user level 2 shows the badge and dims
			// a path-backed image to 0.4.
			if (item.requiredLevel <= UserPrefs.getLevel()) {
				holder.vipBadge.setVisibility(View.GONE);
				holder.icon.setAlpha(1f);
				if (item.resId == R.drawable.delete_button) {
					holder.icon.setImageResource(item.resId);
				} else if (TextUtils.isEmpty(item.path)) {
					holder.icon.setImageDrawable(null);
				} else {
					holder.icon.setTag(item);
					if (EmojiBitmapCache
							.getBitmap(item.path) != null) {
						holder.icon.setImageBitmap(EmojiBitmapCache
								.getBitmap(item.path));
					} else {
						holder.icon.setImageResource(item.resId);
					}
				}
			} else {
				holder.vipBadge.setVisibility(View.VISIBLE);
				if (item.resId == R.drawable.delete_button) {
					holder.icon.setImageResource(item.resId);
				} else if (TextUtils.isEmpty(item.path)) {
					holder.icon.setImageDrawable(null);
				} else {
					holder.icon.setTag(item);
					if (EmojiBitmapCache
							.getBitmap(item.path) != null) {
						holder.icon.setImageBitmap(EmojiBitmapCache
								.getBitmap(item.path));
					} else {
						holder.icon.setImageResource(item.resId);
					}
					holder.icon.setAlpha(0.4f);
				}
			}
		}
		return convertView;
	}

}
