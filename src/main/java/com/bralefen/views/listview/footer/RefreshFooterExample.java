/*
 * Shows a footer built from an inflated layout with a tip text and a loading image whose
 * background is a frame animation. The AbsFooter transition hooks change the tip to the loading or
 * no-more text and start or stop the animation. Entering refresh shows and starts it, and any move
 * out of refresh hides and stops it. The height is applied to the inflated child, not to the
 * footer itself.
 */
package com.bralefen.views.listview.footer;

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

public class RefreshFooterExample extends AbsFooter {
	private TextView tipsView = null;
	private ImageView loadingImage = null;
	private LinearLayout rootView = null;
	private AnimationDrawable loadingAnimation = null;
	
	public RefreshFooterExample(Context context) {
		super(context);
		initView(context);
	}
	
	public RefreshFooterExample(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void showLoading() {
		if (loadingImage != null) {
			loadingImage.setVisibility(View.VISIBLE);
			// loadingAnimation is the background drawable of loadingImage, assigned in initView
			// before the first hideLoading call.
			loadingAnimation.start();
		}
	}
	
	private void hideLoading() {
		if (loadingImage != null) {
			loadingImage.setVisibility(View.GONE);
			loadingAnimation.stop();
		}
	}
	
	private void initView(Context context) {
		// Inflated with no parent, so the layout's root parameters are not applied; the next line
		// sets match-parent width and wrap-content height explicitly.
		rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_footer_refresh, null);
		rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tipsView = (TextView) rootView.findViewById(R.id.tv_tips);
		loadingImage = (ImageView) rootView.findViewById(R.id.img_loading);
		loadingImage.setBackgroundResource(R.drawable.refresh_loading_anim);
		// Reads back the drawable just set as the background; the cast requires that resource to
		// be a frame animation.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		
		tipsView.setText("更多...");
		// Starts with the image gone and the animation stopped, which matches the initial NORMAL
		// state.
		hideLoading();
		setGravity(Gravity.TOP);
		addView(rootView);
	}
	
	@Override
	public void onEnterRefresh() {
		tipsView.setText(getLoadingText());
		showLoading();
	}

	@Override
	public void onEnterNoMore() {
		tipsView.setText(getNoMoreText());
	}

	@Override
	public void onLeaveRefresh() {
		tipsView.setText("更多...");
		hideLoading();
	}

	@Override
	public void onRefreshToNoMore() {
		tipsView.setText(getNoMoreText());
		hideLoading();
	}

	@Override
	public void onNoMoreToNormal() {
		tipsView.setText("更多...");
	}
	
	@Override
	public void onNoMoreToRefresh() {
		tipsView.setText(getLoadingText());
		showLoading();
	}

	@Override
	public void setNoMoreText(String text) {
		super.setNoMoreText(text);
		if (isNoMoreState()) {
			tipsView.setText(getNoMoreText());
		}
	}

	@Override
	public void setHeight(int height) {
		// Ignores negative heights, calls made before the child view exists, and unchanged values,
		// so only a real change triggers a layout pass.
		if (height < 0) return ;
		if (rootView==null) return ;
		if (currentHeight == height) return ;
		currentHeight = height;
		LayoutParams params = (LayoutParams) rootView.getLayoutParams();
		params.height = height;
		rootView.setLayoutParams(params);
	}

	@Override
	public void drag(int delta) {
		if (delta==0) return ;
		if (delta > 0) {
			setHeight(Math.max(getMaxHeight(), getCurrentHeight() + delta));
		} else {
			setHeight(Math.min(getMaxHeight() * 2, getCurrentHeight() + -delta));
		}
	}
}
