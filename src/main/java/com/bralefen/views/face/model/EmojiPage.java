/*
 * One pager page of a group's items, plus the level the page needs.
 */
package com.bralefen.views.face.model;

import java.util.ArrayList;
import java.util.List;

public class EmojiPage {
	public int rows;
	public int columns = 0;
	public int count;
	public int kind;
	// 当前页所需等级
	public int minLevel;
	public List<EmojiItem> items = new ArrayList<EmojiItem>();

}
