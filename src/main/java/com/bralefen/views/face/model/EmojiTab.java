package com.bralefen.views.face.model;

/**
 * One tab of the panel: its icon, the page shown first and the page count of the tab, the range
 * of pager pages it covers (both inclusive) and its position among the tab icons.
 */
public class EmojiTab {
	public int iconResId;
	public int pageIndex;
	public int pageCount;
	public int startPage;
	public int endPage;
	public int tabIndex;
}
