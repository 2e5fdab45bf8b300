package com.bralefen.user.realname;

import android.os.Bundle;
import android.view.View;

import com.bralefen.game.R;
import com.bralefen.game.base.BaseFragmentActivity;

/**
 * Shown instead of starting a live when the verified user is under age.
 */
public class RealNameUnAdultActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realname_unadult);
		findViewById(R.id.realname_ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
