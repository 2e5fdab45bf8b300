/*
 * Timer task run once a second on the Timer thread. It formats the milliseconds since
 * LiveTimeView.startTime with the HH:mm:ss pattern, stores the result, and leaves displaying it to
 * the handler.
 */
package com.bralefen.game.live;

import android.os.SystemClock;

import com.bralefen.utils.DateUtils;

import java.util.TimerTask;

class TimeUpdateTask extends TimerTask{
	final LiveTimeView timeView;
	TimeUpdateTask(LiveTimeView timeView){
		this.timeView = timeView;
	}
	
	@Override
	public void run() {
		long elapsed = SystemClock.elapsedRealtime();
		String timeString = DateUtils.formatTime(elapsed-timeView.startTime, "HH:mm:ss");
		timeView.timeString = timeString;
		timeView.handler.sendEmptyMessage(0);
	}	
}
