/*
 * Implements a pull-to-refresh header whose height follows the user's drag and whose images and
 * status text follow the refresh state. drag clamps each change and calls setHeight, which resizes
 * the inflated root and a bottom spacer; drag then switches between normal and ready at the
 * threshold. Each state callback shows exactly one of the normal, ready and refresh images and may
 * start or stop the frame animation. initView, run by every constructor, fills in the views the
 * other methods use.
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

public class RefreshHeaderMum extends AbsRefreshHeader {

	private Context context = null;
	
	protected LinearLayout rootView = null;
	private ImageView imgNormal = null;
	private ImageView imgReady = null;
	private ImageView imgRefresh = null;
	private View viewBottom = null;
	
	/**
	 * false after setHeight grows the header, true after it shrinks it; when true and the height
	 * is at or below the threshold, the bottom spacer is zeroed.
	 */
	private boolean reachedThreshold = false;
	
	/**
	 * Fetched lazily on the first resize and then reused; setHeight writes the new height into
	 * them and reassigns them to apply it.
	 */
	private LinearLayout.LayoutParams rootLayoutParams = null;
	private LinearLayout.LayoutParams bottomLayoutParams = null;
	
	private LinearLayout layoutTips = null;
	
	private TextView tvStatus = null;
	private TextView tvTips = null;
	
	private AnimationDrawable	refreshAnimation = null;

	public RefreshHeaderMum(Context context) {
		super(context);
		
		initView(context);
	}
	
	public RefreshHeaderMum(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView(context);
	}

	public RefreshHeaderMum(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initView(context);
	}

	/** 设置底部Tips是否显示
	 * @param visible */
	@Override
	public void setTipsVisible(boolean visible) {
		if(visible) {
			layoutTips.setVisibility(VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so hidden tips take no height in the header.
			layoutTips.setVisibility(GONE);
		}
	}
	
	@Override
	public TextView getStatusView() {
		return tvStatus;
	}
	
	@Override
	public TextView getTipsView() {
		return tvTips;
	}
	
	/** 初始化UI
	 * @param context */
	private void initView(Context context) {
		this.context = context;
		
		// Inflated without a parent, so the root has no layout params until the next line sets
		// them; setHeight later casts them to LinearLayout.LayoutParams.
		this.rootView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.listview_header, null);
		this.rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		this.imgNormal = (ImageView) this.rootView.findViewById(R.id.img_normal);
		this.imgRefresh = (ImageView) this.rootView.findViewById(R.id.img_refresh);
		this.imgReady = (ImageView) this.rootView.findViewById(R.id.img_ready);
		this.viewBottom = this.rootView.findViewById(R.id.view_bottom);
		
		this.layoutTips = (LinearLayout) this.rootView.findViewById(R.id.layout_tips);
		
		this.tvStatus = (TextView) this.rootView.findViewById(R.id.tv_status);
		this.tvTips = (TextView) this.rootView.findViewById(R.id.tv_tips);
		
		this.layoutTips.setVisibility(View.GONE);
		
	    imgNormal.setBackgroundResource( R.drawable.refresh_loading_11);
	    imgReady.setBackgroundResource( R.drawable.refresh_loading_12);
	    imgRefresh.setBackgroundResource(R.drawable.refresh_loading_anim);
	    // The cast requires refresh_loading_anim to be an animation-list drawable.
	    refreshAnimation = (AnimationDrawable) imgRefresh.getBackground();
	    
		this.addView(rootView);
		
		this.setGravity(Gravity.BOTTOM);
	}
	
	@Override
	public void drag(int deltaHeight) {
		//　拖动的高度为0 或 处于完成状态时不处理
		if(deltaHeight == 0 || isFinishedState()) return ;
		
		// While refreshing, the height stays within threshold..2×threshold: with threshold 100 and
		// height 150, +80 gives min(200, 230) = 200 and -80 gives max(100, 70) = 100; the state
		// never changes here.
		if(isRefreshingState()) {
			if(deltaHeight > 0) {
				setHeight(Math.min(this.getThreshold() * 2, this.getCurrentHeight() + deltaHeight));
			} else {
				setHeight(Math.max(this.getThreshold(), this.getCurrentHeight() + deltaHeight));
			}
		} else {
			//　正好滚动到位
			if(this.getCurrentHeight() + deltaHeight >= this.getThreshold() * 2) {
				// Clamps the result into 0..2×threshold: with threshold 100, height 150 and +80
				// becomes +50; height 30 and -50 becomes -30.
				deltaHeight = this.getThreshold() * 2 - this.getCurrentHeight();
			} else if(this.getCurrentHeight() + deltaHeight <= 0) {
				deltaHeight = -this.getCurrentHeight();
			}
			
			//　设置当前高度
			this.setHeight(this.getCurrentHeight() + deltaHeight);
			
			// These checks read the height just set, so crossing the threshold in either direction
			// flips between normal and ready within the same call.
			if(isNormalState()) {
				//　拖动高度大于等于阀值
				if(this.getCurrentHeight() >= this.getThreshold()) {
					this.setReadyState();
				}
			} else if(isReadyState()) {
				if(this.getCurrentHeight() < this.getThreshold()) {
					this.setNormalState();
				}
			}
		}
	}
	
	/** 重写改变高度方法
	 * @param height */
	@Override
	public void setHeight(int height) {
		// Negative heights and a missing root are ignored; an unchanged height returns before
		// reachedThreshold is touched.
		if(height < 0) return ;
		if(this.rootView == null) return ;

		if(this.currentHeight == height) return ;

		if(this.getCurrentHeight() < height) {
			this.reachedThreshold = false;
		} else {
			this.reachedThreshold = true;
		}
		
		this.currentHeight = height;
		
		if(this.rootLayoutParams == null) {
			this.rootLayoutParams = (LinearLayout.LayoutParams) this.rootView.getLayoutParams();
		}
		this.rootLayoutParams.height = this.currentHeight;
		this.rootView.setLayoutParams(this.rootLayoutParams);
		
		//　调整Bottom大小
		if(this.currentHeight >= this.getThreshold()) {
			if(this.bottomLayoutParams == null) {
				// The cast requires viewBottom's parent in the inflated layout to be a
				// LinearLayout.
				this.bottomLayoutParams = (LinearLayout.LayoutParams) this.viewBottom.getLayoutParams();
			}
			// The spacer takes the excess over the threshold: threshold 100 and height 160 give a
			// spacer of 60.
			this.bottomLayoutParams.height = this.currentHeight - this.getThreshold();
			this.viewBottom.setLayoutParams(this.bottomLayoutParams);
		}
		
		// The branch above runs only at or above the threshold, so a shrink from 160 straight to
		// 80 would otherwise leave the 60 spacer behind.
		if(this.reachedThreshold && this.currentHeight <= this.getThreshold()) {
			if(this.bottomLayoutParams == null) {
				this.bottomLayoutParams = (LinearLayout.LayoutParams) this.viewBottom.getLayoutParams();
			}
			
			if(this.bottomLayoutParams.height > 0) {
				this.bottomLayoutParams.height = 0;
				this.viewBottom.setLayoutParams(this.bottomLayoutParams);
			}
		}
	}
	
	@Override
	public void onPullReady() {
		this.imgNormal.setVisibility(View.INVISIBLE);
		this.imgReady.setVisibility(View.VISIBLE);
		this.imgRefresh.setVisibility(View.INVISIBLE);
		this.refreshAnimation.stop();
		tvStatus.setText("松开刷新");
	}
	
	@Override
	public void onStartRefresh() {
		// Stores the start time in the inherited stateChangeTime field, as onStartRefreshFromReady
		// also does.
		this.stateChangeTime = System.currentTimeMillis();
		this.imgNormal.setVisibility(View.INVISIBLE);
		this.imgReady.setVisibility(View.INVISIBLE);
		this.imgRefresh.setVisibility(View.VISIBLE);
		this.refreshAnimation.start();
		tvStatus.setText("刷新中");
	}

	@Override
	public void onStartRefreshFromReady() {
		this.stateChangeTime = System.currentTimeMillis();
		this.imgNormal.setVisibility(View.INVISIBLE);
		this.imgReady.setVisibility(View.INVISIBLE);
		this.imgRefresh.setVisibility(View.VISIBLE);
		this.refreshAnimation.start();
		tvStatus.setText("刷新中");
	}
	
	@Override
	public void onReleaseCancel() {
		// Unlike the reset callbacks, this does not stop refreshAnimation.
		this.imgNormal.setVisibility(View.VISIBLE);
		this.imgReady.setVisibility(View.INVISIBLE);
		this.imgRefresh.setVisibility(View.INVISIBLE);
		tvStatus.setText("下拉刷新");
	}

	@Override
	public void onRefreshSuccess() {
		this.imgNormal.setVisibility(View.INVISIBLE);
		this.imgReady.setVisibility(View.INVISIBLE);
		this.imgRefresh.setVisibility(View.VISIBLE);
		this.refreshAnimation.stop();
		tvStatus.setText("刷新中");
	}

	@Override
	public void onRefreshFailed() {
		this.imgNormal.setVisibility(View.INVISIBLE);
		this.imgReady.setVisibility(View.INVISIBLE);
		this.imgRefresh.setVisibility(View.VISIBLE);
		this.refreshAnimation.stop();
		tvStatus.setText("刷新中");
	}

	@Override
	public void onRefreshReset() {
		// Unlike onSuccessReset and onFailedReset, the status text is left unchanged.
		this.imgNormal.setVisibility(View.VISIBLE);
		this.imgReady.setVisibility(View.INVISIBLE);
		this.imgRefresh.setVisibility(View.INVISIBLE);
		this.refreshAnimation.stop();
	}
	
	@Override
	public void onSuccessReset() {
		this.imgNormal.setVisibility(View.VISIBLE);
		this.imgReady.setVisibility(View.INVISIBLE);
		this.imgRefresh.setVisibility(View.INVISIBLE);
		this.refreshAnimation.stop();
		tvStatus.setText("下拉刷新");
	}
	
	@Override
	public void onFailedReset() {
		this.imgNormal.setVisibility(View.VISIBLE);
		this.imgReady.setVisibility(View.INVISIBLE);
		this.imgRefresh.setVisibility(View.INVISIBLE);
		this.refreshAnimation.stop();
		tvStatus.setText("下拉刷新");
	}	
}
