/*
 * Gives an image span its drawable's height in the text line and draws it centred vertically in
 * that line, for showing emoji images inline in text; both size and drawing depend on the
 * drawable's bounds being set before layout.
 */
package com.bralefen.views.face.faceview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiImageSpan extends ImageSpan {

    public EmojiImageSpan(Drawable d) {
        super(d);
    }

    public EmojiImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmInt = paint.getFontMetricsInt();
            int fontHeight = fmInt.bottom - fmInt.top;
            int drHeight = rect.bottom - rect.top;
            // The line box is set to roughly the drawable's height, placed a quarter font height
            // below its centre; e.g. drawable height 40 and font height 20 give top 15 and bottom
            // 25, so ascent -25 and descent 15.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        // The width reported to layout is the right edge of the bounds, which equals the width
        // when the left edge is 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Centres the drawable in the line, e.g. top 0, bottom 50 and drawable bottom 40 give
        // transY 5; save and restore stop the translation from affecting later drawing.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
