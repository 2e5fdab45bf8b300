/*
 * EditText that reads an emoji size from the first EMOJICON_ATTRS attribute, falling back to the
 * text size, and passes its text to EmojiManager's parse on every text change.
 */
package com.bralefen.views.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.bralefen.game.AttrStyleables;
import com.bralefen.views.face.emoji.EmojiManager;

public class EmojiconEditText extends EditText {
    private int emojiSize;

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        loadAttributes(attrs);
        init();
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(attrs);
        init();
    }

    public EmojiconEditText(Context context) {
        super(context);

        emojiSize = (int) getTextSize();

        init();
    }

    private void init() {
    }

    private void loadAttributes(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, AttrStyleables.EMOJICON_ATTRS);
        emojiSize = (int) a.getDimension(0, getTextSize());
        a.recycle();

        // Setting the current text again sends the inflated text through the text-change path once
        // the attributes have been read.
        setText(getText());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Parses getText(), the whole current editable, rather than only the changed range the
        // arguments describe.
        EmojiManager.getInstance().parse(getText());
    }

    public void setEmojiSize(int size) {
        this.emojiSize = size;
    }

}
