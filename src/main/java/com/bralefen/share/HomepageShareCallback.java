/*
 * Handles the reply to a send made from ShareToHJActivity. The onComplete result decides success
 * or failure, onError shows the server's error text, and onSuccess does nothing. Both outcome
 * paths dismiss the activity's loading state and clear its isSending flag, so that another send
 * can start.
 */
package com.bralefen.share;

import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.ToastUtils;
import com.lidroid.xutils.BaseBean;

class HomepageShareCallback implements ResponseCallback {
	
	final ShareToHJActivity activity;
	
	HomepageShareCallback(ShareToHJActivity a) {
		activity = a;
	}
	
	public void onShareDone(BaseBean obj) {
	
	}
	
	public void onShareSuccess(BaseBean obj) {
		activity.dismissLoading();
		boolean isSuccess = false;
		// Only a non-null bean with errno 0 counts as success and closes the activity. A null
		// bean, or any other errno, falls through to the fallback toast.
		if (obj != null && obj.errno == 0) {
			isSuccess = true;
			ToastUtils.showToast(activity, "已发布到个人主页的动态中");
			activity.finish();
		}
		if (!isSuccess) {
			ToastUtils.showToast(activity, "");
		}
		activity.isSending = false;
	}
	
	public void onShareFailure(HttpException e, int errno,
			String error, BaseBean obj) {
		activity.dismissLoading();
		ToastUtils.showToast(activity, "" + error);
		activity.isSending = false;
	}

	@Override
	public void onSuccess(Object object) {
		onShareDone((BaseBean) object);
	}

	@Override
	public void onError(HttpException httpException, int errno, String error, Object object) {
		onShareFailure(httpException, errno, error, (BaseBean) object);
	}

	@Override
	public void onComplete(Object object) {
		onShareSuccess((BaseBean) object);
	}
}
