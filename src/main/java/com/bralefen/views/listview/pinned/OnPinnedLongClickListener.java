/*
 * Receives long presses on a section header or on an item within a section; each returns a
 * boolean.
 */
package com.bralefen.views.listview.pinned;

import android.view.View;
import android.widget.AdapterView;

public interface OnPinnedLongClickListener {

	boolean onSectionHeaderLongClick(AdapterView<?> parent, View view, int section, long id);
    
    boolean onSectionItemLongClick(AdapterView<?> parent, View view, int section, int item, long id);
}
