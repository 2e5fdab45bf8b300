/*
 * Reacts to the side index bar. It shows the touched key in the overlay text while touching and
 * hides it on release. It then scrolls the list to the key's row taken from indexPositions.
 */
package com.bralefen.game.phonenumber.page;

import android.view.View;

class IndexBarListener implements
			com.bralefen.views.selectlist.IndexSelectListener {

	final PhoneNumberListController controller;

		IndexBarListener(PhoneNumberListController controller) {
			this.controller = controller;
		}

		@Override
		public void onIndexSelected(String key, boolean start) {
			if (start) {
				controller.indexText.setVisibility(View.VISIBLE);
				controller.indexText.setText(key);
			} else {
				controller.indexText.setVisibility(View.GONE);
				controller.indexText.setText(key);
			}

			if (controller.indexPositions != null) {
				if (controller.indexPositions.containsKey(key)) {

					// For example, a key mapped to 5 selects list row 6, while a key mapped to 0
					// selects row 0.
					int position = controller.indexPositions.get(key);

					// skip the search header row for every index but the first
					if (position != 0) {
						controller.listView.setSelection(position + 1);
					} else {
						controller.listView.setSelection(position);
					}
				}
			}
		}
	}
