/*
 * Turns list item clicks into header or item callbacks on the view's pinned click listener,
 * mapping each list position to a section and an index within it.
 */
package com.bralefen.views.listview.pinned;

import android.view.View;
import android.widget.AdapterView;

class PinnedItemClickListener implements AdapterView.OnItemClickListener {

	final PinnedHeaderRefreshListView listView;
	
	PinnedItemClickListener(PinnedHeaderRefreshListView phrlv) {
		this.listView = phrlv;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(this.listView.pinnedClickListener != null) {
            // Removes list header views: with sizes [2,3] and one header view, position 5 is index
            // 4, section 1, item 0; index 3 gives -1, a header.
            int adapterDataIdx = position - this.listView.getHeaderViewsCount();

            int section = this.listView.pinnedAdapter.getSectionForPosition(adapterDataIdx);
            int itemSection = this.listView.pinnedAdapter.getPositionInSection(adapterDataIdx);
            if(itemSection == -1) {
                this.listView.pinnedClickListener.onSectionHeaderClick(parent, view, section, id);
                
            } else {
                this.listView.pinnedClickListener.onSectionItemClick(parent, view, section, itemSection, id);
            }
        }
	}

}
