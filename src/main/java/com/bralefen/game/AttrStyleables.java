package com.bralefen.game;

/**
 * The attribute sets the custom views read with obtainStyledAttributes; each index follows the
 * order of its declare-styleable in res/values/attrs_views.xml.
 */
public final class AttrStyleables {
    /** emoji size, style, limit */
    public static final int[] EMOJICON_ATTRS = R.styleable.Emojicon;
    /** radius, border width, border color */
    public static final int[] GOLD_BORDER_ROUNDED_VIEW = R.styleable.GoldBorderRoundedView;
    /** width, selected color, text color, mode */
    public static final int[] TouchIndexView = R.styleable.TouchIndexView;
    /** style */
    public static final int[] LevelView = R.styleable.LevelView;

    private AttrStyleables() {
    }
}
