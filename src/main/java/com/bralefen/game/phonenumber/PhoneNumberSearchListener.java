package com.bralefen.game.phonenumber;

import com.bralefen.game.phonenumber.model.PhoneNumberBean;

/**
 * What the country-code list and its search view report to their host.
 */
public interface PhoneNumberSearchListener {

	/** 0: back from the list; 2: the search bar was tapped. */
	void onTypeSelected(int type);

	/** 1: the search was cancelled. */
	void onSearchStateChanged(int state);

	void onPhoneNumberSelected(PhoneNumberBean bean, int position, int type);
}
