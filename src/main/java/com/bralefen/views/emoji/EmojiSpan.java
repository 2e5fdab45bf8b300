/*
 * Draws an emoji drawable inside text as a square of size pixels, loaded from resourceId on first
 * use and then cached. getSize reserves the drawable's width and reshapes the line metrics around
 * it. draw centers it between the line's top and bottom, then adds verticalOffset. If the drawable
 * cannot be loaded, the span takes no width and draws nothing.
 */
package com.bralefen.views.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

class EmojiSpan extends DynamicDrawableSpan {
    private final Context context;
    private final int resourceId;
    private final int size;
    private Drawable drawable;
    private int verticalOffset;

    public EmojiSpan(Context context, int resourceId, int size, int vOffset) {
        this.context = context;
        this.resourceId = resourceId;
        this.size = size;
        verticalOffset = vOffset;
    }

    @Override
    public Drawable getDrawable() {
        context.getResources().getDisplayMetrics();
        if (drawable == null) {
            // Any failure while loading is swallowed and leaves drawable null, so callers skip the
            // span and the next call tries to load again.
            try {
                drawable = context.getResources().getDrawable(resourceId);
                drawable.setBounds(0, 0, size, size);
            } catch (Throwable e) {
            }
        }
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect;
        if (d == null) {
            return 0;
        } else {
            rect = d.getBounds();
        }

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Ascent and descent together span the drawable's height, with the baseline shifted by
            // a quarter of the font height. Example: font height 40 and drawable height 60 give
            // top 20 and bottom 40, so ascent -40 and descent 20.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        if (b == null) {
            return;
        }
        canvas.save();
        // Example: a line top of 0, a bottom of 60 and a 48px drawable give transY 6, leaving 6px
        // above and below.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        if (verticalOffset != 0)
            transY += verticalOffset;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
