/*
 * A runnable for load-more requests that holds the activity and does nothing when run.
 */
package com.bralefen.user.manage;

/**
 * 加载更多：搜索结果只有一页，无事可做
 */
class LoadMoreRunnable implements Runnable {

	final SearchFieldControlActivity activity;

	LoadMoreRunnable(SearchFieldControlActivity a) {
		activity = a;
	}

	@Override
	public void run() {
	}
}
