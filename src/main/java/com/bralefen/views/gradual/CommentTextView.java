package com.bralefen.views.gradual;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text of one chat row (names, emoji and message, as spanned text). */
public class CommentTextView extends TextView {

    public CommentTextView(Context context) {
        super(context);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
