/*
 * Shows the elapsed live time next to a blinking icon. start records a monotonic start time and
 * schedules a TimeUpdateTask on a java.util.Timer every second. On the timer thread, the task
 * writes timeString and sends message 0 to TimeHandler, which copies the string into the text view
 * on the handler's looper thread. stop cancels the timer, drops pending messages and stops the
 * blink.
 */
package com.bralefen.game.live;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralefen.game.R;

import java.util.Timer;
import java.util.TimerTask;

public class LiveTimeView extends LinearLayout {
	long startTime = 0;
	//每秒更新一次直播时间
	private Timer timer;
	private TimerTask timerTask;
	TextView timeText;
	public String timeString = "00:00:00";
	
	/**
	 * Created during construction, so it is bound to the looper of the thread that builds the
	 * view.
	 */
	Handler handler = new TimeHandler(this);
	
	private ImageView iconView;
	private AlphaAnimation blinkAnimation;
	
	
	public LiveTimeView(Context context) {
		super(context);
		initView(context);
	}
	
	public LiveTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LiveTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void initView(Context context){
		setGravity(Gravity.CENTER);
		LayoutInflater.from(context).inflate(R.layout.live_time_view, this);
		iconView = (ImageView) findViewById(R.id.live_time_icon);
		timeText = (TextView) findViewById(R.id.live_time);
		startBlinkAnimation();
	}
	
	private void startBlinkAnimation(){
        blinkAnimation = new AlphaAnimation(1.0f,0.0f);
        blinkAnimation.setDuration(500);
        blinkAnimation.setRepeatCount(Integer.MAX_VALUE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        iconView.startAnimation(blinkAnimation);
	}
	
	
	public void start(){
		//记录起始时间
		startTime = SystemClock.elapsedRealtime();		
		if(timer==null){
			timer = new Timer();
		}

		if(timerTask==null){
			timerTask = new TimeUpdateTask(this);
		}
		
		iconView.startAnimation(blinkAnimation);
		timer.schedule(timerTask, 1000, 1000);		
	}
	
	
	/**
	 * 停止直播时长统计
	 */
	public void stop(){
		startTime = 0;
		
		if(timerTask!=null){
			timerTask.cancel();
			// Both are nulled because a cancelled Timer or TimerTask cannot be scheduled again, so
			// the next start creates new ones. timeString is not cleared, so the last duration
			// stays readable.
			timerTask = null;
		}
		if(timer!=null){
			timer.cancel();
			timer = null;
		}
		
		if(handler!=null){
			handler.removeMessages(0);
		}
		
		if(iconView!=null){
			blinkAnimation.cancel();
			iconView.clearAnimation();
		}
	}


	public String getTimeString() {
		return TextUtils.isEmpty(timeString) ? "00:00:00" :timeString;
	}	
}
