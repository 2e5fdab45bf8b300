/*
 * Runs on each scroll to choose the section header to pin and where to draw it. Events reach the
 * outside listener first; then the pinned header is either cleared or refreshed through
 * animateScrollBy, and visible section header rows are hidden, shown or used to push it up.
 */
package com.bralefen.views.listview.pinned;

import android.view.View;
import android.widget.AbsListView;

class PinnedScrollListener implements AbsListView.OnScrollListener {

	final PinnedHeaderRefreshListView listView;
	
	PinnedScrollListener(PinnedHeaderRefreshListView phrlv) {
		this.listView = phrlv;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(this.listView.userScrollListener2 != null) {
			this.listView.userScrollListener2.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(this.listView.userScrollListener2 != null) {
			this.listView.userScrollListener2.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		
        // Nothing is pinned with no adapter or rows, when headers are hidden, or while a list
        // header view such as the refresh header is at the top; hidden rows become visible again.
        if(this.listView.pinnedAdapter == null || this.listView.pinnedAdapter.getCount() == 0 || !this.listView.headerVisible || firstVisibleItem < this.listView.getHeaderViewsCount()) {
        	this.listView.pinnedHeader = null;
        	this.listView.headerTranslation = 0F;
            if(this.listView.headerTranslucent) {
                for(int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                    View v = this.listView.getChildAt(i - firstVisibleItem);
                    if(v != null)
                        v.setVisibility(View.VISIBLE);
                }

            }
            return;
        }
        
        int adapterDataIdx = firstVisibleItem - this.listView.getHeaderViewsCount();
        int section = this.listView.pinnedAdapter.getSectionForPosition(adapterDataIdx);
        int viewType = this.listView.pinnedAdapter.getSectionHeaderViewType(section);
        this.listView.animateScrollBy(viewType, section);
        this.listView.headerTranslation = 0F;
        for(int i = adapterDataIdx; i < adapterDataIdx + visibleItemCount; i++) {
        	if(!this.listView.pinnedAdapter.isSectionHeaderPosition(i)) continue;

        	// getChildAt counts from the first visible row, so i - adapterDataIdx is the child
        	// index.
        	View nextHeader = this.listView.getChildAt(i - adapterDataIdx);
            float headerTop = nextHeader.getTop();
            float pinnedHeaderHeight = this.listView.pinnedHeader.getMeasuredHeight();
            // At or above the top, the pinned copy covers this header, so it is hidden when
            // headerTranslucent is set.
            if(headerTop <= 0F) {
                if(this.listView.headerTranslucent) {
                    nextHeader.setVisibility(View.INVISIBLE);
                    
                }
                this.listView.invalidate();
                continue;
            }
            if(this.listView.headerTranslucent) {
                nextHeader.setVisibility(View.VISIBLE);
            }
            if(pinnedHeaderHeight >= headerTop && headerTop > 0F) {
            	// An incoming header pushes the pinned one up: pinned height 60 and a 60-high
            	// header at top 40 give -20, so their edges meet.
            	this.listView.headerTranslation = headerTop - nextHeader.getHeight();
            	this.listView.invalidate();
            }
        }
	}
}
