/*
 * Overlays a loading, an empty and an error view on a RelativeLayout and shows at most one of
 * them, chosen by a state constant. setup builds the three children with a common height and wires
 * the error view to RetryClickListener. That listener reads retryListener at click time, so
 * setRetryListener may be called at any point after construction. setState switches the
 * visibilities, while setEmptyState and setEmptyText pass straight through to the empty view.
 */
package com.bralefen.views.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.bralefen.utils.ScreenUtils;

public class ViewItemState extends RelativeLayout {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;

    private ViewItemEmpy emptyView = null;
    private ViewItemError errorView = null;
    private ViewLoading loadingView = null;

    /**
     * Package-private so RetryClickListener can read it; null means taps on the error view do
     * nothing.
     */
    RetryListener retryListener = null;

    public ViewItemState(Context context) {
        super(context);
        setup(context, 0);
    }

    public ViewItemState(Context context, int height) {
        super(context);
        setup(context, height);
    }

    public ViewItemState(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, 0);
    }

    public ViewItemState(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, 0);
    }

    private void setup(Context context, int h) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A height of 0 means no explicit height, and the default becomes the screen height minus
        // two 48dp bars and the status bar. Example: density 2, a 1920px screen and a 50px status
        // bar give 192 + 50 = 242, so h = 1678.
        if (h == 0) {
            int titleHeight = (int) ((48 * dm.density) * 2 + ScreenUtils.getStatusBarHeight(context));
            h = dm.heightPixels - titleHeight;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                h);
        loadingView = new ViewLoading(context, h);
        emptyView = new ViewItemEmpy(context, h);
        errorView = new ViewItemError(context, h);
        addView(loadingView, layoutParams);
        addView(emptyView, layoutParams);
        addView(errorView, layoutParams);

        errorView.setOnClickListener(new RetryClickListener(this));
        // Starting in STATE_CONTENT keeps all three overlays hidden until a caller picks another
        // state.
        setState(STATE_CONTENT);
    }

    public void setState(int state) {
        switch (state) {
            case STATE_CONTENT:
                this.loadingView.setVisibility(View.GONE);
                this.errorView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                this.loadingView.setVisibility(View.VISIBLE);
                this.errorView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                this.loadingView.setVisibility(View.GONE);
                this.errorView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                this.loadingView.setVisibility(View.GONE);
                this.errorView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                break;
            // Any other value leaves the current visibilities untouched.
            default:

                break;
        }
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * 设置empty view里面的提示信息
     *
     * @param state 各种状态值
     */
    public void setEmptyState(int state) {
        this.emptyView.setState(state);
    }

    public void setEmptyText(String text){
        // Null or empty text is ignored, so the empty view keeps its previous message.
        if(this.emptyView!=null && this.emptyView.textView!=null && !TextUtils.isEmpty(text)){
            this.emptyView.textView.setText(text);
        }
    }
}
