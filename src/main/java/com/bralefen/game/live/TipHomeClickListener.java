/*
 * Click handler for the tip's home link: it starts the float bar service and then calls
 * NavigationUtils.goHome, both with the application context.
 */
package com.bralefen.game.live;

import android.view.View;

import com.bralefen.game.base.BaseApplication;
import com.bralefen.utils.NavigationUtils;

class TipHomeClickListener implements View.OnClickListener {

	final LiveTipView tipView;
	TipHomeClickListener(LiveTipView tipView){
		this.tipView = tipView;
	}
	
	@Override
	public void onClick(View v) {
		NavigationUtils.startFloatBarService(BaseApplication.getContext());
		NavigationUtils.goHome(BaseApplication.getContext());
	}

}
