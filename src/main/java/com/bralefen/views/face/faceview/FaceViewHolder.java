/*
 * Holds one grid cell's icon, container and badge views for reuse.
 */
package com.bralefen.views.face.faceview;

import android.view.View;
import android.widget.ImageView;

public class FaceViewHolder {

	public ImageView icon;
	// 表情跟按钮的layout
	public View container;
	public ImageView vipBadge;
}
