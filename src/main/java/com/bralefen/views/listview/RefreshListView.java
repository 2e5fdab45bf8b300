package com.bralefen.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that keeps its own scroll listener and hands every scroll event on to the user's.
 * It has no pull-to-refresh or load-more of its own: the two switches are accepted and change nothing.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
	private AbsListView.OnScrollListener userScrollListener;

	public RefreshListView(Context context) {
		super(context);
		super.setOnScrollListener(this);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(this);
	}

	public void setRefreshEnabled(boolean enabled) {
	}

	public void setLoadMoreEnabled(boolean enabled) {
	}

	public void setUserScrollListener(AbsListView.OnScrollListener listener) {
		this.userScrollListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
