/*
 * Process-wide static state of the current live room, shared by the bottom bar, the live view and
 * their listeners without passing references. reset restores the flags, counters and chat list to
 * their entry values and is called from LiveView.release.
 */
package com.bralefen.game.live;

import com.bralefen.push.bean.ChatBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *   记录房间当前的状态，像摄像头，静音等状态，纯内存字段，未做持久化
 */
public class LiveState {
	//是否隐私模式，进入房间默认是普通模式
	public static boolean privateMode = false;
	
	//房间内消息记录
	private static List<ChatBean> chatList = new ArrayList<ChatBean>();
	
	//最高峰人数
	public static int peakCount = 0;
	//直播是否被中断、需要退出，以及中断的原因
	public static AtomicBoolean exitRequested = new AtomicBoolean(false);
	public static int stopReason = 0;
	//推流是否已经开始
	public static AtomicBoolean liveStarted = new AtomicBoolean(false);
	//静音状态
	public static AtomicBoolean voiceMuted = new AtomicBoolean(false);
	//摄像头状态
	public static AtomicBoolean cameraOn = new AtomicBoolean(true);
	//翻转摄像头的状态
	public static AtomicBoolean cameraSwitchEnabled = new AtomicBoolean(true);

	
	/**
	 *   更新最高人数值，如果人数超过了原有峰值才会刷新，否则返回的还是原有值
	 * @param count 当前直播间内用户人数
	 * @return 返回直播的峰值
	 */
	public static int updatePeak(int count){
		// Keeps the maximum seen: with a peak of 5, a count of 3 returns 5, while a count of 8
		// stores and returns 8.
		if(peakCount<count){
			peakCount = count;
		}
		return peakCount;
	}
	
	private static void resetPeak(){
		peakCount = 0;
	}
	
	/**
	 *    重置所有状态
	 */
	public static void reset(){
		privateMode = false;
		chatList.clear();
		resetPeak();
		exitRequested.set(false);
		stopReason = 0;
		liveStarted.set(false);
		cameraOn.set(true);
		cameraSwitchEnabled.set(true);
		voiceMuted.set(false);
	}

	/**
	 * @return 房间内的消息记录
	 */
	public static List<ChatBean> getChatList() {
		// Returns the shared list itself, so additions by callers are seen by every reader and are
		// cleared by reset.
		return chatList;
	}

    private static List<ChatBean>   cachedMessages ;


}
