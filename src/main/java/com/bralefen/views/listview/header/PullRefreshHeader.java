package com.bralefen.views.listview.header;

/**
 * The transitions of a pull-to-refresh header, one hook each, fired by AbsRefreshHeader.setState.
 */
public interface PullRefreshHeader {
	void onPullReady();

	void onStartRefresh();

	void onStartRefreshFromReady();

	void onReleaseCancel();

	void onRefreshSuccess();

	void onRefreshFailed();

	void onRefreshReset();

	void onSuccessReset();

	void onFailedReset();
}
