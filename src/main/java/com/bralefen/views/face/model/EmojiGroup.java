/*
 * One emoji or gift group: its grid type, icon size, column count and pages.
 */
package com.bralefen.views.face.model;

import java.util.ArrayList;
import java.util.List;

public class EmojiGroup {
	
	// 0：GridView，1：GifGridView
	public int type = 0;
	// 图标大小
	public int iconSize;
	// 列数
	public int columnCount;
	public int rowCount;
	// 页面列表
	public List<EmojiPage> pages = new ArrayList<EmojiPage>();
	
}
