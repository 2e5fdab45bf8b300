/*
 * Builds one square grid cell by stacking a full-size image view and a check box pinned to the top
 * end corner inside a FrameLayout. Callers load pictures and wire clicks through the two getters,
 * and setState switches the selected look on or off.
 */
package com.bralefen.imagepicker.gallery;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.bralefen.game.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A square grid cell: the picture and a check box. State 0 is the camera tile, 1 a selected photo
 * and 2 any other photo.
 */
public class GalleryListItemView extends FrameLayout {
    private final SimpleDraweeView image;
    private final CheckBox checkBox;

    public GalleryListItemView(Context context, int size) {
        super(context);
        // The cell is sized with AbsListView.LayoutParams, so its parent is expected to be a
        // list-type view; width and height both equal size.
        setLayoutParams(new AbsListView.LayoutParams(size, size));
        image = new SimpleDraweeView(context);
        addView(image, new LayoutParams(size, size));
        checkBox = new CheckBox(context);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public SimpleDraweeView getImage() {
        return image;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public void setState(int state) {
        // Only state 1 checks the box and draws the selected foreground; states 0 and 2, or any
        // other number, clear both.
        checkBox.setChecked(state == 1);
        setForeground(state == 1 ? getResources().getDrawable(R.drawable.gallery_item_selected) : null);
    }
}
