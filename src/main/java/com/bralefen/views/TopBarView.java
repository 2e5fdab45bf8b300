/*
 * Builds a title bar from the top_bar layout and exposes its left button, title, right button,
 * right image and divider as public fields. The left button closes the hosting Activity. An
 * optional touch target turns a release over that view's area straight into its click.
 */
package com.bralefen.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.utils.ScreenUtils;

public class TopBarView extends RelativeLayout implements View.OnClickListener{
	public ImageView rightImage;
	public TextView titleView;
	public TextView leftButton;
	public View divider; 
	public TextView rightButton;
	private LayoutInflater inflater;

	
	public TopBarView(Context context) {
		super(context);
		initView(context);
	}
	public TopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	public TopBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context){
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.top_bar, this);
		leftButton = (TextView) findViewById(R.id.top_bar_left_btn);
		leftButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.top_bar_center_top_tv);
		rightButton = (TextView) findViewById(R.id.top_bar_right_btn);
		rightImage = (ImageView) findViewById(R.id.top_bar_right_img);
		divider=findViewById(R.id.line_bingbing);
		// This background is replaced by white a few calls later, so a new bar starts white;
		// setBarStyle(DEFAULT) switches it to layer_color_1.
		setBackgroundColor(getResources().getColor(R.color.layer_color_1));
		
		leftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_back_selector_bingbing, 0, 0, 0);
		
		/*设置头部UI样式*/
		setBackgroundColor(getResources().getColor(R.color.white));
		leftButton.setTextColor( getResources().getColor(R.color.text_pink_bingbing));
		titleView.setTextColor(Color.parseColor("#000000"));
		rightButton.setTextColor(getResources().getColorStateList(R.color.top_bar_right_btn_text_color_bingbing));
		divider.setVisibility(View.VISIBLE);
		
		// Runs last, after the children are found and styled but still inside the constructor, so
		// a subclass's own field initialisers have not run yet when its override is called.
		onInit();
	}
	
	protected void onInit(){};

    public void setDividerVisible(boolean visible){
        if(divider != null){
            divider.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

	public void setBarStyle(BarStyle style){
		switch (style){
			case DEFAULT:
				setBackgroundColor(getResources().getColor(R.color.layer_color_1));
				break;
			case TRANSPARENT:
				setBackgroundColor(Color.TRANSPARENT);
				break;
			default:
				break;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_bar_left_btn:
				// Nothing happens when the context is not itself an Activity, for example a
				// wrapped context.
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
				break;
		}
	}


	private View touchTarget;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Dispatch is normal unless a touch target is set, shown and enabled. In that case a
		// release inside the target returns callOnClick's result, which is true only if the target
		// has a click listener, and the bar's children never receive that release.
		if(touchTarget == null || !touchTarget.isShown() || !touchTarget.isEnabled()){
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getAction()){
			case MotionEvent.ACTION_UP:
				if(isTouchOnView(touchTarget, ev)){
					return touchTarget.callOnClick();
				}
		}
		
		return super.dispatchTouchEvent(ev);
	}
	
	public void setTouchTarget(View view){
		touchTarget = view;
	}

	private boolean isTouchOnView(View view,MotionEvent ev){
		int viewLocation[] = new int[2];
		view.getLocationOnScreen(viewLocation);
		int left = viewLocation[0];
		// The target's screen position, with its top reduced by the status-bar height, is compared
		// with the event's x and y, and edges count as inside. For a target at screen (600, 80)
		// with a 60-pixel status bar and a 100 by 40 size, x from 600 to 700 and y from 20 to 60
		// match.
		int top = viewLocation[1] - ScreenUtils.getStatusBarHeight(BaseApplication.getApplication());
		if(
				ev.getX() < left ||
				ev.getX() > left + view.getMeasuredWidth()|| 
				ev.getY() < top ||
				ev.getY() > top + view.getMeasuredHeight()){
			return false;
		}
		return true;
	}
}
