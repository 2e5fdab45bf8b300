/*
 * Handles the reply to a repost sent from ShareToHJActivity. onComplete is treated as success: it
 * posts a UserBean(11) carrying the relate id on the chat bus and a ShareHJEvent on the default
 * bus, then clears isSending, dismisses loading and finishes the activity. onError maps errno to a
 * toast and also notifies the chat bus; onSuccess does nothing.
 */
package com.bralefen.share;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.share.bean.ShareHJEvent;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.ToastUtils;
import com.lidroid.xutils.BaseBean;

class RepostShareCallback implements ResponseCallback {
	
	final ShareToHJActivity activity;
	
	RepostShareCallback(ShareToHJActivity a) {
		activity = a;
	}
	
	public void onRepostDone(BaseBean obj) {
	
	}
	
	public void onRepostSuccess(BaseBean obj) {
		UserBean bean = new UserBean(11);
		bean.mRelateId = activity.shareData.relateId;
		EventBusManager.getInstance().getChatBus().post(bean);
		EventBusManager.getInstance().getDefaultBus().post(new ShareHJEvent(activity.shareData.event));
		ToastUtils.showToast(activity, "已发布到个人主页的动态中");
		activity.isSending = false;
		activity.dismissLoading();
		activity.finish();
	}
	
	public void onRepostFailure(HttpException e, int errno,
			String error, BaseBean obj) {
		// errno 1508 shows its own toast and finishes the activity at once, without a chat-bus
		// post.
		if (errno == 1508) {
			ToastUtils.showToast(activity, "内容不能多次转发哦~");
			activity.finish();
		} else {
			// Other errors post the errno with the relate id, so chat-bus listeners can tell a
			// failure from the success post.
			UserBean bean = new UserBean(11);
			bean.mRelateId = activity.shareData.relateId;
			bean.errno = errno;
			EventBusManager.getInstance().getChatBus().post(bean);
			if (errno == 1506) {
				ToastUtils.showToast(activity, "内容已删除，无法分享");
			} else {
				ToastUtils.showToast(activity, "转发失败,请重试");
			}

			// The activity stays open with isSending cleared, so the user can send again.
			activity.isSending = false;
			activity.dismissLoading();
		}
	}

	@Override
	public void onSuccess(Object object) {
		onRepostDone((BaseBean) object);
	}

	@Override
	public void onError(HttpException httpException, int errno, String error, Object object) {
		onRepostFailure(httpException, errno, error, (BaseBean) object);
	}

	@Override
	public void onComplete(Object object) {
		onRepostSuccess((BaseBean) object);
	}
}
