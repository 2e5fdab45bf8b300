/*
 * Overlay tip shown over the live preview. updateTip sets the message and toggles the camera-off
 * icon and the home link from the privacy and camera flags. The home link's click goes to
 * TipHomeClickListener.
 */
package com.bralefen.game.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralefen.game.R;

/**
 *   直播时，如果摄像头关闭并且没有开启隐私模式，那么显示一个摄像头关闭的提示即可
 *   同样如果开起了隐私模式，那么需要显示相应的提示。
 */
public class LiveTipView extends LinearLayout {
	private TextView privateTipText;
	private TextView homeText;
	private ImageView cameraTipIcon;
	
	public LiveTipView(Context context) {
		super(context);
		initView(context);
	}

	public LiveTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public LiveTipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context){
		LayoutInflater.from(context).inflate(R.layout.live_tip_view, this);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		cameraTipIcon = (ImageView) findViewById(R.id.live_camera_tip);
		privateTipText = (TextView) findViewById(R.id.live_home_tip);
		homeText = (TextView) findViewById(R.id.live_home);
		homeText.setOnClickListener(new TipHomeClickListener(this));
	}
	/**
	 * In private mode the private text is always set, with the icon shown when the camera flag is
	 * clear and the home link shown when it is set. Outside private mode, only a set camera flag
	 * changes anything; a clear one leaves the view as it was, and LiveView hides it in that case.
	 */
	public void updateTip(boolean privateMode,  boolean cameraOn) {
		if(privateTipText!=null){
			if(privateMode){
				if(cameraOn){
					cameraTipIcon.setVisibility(View.GONE);
					homeText.setVisibility(View.VISIBLE);
				}else{
					cameraTipIcon.setVisibility(View.VISIBLE);
					homeText.setVisibility(View.GONE);
				}
				privateTipText.setText("已进入隐私模式\n观众将无法看到屏幕上的任何内容");
			}else{
				if(cameraOn){
					privateTipText.setText("已进入录屏直播状态\n返回桌面打开想要直播游戏吧");
					cameraTipIcon.setVisibility(View.GONE);
					homeText.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	public void setHomeText(String text){
		if(homeText!=null){
			homeText.setText(text);
		}
	}
}
