/*
 * Toggles the adapter's single selection when a photo cell's check box is tapped, using the
 * position GalleryAdapter stored as the view's tag, then redraws the grid.
 */
package com.bralefen.imagepicker.gallery;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final GalleryAdapter adapter;

    ItemClickListener(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Tapping the selected cell again clears the selection to -1; tapping another moves it
        // there.
        if (tag != null && tag instanceof Integer) {
            int position = (int) tag;
            if (adapter.selectedPosition == position) {
                adapter.selectedPosition = -1;
            } else {
                adapter.selectedPosition = position;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
