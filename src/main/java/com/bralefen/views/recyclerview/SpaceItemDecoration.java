/*
 * Adds a fixed gap after each item: below it when orientation is VERTICAL, to its right otherwise,
 * so any value other than 1 is treated as horizontal.
 */
package com.bralefen.views.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int orientation;
    private int spacing;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public int getSpacing() {
        return spacing;
    }

    public SpaceItemDecoration(int orientation, int spacing) {
        this.orientation = orientation;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, spacing);
        } else {
            outRect.set(0, 0, spacing, 0);
        }

    }
}
