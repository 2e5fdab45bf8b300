/*
 * Passes a tap on the top bar's left button to the controller's current callback as type 0, and
 * ignores it when no callback is set.
 */
package com.bralefen.game.phonenumber.page;

import android.view.View;

class TopBarClickListener implements View.OnClickListener {

	final PhoneNumberListController controller;
	
		TopBarClickListener(PhoneNumberListController controller) {
			this.controller = controller;
		}

		@Override
		public void onClick(View v) {
			if (this.controller.callback != null) {
				this.controller.callback.onTypeSelected(0);
			}
		}
	}
