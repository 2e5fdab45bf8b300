/*
 * Derives gift-panel sizes in pixels, partly from dimension resources and partly from the screen
 * width split into five columns, so the width-based values change with orientation. The total
 * bottom height adds the bar height, the top padding and a padding that is itself twice the item
 * inner width.
 */
package com.bralefen.utils;

import android.content.Context;

import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;

/**
 * 礼物面板，大小尺寸布局相关信息
 */
public class GiftLayoutUtils {
    public static int getBottomBarLandWidth() {
        Context context = BaseApplication.getContext();
        // getDimensionPixelOffset truncates to an int, while the other resource getters use
        // getDimensionPixelSize, which rounds and keeps any nonzero size at least one pixel.
        return context.getResources().getDimensionPixelOffset(R.dimen.gift_bottom_bar_land_width);
    }

    /**
     * 礼物面板下面部分的总高度
     * @return
     */
    public static int getBottomTotalHeight() {
        return getBottomBarHeight() + getHorizontalPadding() + getTopPaddingHeight();
    }

    /**
     * 礼物面板横向padding的高度
     * @return
     */
    public static int getHorizontalPadding() {
       return getItemInnerWidth() *2;
    }

    /**
     * 礼物面板item的宽度
     * @return
     */
    public static int getItemInnerWidth() {
        // Multiplying before dividing keeps precision: a 1080px width gives a column of 216, then
        // 216*5/4 = 270, minus 5dp (15px at density 3) = 255.
        return getColumnWidth() * 5/4 - ScreenUtils.dpToPx(5f);
    }

    public static int getColumnWidth() {
        Context context = BaseApplication.getContext();
        return context.getResources().getDisplayMetrics().widthPixels / 5;
    }

    public static int getBottomBarHeight() {
        Context context = BaseApplication.getContext();
        return context.getResources().getDimensionPixelSize(R.dimen.gift_bottom_bar_height);
    }

    public static int getTopPaddingHeight() {
        Context context = BaseApplication.getContext();
        return context.getResources().getDimensionPixelSize(R.dimen.gift_top_padding_height);
    }

    public static int getIndicatorHeight() {
        Context context = BaseApplication.getContext();
        return context.getResources().getDimensionPixelSize(R.dimen.gift_indicator_height);
    }

    public static int getIndicatorMarginTop() {
        Context context = BaseApplication.getContext();
        return context.getResources().getDimensionPixelSize(R.dimen.gift_indicator_margin_top);
    }

    public static int getIndicatorSpacing() {
        return ScreenUtils.dpToPx(2f);
    }

    /**
     * 礼物面板item的高度
     * @return
     */
    public static int getItemHeight() {
        return getColumnWidth() * 2 / 3;
    }
}
