/*
 * Country-code picker that stacks the indexed list and the search view in one FrameLayout and
 * shows one of them at a time. Both report to this activity through PhoneNumberSearchListener. A
 * tap on the search bar swaps in the search view, fed with the list's current entries, and a
 * cancel swaps back. A chosen country ends the screen with RESULT_OK and the bean in extra "bean".
 */
package com.bralefen.game.phonenumber;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bralefen.game.base.BaseFragmentActivity;
import com.bralefen.game.phonenumber.model.PhoneNumberBean;
import com.bralefen.game.phonenumber.page.PhoneNumberListController;
import com.bralefen.game.phonenumber.page.PhoneNumberSearchView;

/**
 * The country-code picker, started for a result by the login, register, SMS-login and
 * forgotten-password screens. It shows the indexed list, switches to the search view, and returns
 * RESULT_OK with the chosen country in extra "bean"; back returns nothing.
 */
public class PhoneNumberListActivity extends BaseFragmentActivity implements PhoneNumberSearchListener {

	private PhoneNumberListController listController;
	private PhoneNumberSearchView searchView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listController = new PhoneNumberListController(this, this);
		searchView = new PhoneNumberSearchView(this, this);
		FrameLayout content = new FrameLayout(this);
		content.addView(listController.getView(), new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		content.addView(searchView.getView(), new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// The list shows first; the search view waits hidden until the search bar is tapped.
		searchView.getView().setVisibility(View.GONE);
		setContentView(content);
	}

	@Override
	public void onTypeSelected(int type) {
		// Any type other than 0 and 2 is ignored.
		if (type == 0) {
			finish();
		} else if (type == 2) {
			showSearch(true);
			// The search view works on the list controller's current entries, handed over again
			// each time search opens.
			searchView.setSourceBeans(listController.getSelectedList());
		}
	}

	@Override
	public void onSearchStateChanged(int state) {
		// Only state 1, a cancelled search, is handled; it brings the list back.
		if (state == 1) {
			showSearch(false);
		}
	}

	@Override
	public void onPhoneNumberSelected(PhoneNumberBean bean, int position, int type) {
		Intent data = new Intent();
		data.putExtra("bean", bean);
		setResult(RESULT_OK, data);
		finish();
	}

	private void showSearch(boolean search) {
		searchView.getView().setVisibility(search ? View.VISIBLE : View.GONE);
		listController.getView().setVisibility(search ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		listController.setReleased(true);
		listController.release();
		searchView.stopSearchThread();
		super.onDestroy();
	}
}
