/*
 * Holds the state of a pull-to-refresh header (normal, ready, refreshing, success, failed), the
 * pull threshold in pixels, the current height, and the time refreshing began. setState turns each
 * supported transition into one subclass hook. Subclasses implement sizing and dragging against
 * the threshold and expose their status and tip text views.
 */
package com.bralefen.views.listview.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbsRefreshHeader extends LinearLayout implements PullRefreshHeader {
	protected final int animDuration=300;
	protected RefreshState state;
	/**
	 * Stays 0 until setThreshold is called. Subclasses switch between normal and ready when the
	 * height crosses this value and cap dragging at twice it.
	 */
	private int threshold;
	/** 当前高度，默认为-1 */
	protected int currentHeight;
	/**
	 * Milliseconds from System.currentTimeMillis, taken when refreshing starts; it stays 0 until
	 * the first refresh.
	 */
	protected long stateChangeTime;
	
	public AbsRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		state = RefreshState.NORMAL;
		threshold = 0;
		// -1 means no height has been applied yet, so the first non-negative setHeight is never
		// treated as a repeat.
		currentHeight = -1;
		stateChangeTime = 0;
	}

	public AbsRefreshHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		state = RefreshState.NORMAL;
		threshold = 0;
		currentHeight = -1;
		stateChangeTime = 0;
	}
	
	public AbsRefreshHeader(Context context) {
		super(context);
		state = RefreshState.NORMAL;
		threshold = 0;
		currentHeight = -1;
		stateChangeTime = 0;
	}
	
	public RefreshState getState() {
		return state;
	}
	
	public void setThreshold(int threshold){
		this.threshold = threshold;
	}
	
	public int getThreshold(){
		return threshold;
	}
	
	public long getStateChangeTime() {
		return stateChangeTime;
	}
	
	public int getCurrentHeight() {
		return currentHeight;
	}
	
	public boolean isNormalState() {
		return state == RefreshState.NORMAL;
	}
	
	public boolean isReadyState() {
		return state == RefreshState.READY;
	}
	
	public boolean isFinishedState() {
		return state == RefreshState.FAILED || state == RefreshState.SUCCESS;
	}
	
	public boolean isSuccessState() {
		return state == RefreshState.SUCCESS;
	}
	
	public boolean isFailedState() {
		return state == RefreshState.FAILED;
	}
	
	public void setNormalState() {
		setState(RefreshState.NORMAL);
	}
	public void setReadyState() {
		setState(RefreshState.READY);
	}
	
	public void setRefreshingState() {
		setState(RefreshState.REFRESH);
	}
	
	public boolean isRefreshingState() {
		return state == RefreshState.REFRESH;
	}
	
	public void setSuccessState() {
		setState(RefreshState.SUCCESS);
	}
	
	public void setFailedState() {
		setState(RefreshState.FAILED);
	}
	
	/**
	 * A repeat of the current state does nothing. Transitions with no matching branch still store
	 * the new state but call no hook: NORMAL to SUCCESS, READY to FAILED, and SUCCESS to REFRESH
	 * are examples. The hook runs before the field changes, so it still sees the old state. Both
	 * ways into REFRESH stamp stateChangeTime before their hook runs.
	 */
	public void setState(RefreshState state) {
		if (this.state == state) return ;
		if (isNormalState()) {
			if (state == RefreshState.READY) {
				onPullReady();
			} else if (state == RefreshState.REFRESH) {
				stateChangeTime = System.currentTimeMillis();
				onStartRefresh();
			} 
		} else if (isReadyState()) {
			if (state == RefreshState.REFRESH) {
				stateChangeTime = System.currentTimeMillis();
				onStartRefreshFromReady();
			} 
			else if (state == RefreshState.NORMAL) {
				onReleaseCancel();
			}
		} else if (isRefreshingState()) {
			if (state == RefreshState.SUCCESS) {
				onRefreshSuccess();
			} else if (state == RefreshState.FAILED) {
				onRefreshFailed();
			} else if (state == RefreshState.NORMAL) {
				onRefreshReset();
			}
		} else if (isSuccessState()) {
			if (state == RefreshState.NORMAL) {
				onSuccessReset();
			}
		} else if (isFailedState()) {
			if (state == RefreshState.NORMAL) {
				onFailedReset();
			}
		}
		this.state = state;
	}
	
	public abstract void setTipsVisible(boolean visible);
	
	public abstract void drag(int delta);
	
	public abstract void setHeight(int height) ;
	
	public abstract TextView getStatusView();
	
	public abstract TextView getTipsView();
}
