/*
 * Forwards SecondViewCallback changes, which LiveView hands to LiveRoomCallback, to
 * LiveView.updateSecondView and logs each one.
 */
package com.bralefen.game.live;

import com.bralefen.game.live.secondview.SecondViewCallback;
import com.bralefen.utils.LogUtils;

class SecondViewListener implements SecondViewCallback{

	final LiveView liveView;
	
	SecondViewListener(LiveView liveView){
		this.liveView = liveView;
	}
	
	@Override
	public void onSecondViewChange(boolean opened, String connectId) {
		LogUtils.logVerbose("GNM673", "onSecondViewChange"+opened);
		liveView.updateSecondView(opened, connectId);
	}

}
