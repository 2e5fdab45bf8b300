/*
 * Serves a fixed list of prebuilt grids to a ViewPager: page i is grid i. A grid is added to the
 * container when shown and removed when the page is dropped, so each grid is reused rather than
 * rebuilt.
 */
package com.bralefen.views.face.faceadapterview.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Pager adapter over ready-made grids, one page each.
 */
public class ViewPagerAdapter extends PagerAdapter {
	private final ArrayList<GridView> pageViews;

	public ViewPagerAdapter(ArrayList<GridView> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object returned by instantiateItem is the view itself, so identity is the test.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GridView page = pageViews.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
