package com.bralefen.views.listview.footer;

/**
 * The transitions of a load-more footer, one hook each, fired by AbsFooter.setState.
 */
public interface LoadMoreFooter {
	void onEnterRefresh();

	void onEnterNoMore();

	void onLeaveRefresh();

	void onRefreshToNoMore();

	void onNoMoreToNormal();

	void onNoMoreToRefresh();
}
