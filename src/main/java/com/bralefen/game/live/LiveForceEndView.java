/*
 * Full-screen notice shown when a live broadcast is ended. setEndState picks the message from an
 * error code and makes the view visible, and the owner wires the public end button.
 */
package com.bralefen.game.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.game.R;

/**
 * 直播被强制结束时显示的提示页面
 */
public class LiveForceEndView extends RelativeLayout {

	private TextView summaryText;
	public Button endButton;
	private TextView contactUsText;
	
	public LiveForceEndView(Context context) {
		super(context);
		initView(context);
	}

	public LiveForceEndView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LiveForceEndView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.living_force_end_view, this);
		// A clickable view consumes touches, so taps on the notice do not reach the views
		// underneath.
		setClickable(true);
		summaryText = (TextView) findViewById(R.id.text_summary);
		contactUsText = (TextView) findViewById(R.id.contact_us);
		endButton = (Button) findViewById(R.id.btn_end);
	}

	public void setEndState(int errorCode, boolean landscape) {
		// Codes 0 and 3 show the network-disconnected text with the contact link hidden; every
		// other code shows the string resource with the contact link visible.
		if(errorCode==0||errorCode==3){
			summaryText.setText("直播已断开，请检查网络设置！");
			contactUsText.setVisibility(View.GONE);
		}else{
			summaryText.setText(R.string.live_activity_string47);
			contactUsText.setVisibility(View.VISIBLE);
		}
		setVisibility(VISIBLE);
		if (landscape) {
			setBackgroundResource(R.drawable.live_force_end_bg);
		} else {
			setBackgroundResource(R.drawable.live_force_end_bg);
		}
	}
}
