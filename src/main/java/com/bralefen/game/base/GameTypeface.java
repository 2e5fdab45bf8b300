package com.bralefen.game.base;

import android.app.Activity;
import android.graphics.Typeface;

import com.bralefen.utils.ScreenUtils;

import java.io.File;

/**
 * The typeface of the level numbers, where the font files live, and the status bar height.
 */
public class GameTypeface {
    private static final String FONT_DIR = "fonts";
    private static Typeface typeface;

    /** The level-number typeface: the bold default, made once. */
    public static Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        }
        return typeface;
    }

    /** The path of the named font file under the app's files dir. */
    public static String resolveFont(String name) {
        return new File(new File(BaseApplication.getContext().getFilesDir(), FONT_DIR), name).getAbsolutePath();
    }

    public static int getStatusBarHeight(Activity activity) {
        return ScreenUtils.getStatusBarHeight(activity);
    }
}
