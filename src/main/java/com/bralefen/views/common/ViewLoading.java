/*
 * Shows an indeterminate progress bar, inflated from common_loading_view, that uses a custom
 * drawable and is stretched to fill this layout. Every constructor runs the same setup. setup
 * returns early in the layout editor, so previews skip inflation and leave progressBar null. The
 * attach and detach hooks start and stop the animation field when it is set, and detaching clears
 * it so it is not restarted on a later attach.
 */
package com.bralefen.views.common;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bralefen.game.R;

public class ViewLoading extends RelativeLayout {
    /**
     * Public so callers can reach the bar directly; it stays null when setup returns early in edit
     * mode.
     */
    public ProgressBar progressBar;
    private ImageView imageView;
    private AnimationDrawable animation;

    public ViewLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, 0);
    }

    public ViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, 0);
    }

    public ViewLoading(Context context) {
        super(context);
        setup(context, 0);
    }

    public ViewLoading(Context context, int h) {
        super(context);
        setup(context, 0);
    }

    private void setup(Context context, int h) {
        if (isInEditMode()) {
            return;
        }
        // A transparent background lets whatever lies beneath show around the spinner.
        setBackgroundResource(android.R.color.transparent);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // 通过布局文件夹填充布局
        ViewGroup mView = (ViewGroup) View.inflate(context, R.layout.common_loading_view, null);
        progressBar = (ProgressBar) mView.findViewById(R.id.loading_progressbar);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_bar_drawable_bingbing));
        addView(mView, layoutParams);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animation != null) {
            animation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animation != null) {
            animation.stop();
            animation = null;
        }
    }

}
