/*
 * Turns long presses into header or item callbacks on the pinned long-click listener, mapping
 * positions to sections as item clicks do.
 */
package com.bralefen.views.listview.pinned;

import android.view.View;
import android.widget.AdapterView;

class PinnedItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final PinnedHeaderRefreshListView listView;
	
	PinnedItemLongClickListener(PinnedHeaderRefreshListView phrlv) {
		this.listView = phrlv;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		boolean ret = false;
		
		if(this.listView.pinnedLongClickListener != null) {
            int adapterDataIdx = position - this.listView.getHeaderViewsCount();

            int section = this.listView.pinnedAdapter.getSectionForPosition(adapterDataIdx);
            int itemSection = this.listView.pinnedAdapter.getPositionInSection(adapterDataIdx);
            if(itemSection == -1) {
                this.listView.pinnedLongClickListener.onSectionHeaderLongClick(parent, view, section, id);
                
            } else {
                this.listView.pinnedLongClickListener.onSectionItemLongClick(parent, view, section, itemSection, id);
            }
            
            // The callback's boolean is unused: the press counts as handled whenever a pinned
            // listener is set, and false is returned otherwise so the list handles it.
            ret = true;
        }
		
		return ret;
	}

}
