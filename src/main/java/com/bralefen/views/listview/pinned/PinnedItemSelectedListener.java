/*
 * Turns item selection into header or item callbacks on the pinned selected listener, after
 * subtracting the list's header views from the position.
 */
package com.bralefen.views.listview.pinned;

import android.view.View;
import android.widget.AdapterView;

class PinnedItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final PinnedHeaderRefreshListView listView;
	
	PinnedItemSelectedListener(PinnedHeaderRefreshListView phrlv) {
		this.listView = phrlv;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(this.listView.pinnedSelectedListener != null) {
            int adapterDataIdx = position - this.listView.getHeaderViewsCount();

            int section = this.listView.pinnedAdapter.getSectionForPosition(adapterDataIdx);
            int itemSection = this.listView.pinnedAdapter.getPositionInSection(adapterDataIdx);
            // An index of -1 within the section marks that section's own header row.
            if(itemSection == -1) {
                this.listView.pinnedSelectedListener.onSectionHeaderSelected(parent, view, section, id);
            } else {
                this.listView.pinnedSelectedListener.onSectionItemSelected(parent, view, section, itemSection, id);
            }
        }
	}

	/**
	 * Loss of selection is not reported, since the pinned listener has no such callback.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
