/*
 * Provides a pull-to-refresh header with a bottom spacer, a status text, a hidden tip row, and two
 * images that animate the same frame resource. drag keeps the height between 0 and twice the
 * threshold and moves the state between normal and ready as the threshold is crossed. While
 * refreshing, it keeps the height between the threshold and twice it, and in the finished states
 * it ignores dragging. setHeight resizes the inflated child and gives the bottom spacer whatever
 * height exceeds the threshold. The state hooks swap which image is visible, which animation runs,
 * and the status text.
 */
package com.bralefen.views.listview.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralefen.game.R;

/**
 * 下拉刷新头组件
 */
public class RefreshHeaderCartoon extends AbsRefreshHeader {
	private Context context = null;
	/** 根视图 */
	protected LinearLayout rootView = null;

	/** 正常状态图片 */
	private ImageView normalImage = null;
	/** 刷新图片 */
	private ImageView refreshImage = null;
	/** 底部视图 */
	private View bottomView = null;
	/** 高度变化方向，true-收缩，false-放大 */
	private boolean shrinking = false;
	/** 根视图布局对象 */
	private LayoutParams rootParams = null;
	/** 底部视图布局对象 */
	private LayoutParams bottomParams = null;
	private LinearLayout tipsLayout=null;
	/** 刷新状态文本 */
	private TextView statusText = null;
	/** 刷新提示文本 */
	private TextView tipsText = null;

	
	/**
	 * Each drawable is the background of its own image, so starting one does not start the other.
	 */
	private AnimationDrawable refreshAnimation=null;
	private AnimationDrawable normalAnimation=null;
	public RefreshHeaderCartoon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public RefreshHeaderCartoon(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public RefreshHeaderCartoon(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden tip row takes no layout space.
	 */
	public void setTipsVisible(boolean visible){
		if(visible){
			tipsLayout.setVisibility(View.VISIBLE);
		}
		else{
			tipsLayout.setVisibility(View.GONE);
		}
	}
	
	public TextView getStatusView(){
		return this.statusText;
	}
	
	public TextView getTipsView(){
		return this.tipsText;
	}
	
	/**
	 * 初始化视图
	 */
	private void initView(Context context) {
		this.context = context;
		// 初始化根视图对象
		this.rootView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.listview_header_cartoon, null);
		// The view was inflated with no parent, so its layout parameters must be set here before
		// it is added.
		this.rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.normalImage = (ImageView) this.rootView.findViewById(R.id.img_normal);	
		this.refreshImage = (ImageView) this.rootView.findViewById(R.id.img_refresh);
		this.bottomView = this.rootView.findViewById(R.id.view_bottom);
		this.tipsLayout=(LinearLayout) rootView.findViewById(R.id.layout_tips);
		this.statusText=(TextView) rootView.findViewById(R.id.tv_status);
		this.tipsText=(TextView) rootView.findViewById(R.id.tv_tips);
		// The tip row starts hidden until setTipsVisible(true) is called.
		this.tipsLayout.setVisibility(View.GONE);
		this.normalImage.setBackgroundResource(R.drawable.refresh_loading_anim);
		// Both images use the same animation resource; each animation is read back from its own
		// image's background.
		this.normalAnimation = (AnimationDrawable) this.normalImage.getBackground();
		this.refreshImage.setBackgroundResource(R.drawable.refresh_loading_anim);
		this.refreshAnimation = (AnimationDrawable) this.refreshImage.getBackground();
		// 添加根视图
		this.addView(this.rootView);
		// Places the child at the bottom edge of the header.
		this.setGravity(Gravity.BOTTOM);
	}
	
	/**
	 * 使组件产生位移
	 * @param delta 手指滑动位移
	 */
	public void drag(int delta) {
		if (delta == 0) return ;
		// Success and failure ignore dragging until the state is reset.
		if (isFinishedState()) return ;
		// While refreshing, the height is clamped to between the threshold and twice it. With
		// threshold 100 and height 150, delta 80 gives min(200, 230) = 200, and delta -90 gives
		// max(100, 60) = 100.
		if (isRefreshingState()) {
			if (delta > 0) {
				setHeight(Math.min(getThreshold() * 2, getCurrentHeight() + delta));
			} else {
				setHeight(Math.max(getThreshold(), getCurrentHeight() + delta));
			}
		} else {
			// Trims delta so the new height stays within 0 and twice the threshold. With threshold
			// 100, height 170 and delta 50, delta becomes 30 and the height becomes 200. From the
			// initial -1, a delta of -5 becomes +1, which lands the height on 0.
			if (getCurrentHeight() + delta >= getThreshold() * 2) {
				delta = getThreshold() * 2 - getCurrentHeight();
			} else if (getCurrentHeight() + delta <= 0) {
				delta = -getCurrentHeight();
			}
			setHeight(getCurrentHeight() + delta);
			// Reaching the threshold exactly counts as ready, and dropping below it goes back to
			// normal; these calls fire onPullReady and onReleaseCancel.
			if (isNormalState()) {
				if (getCurrentHeight() >= getThreshold()) {
					setReadyState();
				}
			} else if (isReadyState()) {
				if (getCurrentHeight() < getThreshold()) {
					setNormalState();
				} 
			}
		}
	}

	/**
	 * 设置组件高度:View调整高度，并改变布局
	 * @param height 组件高度
	 */
	public void setHeight(int height) {
		if (height < 0) return ;
		if (rootView == null) return ;
		// Negative heights, calls made before the child view exists, and unchanged values return
		// early, before the direction flag is touched.
		if (currentHeight == height) return ;
		// The direction comes from comparing the new height with the one stored before this call.
		if (getCurrentHeight() < height) {
			shrinking = false;
		} else {
			shrinking = true;
		}
		currentHeight = height;
		// The parameters object is fetched once, then changed and reassigned on every call so that
		// a new layout pass is requested.
		if (rootParams == null) {
			rootParams = (LayoutParams) this.rootView.getLayoutParams();
		}
		rootParams.height = currentHeight;
		this.rootView.setLayoutParams(rootParams);
		// The spacer takes the excess over the threshold: with threshold 100, a height of 160
		// gives a spacer of 60.
		if (currentHeight >= getThreshold()) {
			if (bottomParams == null) {
				bottomParams = (LayoutParams) bottomView.getLayoutParams();
			}
			bottomParams.height = currentHeight - getThreshold();
			bottomView.setLayoutParams(bottomParams);
		}
		// A single step can jump from above the threshold to below it, for example 160 to 80,
		// which skips the block above. This block clears the leftover spacer, and only when it is
		// not already 0.
		if (shrinking && currentHeight <= getThreshold()) {
			if (bottomParams == null) {
				bottomParams = (LayoutParams) bottomView.getLayoutParams();
			}
			if (bottomParams.height > 0) {
				bottomParams.height = 0;
				bottomView.setLayoutParams(bottomParams);
			}
		}
	}

	public void onPullReady() 
	{
		// INVISIBLE keeps the refresh image's space, so switching images does not shift the
		// layout.
		refreshImage.setVisibility(View.INVISIBLE);
		normalImage.setVisibility(View.VISIBLE);
		this.refreshAnimation.stop();
		this.normalAnimation.start();
		statusText.setText("松开刷新");
	}

	public void onStartRefresh() 
	{
		// Overwrites the time setState already stamped just before this hook.
		stateChangeTime = System.currentTimeMillis();
		normalImage.setVisibility(View.INVISIBLE);
		refreshImage.setVisibility(View.VISIBLE);
		this.refreshAnimation.start();
		this.normalAnimation.stop();
		statusText.setText("刷新中");
	}

	public void onStartRefreshFromReady()
	{
		stateChangeTime = System.currentTimeMillis();
		normalImage.setVisibility(View.INVISIBLE);
		refreshImage.setVisibility(View.VISIBLE);
		this.refreshAnimation.start();
		this.normalAnimation.stop();
		statusText.setText("刷新中");
	}

	public void onReleaseCancel() 
	{
		refreshImage.setVisibility(View.INVISIBLE);
		normalImage.setVisibility(View.VISIBLE);
		this.refreshAnimation.stop();
		this.normalAnimation.start();
		statusText.setText("下拉刷新");
	}

	public void onRefreshSuccess() 
	{
		// Success and failure both switch back to the normal image and restart its animation.
		refreshImage.setVisibility(View.INVISIBLE);
		normalImage.setVisibility(View.VISIBLE);
		this.refreshAnimation.stop();
		this.normalAnimation.start();
		statusText.setText("刷新中");
	}

	public void onRefreshFailed() 
	{
		refreshImage.setVisibility(View.INVISIBLE);
		normalImage.setVisibility(View.VISIBLE);
		this.refreshAnimation.stop();
		this.normalAnimation.start();
		statusText.setText("刷新中");
	}

	/**
	 * Unlike the other reset hooks, this one leaves the status text unchanged.
	 */
	public void onRefreshReset() 
	{
		refreshImage.setVisibility(View.INVISIBLE);
		normalImage.setVisibility(View.VISIBLE);
		this.refreshAnimation.stop();
		this.normalAnimation.start();
		this.refreshAnimation.stop();
	}

	/**
	 * Success reset and failure reset perform the same view changes.
	 */
	public void onSuccessReset() 
	{
		refreshImage.setVisibility(View.INVISIBLE);
		normalImage.setVisibility(View.VISIBLE);
		this.refreshAnimation.stop();
		this.normalAnimation.start();
		statusText.setText("下拉刷新");
	}

	public void onFailedReset() 
	{
		refreshImage.setVisibility(View.INVISIBLE);
		normalImage.setVisibility(View.VISIBLE);
		this.refreshAnimation.stop();
		this.normalAnimation.start();
		statusText.setText("下拉刷新");
	}
}
