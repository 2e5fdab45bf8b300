package com.bralefen.views;

/**
 * Used by TopBarView.setBarStyle: DEFAULT applies layer_color_1 and TRANSPARENT clears the
 * background.
 */
public enum BarStyle {
    DEFAULT, //不透明
    TRANSPARENT; //完全透明
}
