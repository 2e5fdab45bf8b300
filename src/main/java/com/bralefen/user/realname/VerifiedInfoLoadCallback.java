package com.bralefen.user.realname;

import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.VerifiedInfoData;

/**
 * The stored verified info, shown on the real-name screen; a failure leaves the form empty.
 */
class VerifiedInfoLoadCallback implements ResponseCallback<VerifiedInfoData> {

	final UnApplyRealNameActivity activity;

	VerifiedInfoLoadCallback(UnApplyRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(VerifiedInfoData result) {
		if (!activity.destroyed) {
			activity.onVerifiedInfo(result);
		}
	}

	@Override
	public void onFailure(HttpException error, int errno, String errmsg, VerifiedInfoData result) {
	}
}
