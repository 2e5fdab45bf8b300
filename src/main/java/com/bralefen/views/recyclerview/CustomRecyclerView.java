/*
 * Behaves as a plain RecyclerView but logs each down, move, and up or cancel touch event at
 * verbose level before handing it to the standard RecyclerView handling, so scrolling itself is
 * unchanged. A SwipeRefreshLayout reference can be stored through setSwipeRefreshLayout and is
 * kept in a field.
 */
package com.bralefen.views.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bralefen.utils.LogUtils;

public class CustomRecyclerView extends RecyclerView {
    private SwipeRefreshLayout swipeRefreshLayout;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout layout) {
        this.swipeRefreshLayout = layout;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.logVerbose("jdoe", "CustomRecyclerView ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.logVerbose("jdoe", "CustomRecyclerView ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                LogUtils.logVerbose("jdoe", "CustomRecyclerView ACTION_UP/ACTION_CANCEL");
                break;

        }
        // The result comes straight from RecyclerView, so the logging never changes whether the
        // event is consumed.
        return super.onTouchEvent(e);
    }
}
