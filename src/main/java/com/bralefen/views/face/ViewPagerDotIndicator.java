/*
 * Draws a centered row of circular page dots and highlights the current page. setPageState stores
 * the page index and count, then triggers a redraw. onDraw lays out count dots of the set radius
 * with spacing between them, centered horizontally by getStartOffset and vertically on the view's
 * middle. Radius and spacing start at 3dp and 8dp and can be replaced through setDimensions.
 * Colors come from setColors or the theme.
 */
package com.bralefen.views.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class ViewPagerDotIndicator extends ImageView {
    private Context context;
    private int currentIndex = 0;
    /**
     * Starts at 1, and onDraw draws only when count exceeds 1, so nothing shows until a page state
     * with two or more pages arrives.
     */
    private int count = 1;
    private Paint selectedPaint = new Paint();
    private Paint unselectedPaint = new Paint();
    private int theme = 0;

    private static final int DEFAULT_GAP_DP = 8;
    private static final int DEFAULT_RADIUS_DP = 3;
    private int spacing;
    private int radius;

    public ViewPagerDotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ViewPagerDotIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public ViewPagerDotIndicator(Context context) {
        super(context);

        init(context);
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setDimensions(int radius, int spacing) {
        this.spacing = spacing;
        this.radius = radius;
    }

    public void setColors(int selected, int unselected) {
        selectedPaint.setColor(selected);
        unselectedPaint.setColor(unselected);
    }

    public void setPageState(int pageIdx, int count) {
        // Out-of-range input is ignored and the previous state is kept; for count 3, only indices
        // 0 to 2 are accepted.
        if (pageIdx < 0 || count <= 0 || pageIdx >= count) {
            return;
        }

        currentIndex = pageIdx;
        this.count = count;

        invalidate();
    }

    private void init(Context context) {
        this.context = context;
        selectedPaint.setColor(0xFFFFFFFF);
        unselectedPaint.setColor(0xFF6C6B6B);
        selectedPaint.setAntiAlias(true);
        unselectedPaint.setAntiAlias(true);

        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        spacing = (int) (DEFAULT_GAP_DP * displayMetrics.density);
        radius = (int) (DEFAULT_RADIUS_DP * displayMetrics.density);
    }

    private int getStartOffset() {
        // Counts one diameter per dot plus the gaps. Example: count 3, radius 9, spacing 24 gives
        // 102, so in a 300px view the offset is 99 and the dot centers fall at 108, 150 and 192.
        int indicatorWidth = 2 * radius * count + spacing * (count - 1);
        return (getWidth() - indicatorWidth) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 黑底白底分两套颜色
        if (theme == 1) {
            // Theme 1 writes its grey pair into the paints on every draw, overriding any colors
            // given to setColors.
            selectedPaint.setColor(0xFF8B8B8B);
            unselectedPaint.setColor(0xFFBBBBBB);
        }

        if (count > 1) {
            int offset = getStartOffset();
            for (int i = 0; i < count; i++) {
                if (i == currentIndex) {
                    // Each step to the right adds one diameter plus one gap to the dot's center.
                    canvas.drawCircle(offset + radius + i * 2 * radius + spacing * i, getHeight() / 2, radius, selectedPaint);
                } else {
                    canvas.drawCircle(offset + radius + i * 2 * radius + spacing * i, getHeight() / 2, radius, unselectedPaint);
                }
            }
        }
    }
}
