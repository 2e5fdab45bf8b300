/*
 * A pager over ready-made views. setViews stores the views and the loop flag, then installs an
 * adapter and a page listener, both built with this pager. The package-private fields hold what
 * those helpers are given, and onPageChanged records the index that getCurrentIndex reports.
 */
package com.bralefen.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Pager over a list of ready-made views; with infiniteLoop the pages repeat without end. The
 * listeners get positions reduced to the view index.
 */
public class BrowserViewsPager extends ViewPager {
	List<View> views;
	boolean infiniteLoop = false;
	PageScrollListener pageScrollListener;
	PageSelectListener pageSelectListener;
	PageScrollStateListener pageScrollStateListener;
	/**
	 * Stays 0 until onPageChanged is called.
	 */
	private int currentIndex = 0;

	public BrowserViewsPager(Context context) {
		super(context);
	}

	public BrowserViewsPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViews(List<View> views, boolean infiniteLoop) {
		this.views = views;
		this.infiniteLoop = infiniteLoop;
		// The views and loop flag are assigned before the adapter and listener are made, since
		// both are handed this pager.
		setAdapter(new BrowserViewsAdapter(this));
		setOnPageChangeListener(new BrowserViewsPageListener(this, views));
	}

	public void setPageScrollListener(PageScrollListener listener) {
		this.pageScrollListener = listener;
	}

	public void setPageSelectListener(PageSelectListener listener) {
		this.pageSelectListener = listener;
	}

	public void setPageScrollStateListener(PageScrollStateListener listener) {
		this.pageScrollStateListener = listener;
	}

	/**
	 * Only stores the index. Nothing here checks it against the size of views.
	 */
	void onPageChanged(int index) {
		currentIndex = index;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}
}
