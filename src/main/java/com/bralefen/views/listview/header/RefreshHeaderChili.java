/*
 * Provides a pull-to-refresh header with three stacked images that share one static drawable. Only
 * one image is visible at a time: normal while pulling, ready once past the threshold, and refresh
 * while loading, with a view animation run on the refresh image. drag keeps the height within 0 to
 * twice the threshold outside refreshing and moves between normal and ready at the threshold.
 * While refreshing, the height stays between the threshold and twice it, and finished states
 * ignore dragging. setHeight resizes the inflated child and lets a bottom spacer absorb the height
 * above the threshold.
 */
package com.bralefen.views.listview.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralefen.game.R;

/**
 * 下拉刷新头组件
 */
public class RefreshHeaderChili extends AbsRefreshHeader {
	/**
	 * Held only so initView can inflate the layout and load the animation.
	 */
	private Context context = null;
	/** 根视图 */
	protected LinearLayout rootView = null;

	/** 未准备好时显示的图片 */
	private ImageView normalImage = null;
	/** 准备好时显示的图片 */
	private ImageView readyImage=null;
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
	/** refreshImage动画 */
	private Animation animation=null;
	public RefreshHeaderChili(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public RefreshHeaderChili(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public RefreshHeaderChili(Context context) {
		super(context);
		initView(context);
	}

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
		this.rootView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.listview_header, null);
		// Inflated with no parent, so the child's layout parameters are set here explicitly.
		this.rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.normalImage = (ImageView) this.rootView.findViewById(R.id.img_normal);	
		this.refreshImage = (ImageView) this.rootView.findViewById(R.id.img_refresh);
		this.readyImage=(ImageView) rootView.findViewById(R.id.img_ready);
		this.bottomView = this.rootView.findViewById(R.id.view_bottom);
		this.tipsLayout=(LinearLayout) rootView.findViewById(R.id.layout_tips);
		this.statusText=(TextView) rootView.findViewById(R.id.tv_status);
		this.tipsText=(TextView) rootView.findViewById(R.id.tv_tips);
		// The tip row stays hidden until setTipsVisible(true) is called.
		this.tipsLayout.setVisibility(View.GONE);
		// All three images show the same drawable; they differ only in which one is visible and
		// whether the animation is running.
		this.normalImage.setBackgroundResource(R.drawable.refresh);
		this.readyImage.setBackgroundResource(R.drawable.refresh);
		this.refreshImage.setBackgroundResource(R.drawable.refresh);
		this.animation=AnimationUtils.loadAnimation(context, R.anim.header_anim_purple);
		LinearInterpolator linearInterpolator=new LinearInterpolator();
		// Setting the interpolator after loading overrides any interpolator defined in the
		// animation resource, so the motion runs at a constant rate.
		this.animation.setInterpolator(linearInterpolator);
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
		// While refreshing, the height is clamped between the threshold and twice it. With
		// threshold 80 and height 120, delta 60 gives min(160, 180) = 160, and delta -70 gives
		// max(80, 50) = 80.
		if (isRefreshingState()) {
			if (delta > 0) {
				setHeight(Math.min(getThreshold() * 2, getCurrentHeight() + delta));
			} else {
				setHeight(Math.max(getThreshold(), getCurrentHeight() + delta));
			}
		} else {
			// Trims delta so the height stays within 0 and twice the threshold. With threshold 80,
			// height 150 and delta 30, delta becomes 10 and the height 160. With height 20 and
			// delta -50, delta becomes -20 and the height 0.
			if (getCurrentHeight() + delta >= getThreshold() * 2) {
				delta = getThreshold() * 2 - getCurrentHeight();
			} else if (getCurrentHeight() + delta <= 0) {
				delta = -getCurrentHeight();
			}
			setHeight(getCurrentHeight() + delta);
			// A height exactly at the threshold counts as ready, and dropping below it goes back
			// to normal, swapping the normal and ready images through the hooks.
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
		if (currentHeight == height) return ;
		// The direction is decided against the height stored before this call; equal values have
		// already returned.
		if (getCurrentHeight() < height) {
			shrinking = false;
		} else {
			shrinking = true;
		}
		currentHeight = height;
		// The parameters object is cached once and reassigned each time so the change triggers a
		// layout pass.
		if (rootParams == null) {
			rootParams = (LayoutParams) this.rootView.getLayoutParams();
		}
		rootParams.height = currentHeight;
		this.rootView.setLayoutParams(rootParams);
		// The spacer grows by the amount above the threshold: with threshold 80, a height of 130
		// gives a spacer of 50.
		if (currentHeight >= getThreshold()) {
			if (bottomParams == null) {
				bottomParams = (LayoutParams) bottomView.getLayoutParams();
			}
			bottomParams.height = currentHeight - getThreshold();
			bottomView.setLayoutParams(bottomParams);
		}
		// Covers a single step from above the threshold to below it, such as 130 to 60, which the
		// block above skips; the spacer is reset only if it is not already 0.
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

	@Override
	public void onPullReady() 
	{
		// Cancels any running animation, then shows only the ready image.
		this.animation.cancel();
		normalImage.setVisibility(View.INVISIBLE);
		readyImage.setVisibility(View.VISIBLE);
		refreshImage.setVisibility(View.INVISIBLE);
		statusText.setText("松开刷新");
	}
	
	@Override
	public void onStartRefresh() 
	{
		stateChangeTime = System.currentTimeMillis();
		// Starts the animation on the refresh image before making it the only visible image.
		this.refreshImage.startAnimation(animation);
		normalImage.setVisibility(View.INVISIBLE);
		readyImage.setVisibility(View.INVISIBLE);
		refreshImage.setVisibility(View.VISIBLE);
		statusText.setText("刷新中");
	}
	
	@Override
	public void onStartRefreshFromReady()
	{
		this.refreshImage.startAnimation(animation);
		// Stamps the time again after setState already did so before calling this hook.
		stateChangeTime = System.currentTimeMillis();
		normalImage.setVisibility(View.INVISIBLE);
		readyImage.setVisibility(View.INVISIBLE);
		refreshImage.setVisibility(View.VISIBLE);
		statusText.setText("刷新中");
	}
	
	@Override
	public void onReleaseCancel() 
	{
		this.animation.cancel();
		normalImage.setVisibility(View.VISIBLE);
		readyImage.setVisibility(View.INVISIBLE);
		refreshImage.setVisibility(View.INVISIBLE);
		statusText.setText("下拉刷新");
	}
	
	@Override
	public void onRefreshSuccess() 
	{
		// The refresh image stays visible, but its animation is cancelled.
		this.animation.cancel();
		normalImage.setVisibility(View.INVISIBLE);
		readyImage.setVisibility(View.INVISIBLE);
		refreshImage.setVisibility(View.VISIBLE);
		statusText.setText("刷新中");
	}
	
	@Override
	public void onRefreshFailed() 
	{
		this.animation.cancel();
		normalImage.setVisibility(View.INVISIBLE);
		readyImage.setVisibility(View.INVISIBLE);
		refreshImage.setVisibility(View.VISIBLE);
		statusText.setText("刷新中");
	}
	
	@Override
	public void onRefreshReset() 
	{
		// Returns to the normal image without changing the status text, unlike the success and
		// failure resets.
		normalImage.setVisibility(View.VISIBLE);
		readyImage.setVisibility(View.INVISIBLE);
		refreshImage.setVisibility(View.INVISIBLE);
		this.animation.cancel();
	}
	
	@Override
	public void onSuccessReset() 
	{
		// Success reset and failure reset perform the same view and text changes.
		normalImage.setVisibility(View.VISIBLE);
		readyImage.setVisibility(View.INVISIBLE);
		refreshImage.setVisibility(View.INVISIBLE);
		this.animation.cancel();
		statusText.setText("下拉刷新");
	}

	@Override
	public void onFailedReset() 
	{
		normalImage.setVisibility(View.VISIBLE);
		readyImage.setVisibility(View.INVISIBLE);
		refreshImage.setVisibility(View.INVISIBLE);
		this.animation.cancel();
		statusText.setText("下拉刷新");
	}
}
