package com.bralefen.game.live;

import android.view.View;

/**
 *      底部视图的监听器，把用户的点击事件传给外部做进一步处理
 * @see LiveBottomView
 *
 */
public interface BottomViewListener {

	/**
	 *    底部各种操作点击的回调
	 * @param actionSrc 被点击的控件
	 * @param boolState 该动作相关的状态，比如摄像头
	 */
	void onAction(View actionSrc, boolean boolState);
}
