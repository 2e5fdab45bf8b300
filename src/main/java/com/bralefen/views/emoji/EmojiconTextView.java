/*
 * TextView that sends every text it is given through EmojiManager's parse before display, so what
 * appears is whatever parse returns. It also stores emoji size, style, limit, padding and vertical
 * offset. The first three are read from EMOJICON_ATTRS when attributes are supplied.
 */
package com.bralefen.views.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bralefen.game.AttrStyleables;
import com.bralefen.views.face.emoji.EmojiManager;

public class EmojiconTextView extends TextView {
    private int emojiStyle = 0;
    private int emojiSize;
    private int emojiLimit = -1;
    private int emojiPadding = 0;
    private int verticalOffset = 0;

    public int getEmojiPadding() {
        return emojiPadding;
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        loadAttributes(attrs);
        init();
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(attrs);
        init();
    }

    public EmojiconTextView(Context context) {
        super(context);

        loadAttributes(null);
        init();
    }

    private void init() {
    }

    private void loadAttributes(AttributeSet attrs) {
        if(attrs == null){
            // Without attributes only the size is set, taken from the current text size, and style
            // and limit keep their defaults of 0 and -1.
            emojiSize = (int) getTextSize();
        }else{
            final TypedArray a = getContext().obtainStyledAttributes(attrs, AttrStyleables.EMOJICON_ATTRS);
            emojiSize = (int) a.getDimension(0, getTextSize());
            emojiStyle = a.getInteger(1, 0);
            emojiLimit = a.getInteger(2, -1);
            a.recycle();
        }

        // Setting the text again runs the current text through the parsing setText override.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text,BufferType type){
        // Null text is parsed as an empty string, so parse never receives null from here.
        if(text!=null)
            super.setText(EmojiManager.getInstance().parse(text), type);//对表情字符串进行转意
        else
            super.setText(EmojiManager.getInstance().parse(""), type);
    }

    public void setEmojiSize(int size) {
        this.emojiSize = size;
    }

    public void setVerticalOffset(int offset) {
        this.verticalOffset = offset;
    }

}
