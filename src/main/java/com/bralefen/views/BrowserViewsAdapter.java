/*
 * Feeds a BrowserViewsPager's shared views list into its ViewPager, reusing the same View objects
 * as pages. In infinite-loop mode it reports Integer.MAX_VALUE pages, so scrolling never reaches
 * an end.
 */
package com.bralefen.views;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

 class BrowserViewsAdapter extends PagerAdapter {
		final BrowserViewsPager pager;

		BrowserViewsAdapter(BrowserViewsPager pager) {
			super();
			this.pager = pager;
		}

		@Override
		public int getCount() {
			return pager.views != null ? (pager.infiniteLoop ? Integer.MAX_VALUE
					: pager.views.size()) : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == (View) arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewGroup) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// For example, 3 views and position 7 give index 1.
			int index = position % pager.views.size();
			// A view may have only one parent, so when every list view is already attached, the
			// one for this index is detached before it is added again.
			if(container.getChildCount() == pager.views.size()){
				container.removeView(pager.views.get(index));
			}
			try{
				container.addView(pager.views.get(index),
						 0);
			}catch (IllegalStateException e) {
				container.removeView(pager.views.get(index));
				container.addView(pager.views.get(index),
						 0);
			}
			
			return pager.views.get(index);

		}
	}
