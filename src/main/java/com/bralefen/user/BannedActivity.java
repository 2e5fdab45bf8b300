/*
 * Shows why and for how long the account is banned, using one string extra. If the extra holds a
 * '#', it is split into a reason and a duration. An empty reason falls back to a default message,
 * and an empty duration hides its line. The button only closes the screen.
 */
package com.bralefen.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bralefen.game.R;
import com.bralefen.game.base.BaseFragmentActivity;

/**
 * Tells the user the account is banned. Extra "errmsg" is the server's message, or "reason#duration"
 * when it comes from a push.
 */
public class BannedActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banned);
		TextView reasonView = (TextView) findViewById(R.id.banned_reason_tv);
		TextView durationView = (TextView) findViewById(R.id.banned_duration_tv);
		String errmsg = getIntent().getStringExtra("errmsg");
		String reason = errmsg;
		String duration = null;
		// The contains check guarantees the index below is not negative; a null or empty message
		// skips the split and leaves the duration null.
		if (!TextUtils.isEmpty(errmsg) && errmsg.contains("#")) {
			// Only the first '#' splits, so "spam#3 days" gives the reason "spam" and the duration
			// "3 days", and any later '#' stays in the duration.
			int index = errmsg.indexOf('#');
			reason = errmsg.substring(0, index);
			duration = errmsg.substring(index + 1);
		}
		// An input such as "#3 days" leaves the reason empty, so the default text is shown.
		reasonView.setText(TextUtils.isEmpty(reason) ? getString(R.string.home_banned_default) : reason);
		// "spam#" leaves the duration empty, so its line is hidden rather than formatted with
		// nothing.
		if (TextUtils.isEmpty(duration)) {
			durationView.setVisibility(View.GONE);
		} else {
			durationView.setText(getString(R.string.home_banned_duration, duration));
		}
		findViewById(R.id.banned_ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
