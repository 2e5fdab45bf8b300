/*
 * Passes the uid accepted in the mini profile dialog to LiveView's event callback, if one is set.
 */
package com.bralefen.game.live;

import com.bralefen.dialog.user.TextCallback;

class UserDialogListener implements TextCallback {
	final LiveView liveView;
	UserDialogListener(LiveView liveView){
		this.liveView = liveView;
	}
	
	@Override
	public void accept(String uid) {
		if(liveView.callback!=null){
			liveView.callback.onRelateJoined(uid);
		}
	}
}
