package com.bralefen.views.listview.header;

/** 刷新状态 */
public enum RefreshState {
	/**
	 * States a header moves through; NORMAL and READY switch at the threshold.
	 */
	NORMAL,		// 普通状态
	READY,		// 进入刷新区域
	REFRESH,	// 刷新中
	SUCCESS,	// 成功状态
	FAILED;		// 失败状态
}
