/*
 * Receives selection changes in a sectioned list, reported on a section header or on an item
 * within its section.
 */
package com.bralefen.views.listview.pinned;

import android.view.View;
import android.widget.AdapterView;

public interface OnPinnedSelectedListener {

	void onSectionHeaderSelected(AdapterView<?> parent, View view, int section, long id);
    
	void onSectionItemSelected(AdapterView<?> parent, View view, int section, int item, long id);
    
}
