/*
 * Passes the real-name submit reply to the activity. Success goes to onRealNameResult; failure
 * toasts the server's message, or the failed text when that message is empty.
 */
package com.bralefen.user.realname;

import android.text.TextUtils;

import com.bralefen.game.R;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.RealNameBean;
import com.bralefen.utils.ToastUtils;

/**
 * The real-name state the server gives for the name and ID number sent.
 */
class RealNameSubmitCallback implements ResponseCallback<RealNameBean> {

	final UnApplyRealNameActivity activity;

	RealNameSubmitCallback(UnApplyRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(RealNameBean result) {
		// The activity sets destroyed in onDestroy, so a reply that arrives after the screen has
		// closed is dropped.
		if (!activity.destroyed) {
			activity.onRealNameResult(result);
		}
	}

	@Override
	public void onFailure(HttpException error, int errno, String errmsg, RealNameBean result) {
		if (!activity.destroyed) {
			ToastUtils.showToast(activity, TextUtils.isEmpty(errmsg)
					? activity.getString(R.string.home_realname_failed) : errmsg);
		}
	}
}
