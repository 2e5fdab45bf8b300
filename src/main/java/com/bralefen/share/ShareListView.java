package com.bralefen.share;

import android.content.Context;
import android.util.AttributeSet;

/** The landscape share menu: the same items, in a column. */
public class ShareListView extends ShareView {

    public ShareListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
