package com.bralefen.views.listview.footer;

/**
 * 脚部组件状态
 */
enum FooterState {
	/** 正常状态 */
	NORMAL,
	/** 刷新、加载状态 */
	REFRESH,
	/** 没有更多状态 */
	NO_MORE
}
