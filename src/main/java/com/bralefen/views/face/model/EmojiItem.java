/*
 * One grid cell's data: image resource or path, layout type and the level needed to use it.
 */
package com.bralefen.views.face.model;

public class EmojiItem {

	/**
	 * 布局类型
	 * 0：普通表情及删除按钮
	 * 1：有等级限制的表情
	 */
	public int viewType = 0;
	
	// 图片id
	public int resId;
	public String label;
	// 图片路径
	public String path;
	public String tag;
	public int sortOrder;
	public int width;
	public int height;
	// 使用所需等级
	public int requiredLevel;
}
