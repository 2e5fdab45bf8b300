/*
 * Runs on the looper that LiveTimeView's handler is bound to and copies the latest timeString into
 * the time text, skipping an empty string.
 */
package com.bralefen.game.live;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class TimeHandler extends Handler{
	final LiveTimeView timeView;
	TimeHandler(LiveTimeView timeView){
		this.timeView = timeView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(timeView.timeText!=null&&!TextUtils.isEmpty(timeView.timeString)){
			timeView.timeText.setText(timeView.timeString);
		}
	}

}
