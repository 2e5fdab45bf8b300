/*
 * Runs the real-name form. onCreate binds the fields and starts loading the stored verified info,
 * whose callback may prefill the name. submit sends the trimmed name and ID number, and its
 * callback hands the reply to onRealNameResult. Both callbacks check destroyed, which onDestroy
 * sets, before touching this activity.
 */
package com.bralefen.user.realname;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bralefen.event.EventBusManager;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseFragmentActivity;
import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.UserUrls2;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.user.UserPrefs;
import com.bralefen.user.bean.RealNameBean;
import com.bralefen.user.bean.UserBean;
import com.bralefen.user.bean.VerEventBusBean;
import com.bralefen.user.bean.VerifiedInfoData;
import com.bralefen.utils.ToastUtils;

/**
 * Real-name verification for a user who has not applied yet: shows the stored verified info and
 * sends the real name and ID number. The reply gives the real-name state (verified, adult), which
 * is stored and announced (UserBean 40, VerEventBusBean 100).
 */
public class UnApplyRealNameActivity extends BaseFragmentActivity implements View.OnClickListener {

	EditText realnameEdit;
	EditText credentialsEdit;
	/**
	 * Read by both request callbacks. It is package-private so they can see it.
	 */
	boolean destroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unapply_realname);
		realnameEdit = (EditText) findViewById(R.id.realname_et);
		credentialsEdit = (EditText) findViewById(R.id.credentials_et);
		findViewById(R.id.realname_back_tv).setOnClickListener(this);
		findViewById(R.id.realname_submit_btn).setOnClickListener(this);
		loadVerifiedInfo();
	}

	private void loadVerifiedInfo() {
		HttpRequest<VerifiedInfoData> request = new HttpRequest<VerifiedInfoData>(1,
				UserUrls2.VERIFIED_INFO_URL, new VerifiedInfoLoadCallback(this));
		HttpRequestHelper.asyncRequest(request);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.realname_back_tv) {
			finish();
		} else if (id == R.id.realname_submit_btn) {
			submit();
		}
	}

	private void submit() {
		String realname = realnameEdit.getText().toString().trim();
		String credentials = credentialsEdit.getText().toString().trim();
		// Input that is blank after trimming, such as "   ", shows a hint and sends no request.
		if (TextUtils.isEmpty(realname) || TextUtils.isEmpty(credentials)) {
			ToastUtils.showToast(this, getString(R.string.home_realname_input_hint));
			return;
		}
		HttpRequest<RealNameBean> request = new HttpRequest<RealNameBean>(1,
				UserUrls2.MODIFY_VERIFIED_URL, new RealNameSubmitCallback(this));
		request.addParam("realname", realname);
		request.addParam("credentials", credentials);
		HttpRequestHelper.asyncRequest(request);
	}

	final void onVerifiedInfo(VerifiedInfoData data) {
		if (data != null && data.verifiedinfo != null && !TextUtils.isEmpty(data.verifiedinfo.realname)
				&& realnameEdit.length() == 0) {
			realnameEdit.setText(data.verifiedinfo.realname);
		}
	}

	final void onRealNameResult(RealNameBean bean) {
		// The state is stored and both events are posted before any branching, so listeners
		// refresh even when verification fails.
		UserPrefs.setRealnameStatus(bean.iscert);
		UserPrefs.setRealnameAdult(bean.isadult);
		EventBusManager.getInstance().getDefaultBus().post(new UserBean(40));
		EventBusManager.getInstance().getDefaultBus().post(new VerEventBusBean(100));
		// When the user is not verified, the screen stays open with a toast so they can retry.
		if (!bean.iscert) {
			ToastUtils.showToast(this, getString(R.string.home_realname_failed));
			return;
		}
		// Verified but not adult opens the under-age screen and then finishes. Verified and adult
		// only finishes.
		if (!bean.isadult) {
			startActivity(new Intent(this, RealNameUnAdultActivity.class));
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// The flag is set before super.onDestroy, so callbacks that arrive later see it.
		destroyed = true;
		super.onDestroy();
	}
}
