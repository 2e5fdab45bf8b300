/*
 * Bottom control bar of the live room: it inflates six image buttons, sends all their clicks
 * through one BottomViewClickListener, and keeps the mic and camera buttons in step with the
 * global LiveState flags. The toggle methods are called by that listener. Each one flips a flag,
 * restyles the buttons and shows a toast, and the mic toggle also pushes the mute state to
 * CaptureManager. updateStates reapplies the same styling from the flags without flipping or
 * toasting, so the bar can be resynced after the flags change elsewhere.
 */
package com.bralefen.game.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralefen.capture.manager.CaptureManager;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.utils.ToastUtils;

/**
 *     房间底部操作控制条
 */
public class LiveBottomView extends RelativeLayout {
	private ImageView shareButton;
	private ImageView voiceButton;
	private ImageView userSettingsButton;
	private ImageView closeButton;
	private ImageView cameraButton;
	private ImageView cameraSwitchButton;

	/**
	 * Set through setListener and read by BottomViewClickListener; while it is null, clicks still
	 * toggle state but nothing is notified.
	 */
	BottomViewListener listener;

	public LiveBottomView(Context context) {
		this(context, null);
	}

	public LiveBottomView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LiveBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Field initializers, including clickListener, have already run after super() at this
		// point, so initViews attaches a non-null listener; the two shorter constructors reach
		// here through this(...).
		initViews(context);
	}

	private void initViews(Context context){
		View view = inflate(context, R.layout.live_bottom_view, this);
		shareButton = (ImageView)view.findViewById(R.id.live_bottom_share);
		voiceButton = (ImageView)view.findViewById(R.id.live_bottom_voice);
		userSettingsButton = (ImageView)view.findViewById(R.id.live_bottom_user_settings);
		closeButton = (ImageView)view.findViewById(R.id.live_bottom_close);
		cameraButton = (ImageView)view.findViewById(R.id.live_bottom_camera);
		cameraSwitchButton = (ImageView)view.findViewById(R.id.live_bottom_camera_switch);
		
		shareButton.setOnClickListener(clickListener);
		voiceButton.setOnClickListener(clickListener);
		userSettingsButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		cameraButton.setOnClickListener(clickListener);
		cameraSwitchButton.setOnClickListener(clickListener);

	}
	
	private  OnClickListener clickListener = new BottomViewClickListener(this);

	
	final void toggleVoice(){
		// The flag is flipped before the branch, so the branch styles the button for the new
		// state.
		LiveState.voiceMuted.set(!LiveState.voiceMuted.get());
		if(LiveState.voiceMuted.get()){
			voiceButton.setBackgroundResource(R.drawable.live_voice_off_selector);
			ToastUtils.showToast(BaseApplication.getContext(), "静音功能已开启");
			CaptureManager.getInstance().setMuted(true);
		}else{
			voiceButton.setBackgroundResource(R.drawable.live_voice_on_selector);
			ToastUtils.showToast(BaseApplication.getContext(), "静音功能已关闭");
			CaptureManager.getInstance().setMuted(false);
		}
	}
	
	
	final void toggleCamera(){
		LiveState.cameraOn.set(!LiveState.cameraOn.get());
		if(LiveState.cameraOn.get()){
			cameraButton.setBackgroundResource(R.drawable.live_camera_off_selector);
			// INVISIBLE rather than GONE keeps the hidden switch button's space in the layout.
			cameraSwitchButton.setVisibility(INVISIBLE);
			ToastUtils.showToast(BaseApplication.getContext(), "摄像头功能已关闭");
		}else{
			cameraButton.setBackgroundResource(R.drawable.live_camera_on_selector);
			cameraSwitchButton.setVisibility(VISIBLE);
			ToastUtils.showToast(BaseApplication.getContext(), "摄像头功能已开启");
		}
	}
	
	public void setListener(BottomViewListener listener){
		this.listener = listener;
	}

	public void updateStates() {
		if(LiveState.cameraOn.get()){
			cameraButton.setBackgroundResource(R.drawable.live_camera_off_selector);
			cameraSwitchButton.setVisibility(INVISIBLE);
		}else{
			cameraButton.setBackgroundResource(R.drawable.live_camera_on_selector);
			cameraSwitchButton.setVisibility(VISIBLE);
		}
		
		// The mute state is also resent to CaptureManager, so capture matches the flag even if the
		// flag changed without toggleVoice, for example after LiveState.reset.
		if(LiveState.voiceMuted.get()){
			voiceButton.setBackgroundResource(R.drawable.live_voice_off_selector);
			CaptureManager.getInstance().setMuted(true);
		}else{
			voiceButton.setBackgroundResource(R.drawable.live_voice_on_selector);
			CaptureManager.getInstance().setMuted(false);
		}		
	}
}
