/*
 * Routes clicks from the six bottom-bar buttons of LiveBottomView to state changes and to the
 * view's BottomViewListener. Voice and camera clicks flip their LiveState flag through the bottom
 * view and report the new value, the camera-switch click flips its own flag and reports the camera
 * flag, and share, user settings and close just forward false. Each forward is skipped while no
 * listener is set.
 */
package com.bralefen.game.live;

import android.view.View;

import com.bralefen.analytics.StatTracker;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;

class BottomViewClickListener implements View.OnClickListener {

	final LiveBottomView bottomView;
	BottomViewClickListener(LiveBottomView bottomView){
		this.bottomView = bottomView;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.live_bottom_share:
			if(bottomView.listener!=null){
				bottomView.listener.onAction(v,false);
			}
			break;
			
		case R.id.live_bottom_voice:
			// The toggle runs first so the statistic and the listener both read the new value: 0
			// is recorded when the mic is now muted, 1 when it is live.
			bottomView.toggleVoice();
			StatTracker.trackLiveStudioMic(BaseApplication.getContext(), LiveState.voiceMuted.get()?0:1);
			if(bottomView.listener!=null){
				bottomView.listener.onAction(v,LiveState.voiceMuted.get());
			}
			break;
			
		case R.id.live_bottom_user_settings:
			if(bottomView.listener!=null){
				bottomView.listener.onAction(v, false);
			}
			break;
		case R.id.live_bottom_close:
			if(bottomView.listener!=null){
				bottomView.listener.onAction(v, false);
			}
			break;
		case R.id.live_bottom_camera:
			bottomView.toggleCamera();
			if(bottomView.listener!=null){
				bottomView.listener.onAction(v, LiveState.cameraOn.get());
			}
			break;
		case R.id.live_bottom_camera_switch:
			LiveState.cameraSwitchEnabled.set(!LiveState.cameraSwitchEnabled.get());
			if(bottomView.listener!=null){
				bottomView.listener.onAction(v, LiveState.cameraOn.get());
			}
			break;
		}
	}
}
