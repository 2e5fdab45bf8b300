/*
 * Horizontal RecyclerView for a row of users, with its layout manager and spacing decoration
 * installed by every constructor through init. Items run left to right unless setReverseLayout
 * flips them, and each item gets ITEM_SPACING (5dp converted to pixels) after it through
 * SpaceItemDecoration. getTotalItemsWidth estimates the width all items would need, so callers can
 * size the view themselves the way wrap_content would.
 */
package com.bralefen.views.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.bralefen.utils.ScreenUtils;

public class HorizontalUserListRecyclerView extends RecyclerView {

    public static final int ITEM_SPACING = ScreenUtils.dpToPx(5.0F);
    private  WrapContentLinearLayoutManager layoutManager;
    public HorizontalUserListRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalUserListRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalUserListRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        layoutManager = new WrapContentLinearLayoutManager(context);
        layoutManager.setOrientation(WrapContentLinearLayoutManager.HORIZONTAL);
        layoutManager.setReverseLayout(false);
        setLayoutManager(layoutManager);
        addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.HORIZONTAL, ITEM_SPACING));
    }


    public void setReverseLayout(boolean reverseLayout) {
        layoutManager.setReverseLayout(reverseLayout);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    /**
     * 自行模仿wrap_content的处理
     */
    public int getTotalItemsWidth() {
        int allChildWidth = 0;
        int childCount = getAdapter() != null ? getAdapter().getItemCount() : 0;
        if(childCount > 0) {
            // Assumes every item is as wide as the first visible one: 4 items of 100px with 10px
            // spacing give 4*100 + 3*10 = 430. The result stays 0 with no adapter, no items, or no
            // laid-out child at that position.
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            View child = layoutManager.findViewByPosition(firstVisiblePosition);
            if(child != null) {
                allChildWidth = child.getWidth() * childCount + (childCount - 1) * ITEM_SPACING;
            }
        }
        return allChildWidth;
    }
}
