/*
 * Receives taps in a sectioned list, split into taps on a section header and taps on an item
 * within a section.
 */
package com.bralefen.views.listview.pinned;

import android.view.View;
import android.widget.AdapterView;

public interface OnPinnedClickListener {

	void onSectionHeaderClick(AdapterView<?> parent, View view, int section, long id);
    
    void onSectionItemClick(AdapterView<?> parent, View view, int section, int item, long id);
}
