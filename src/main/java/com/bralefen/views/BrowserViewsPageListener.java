/*
 * Relays ViewPager callbacks to a BrowserViewsPager, turning raw page positions into indices
 * within the given list by remainder; with 4 items, raw position 10 is reported as 2. A selection
 * goes first to pager.onPageChanged and then to the optional select listener, while scroll-state
 * changes pass through unchanged.
 */
package com.bralefen.views;

import android.support.v4.view.ViewPager;

import java.util.List;

class BrowserViewsPageListener implements ViewPager.OnPageChangeListener {
		final BrowserViewsPager pager;
		final List list;

		BrowserViewsPageListener(BrowserViewsPager pager,List list) {
			super();
			this.pager = pager;
			this.list = list;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			if (pager.pageScrollListener != null) {
				pager.pageScrollListener.onPageScrolled(arg0 % list.size(),
						arg1, arg2);
			}
		}

		@Override
		public void onPageSelected(int arg0) {
			pager.onPageChanged(arg0 % list.size());
			if(pager.pageSelectListener != null){
				pager.pageSelectListener.onPageSelected(arg0 % list.size());
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			if (pager.pageScrollStateListener != null) {
				pager.pageScrollStateListener.onPageScrollStateChanged(arg0);
			}
		}
	}
