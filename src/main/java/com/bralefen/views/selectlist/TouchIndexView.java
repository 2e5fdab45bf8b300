/*
 * Draws a fixed column of 27 index letters, A to Z then #, spread evenly down the view, and
 * reports the letter under a touch to an IndexSelectListener. onDraw and dispatchTouchEvent both
 * split the height into the same 27 slots. During a gesture each newly entered slot is reported
 * once with needChange true, and release or cancel reports the clamped final letter with
 * needChange false and clears selectedIndex. setState(1) draws every letter at full slot height in
 * selectedColor; any other state uses dimColor at 80% of the slot.
 */
package com.bralefen.views.selectlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bralefen.game.AttrStyleables;

public class TouchIndexView extends View {

    private IndexSelectListener indexListener;
    float indexWidth = 30;
    int itemHeight = 52;
    int selectedColor = 0xff555555;
    int normalColor = 0xFF767877;
    int dimColor = 0xff555555;
    private final String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private int selectedIndex = -1;
    private Paint paint = new Paint();

    private int state = 0;

    public TouchIndexView(Context context) {
        super(context);
        readAttributes(null, null);
    }

    public TouchIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public TouchIndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Only the XML constructors pass a context and attributes; indexes 0 to 2 of the styleable
        // give indexWidth, selectedColor and dimColor, each keeping its field default when absent.
        if (context != null && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.TouchIndexView, 0, 0);
            indexWidth = a.getDimension(0, indexWidth);
            selectedColor = a.getColor(1, selectedColor);
            dimColor = a.getColor(2, dimColor);
            a.recycle();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        // A 540px tall view gets 20px slots, so letter centres fall at 10, 30, 50 and so on.
        float singleLetterHeight = ((float) height) / letters.length;
        paint.reset();
        int initPtr = 0;
        int count = canvas.save();
        for (int i = 0; i < letters.length; i++) {
            paint.setAntiAlias(true);
            if (state == 1) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(dimColor);
            }

            // Letters are centred indexWidth/3 in from the right edge: width 60 with indexWidth 30
            // gives x = 50.
            float s_width = width - indexWidth / 3;
            float s_height = singleLetterHeight / 2 + initPtr;
            int testSize = (int) (singleLetterHeight * 0.8);
            if (state == 1) {
                testSize = (int) (singleLetterHeight * 1);
            }
            paint.setTextSize(testSize);

            // initPtr is an int, so each += truncates; 20.5px slots put centres at 10.25, 30.25,
            // 50.25.
            initPtr += singleLetterHeight;
            drawLetter(canvas, letters[i], s_width, s_height);


            // The paint is cleared after each letter, so colour, size and anti-aliasing must be
            // set again at the loop's top.
            paint.reset();
        }

        canvas.restoreToCount(count);
    }

    private void drawLetter(Canvas canvas, String letter, float width, float h) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Shifts the slot centre h to a baseline using the font spacing and descent, then clamps
        // it between the first glyph's full height and the view's bottom.
        float newY = paint.getFontSpacing() / 2 + h - fontMetrics.descent;
        if (newY < -fontMetrics.ascent - fontMetrics.descent) {
            newY = -fontMetrics.ascent - fontMetrics.descent;
        }
        if (newY > getHeight()) {
            newY = getHeight();
        }
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(letter, width, newY, paint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float eventY = event.getY();
        // With height 540, y = 95 gives (95/540)*27 = 4.75, truncated to 4, which is E.
        int index = (int) ((eventY / getHeight()) * letters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A down left of the rightmost indexWidth pixels returns false, leaving that
                // gesture to other views.
                if (getWidth() > indexWidth && event.getX() < getWidth() - indexWidth) {
                    return false;
                }
                // selectedIndex suppresses repeats while the finger stays in one slot.
                if (selectedIndex != index && this.indexListener != null && index >= 0 && index < letters.length) {
                    this.indexListener.onIndexSelected(letters[index], true);
                    selectedIndex = index;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                invalidate();
                if (selectedIndex != index && this.indexListener != null && index >= 0 && index < letters.length) {
                    this.indexListener.onIndexSelected(letters[index], true);
                    selectedIndex = index;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                postInvalidate();
                if (this.indexListener != null) {
                    // Release below the view is clamped: y = 600 on a 540px view gives 30, clamped
                    // to 26, which is #.
                    index = index < 0 ? 0 : index;
                    index = index >= letters.length ? letters.length - 1 : index;
                    indexListener.onIndexSelected(letters[index], false);
                    selectedIndex = -1;
                }
                break;

        }
        // Every event reaching here is consumed, even actions with no matching case.
        return true;
    }

    public void setIndexListener(IndexSelectListener indexListener) {
        this.indexListener = indexListener;
    }
}
