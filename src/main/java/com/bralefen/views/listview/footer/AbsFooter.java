/*
 * Keeps a list footer in one of three states (normal, refreshing, no more) and sends each change
 * of state to one transition hook that subclasses implement, such as onEnterRefresh or
 * onNoMoreToNormal. It also holds the no-more and loading texts that subclasses read inside those
 * hooks, plus a maximum height and the current height. Subclasses supply the actual resizing
 * through setHeight and drag.
 */
package com.bralefen.views.listview.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class AbsFooter extends LinearLayout implements LoadMoreFooter {
	private int maxHeight;
	/**
	 * Starts at -1, which no non-negative height equals, so a subclass's first setHeight call is
	 * never skipped as "unchanged".
	 */
	protected int currentHeight = -1;
	private FooterState state;
	private String noMoreText = "没有更多了";
	private String loadingText = "正在加载中...";
	
	public AbsFooter(Context context) {
		super(context);
		state = FooterState.NORMAL;
	}
	
	public AbsFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		state = FooterState.NORMAL;
	}
	
	public void setMaxHeight(int maxHeight){
		this.maxHeight = maxHeight;
	}
	
	public int getMaxHeight(){
		return maxHeight;
	}
	
	public void setNormalState() {
		setState(FooterState.NORMAL);
	}
	
	public boolean isNormalState() {
		return state == FooterState.NORMAL;
	}
	
	public void setRefreshingState() {
		setState(FooterState.REFRESH);
	}
	
	public boolean isRefreshingState() {
		return state == FooterState.REFRESH;
	}
	
	public void setNoMoreState() {
		setState(FooterState.NO_MORE);
	}
	
	public boolean isNoMoreState() {
		return state == FooterState.NO_MORE;
	}
	
	/**
	 * Setting the current state again returns at once without calling a hook. With three states,
	 * every other from/to pair maps to exactly one hook. The field is written only after the hook
	 * runs, so a hook that calls isRefreshingState and similar checks still sees the old state.
	 * Example: REFRESH to NO_MORE calls onRefreshToNoMore, and only then does the state become
	 * NO_MORE.
	 */
	private void setState(FooterState state) {
		if (this.state == state) return ;
		if (isNormalState()) {
			if (state == FooterState.REFRESH) {
				onEnterRefresh();
			} else if (state == FooterState.NO_MORE) {
				onEnterNoMore();
			}
		} else if (isRefreshingState()) {
			if (state == FooterState.NORMAL) {
				onLeaveRefresh();
			} else if (state == FooterState.NO_MORE) {
				onRefreshToNoMore();
			}
		} else if (isNoMoreState()) {
			if (state == FooterState.NORMAL) {
				onNoMoreToNormal();
			} else if (state == FooterState.REFRESH) {
				onNoMoreToRefresh();
			}
		}
		this.state = state;
	}
	
	public int getCurrentHeight() {
		return currentHeight;
	}
	
	public void setNoMoreText(String noMoreText) {
		this.noMoreText = noMoreText;
	}
	
	/**
	 * Adds to the existing bottom padding rather than replacing it, so calling this twice with 10
	 * gives 20 extra.
	 */
	public void addBottomPadding(int padding){
		setPadding(getPaddingLeft(), 
				getPaddingTop(), 
				getPaddingRight(), 
				getPaddingBottom() + padding);
	}
	
	public String getNoMoreText() {
		return noMoreText;
	}
	
	public void setLoadingText(String loadingText) {
		this.loadingText = loadingText;
	}
	
	public String getLoadingText() {
		return loadingText;
	}
	
	public abstract void setHeight(int height);
	
	public abstract void drag(int delta);
}
