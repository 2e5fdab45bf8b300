/*
 * Turns a BaseBean reply into a UserBean of type 5 on the chat bus. Errors are logged with the raw
 * server message under the owner's tag, then posted with errno and a message resolved from it.
 * Success posts the response errno.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.lidroid.xutils.BaseBean;
import com.bralefen.utils.LogUtils;

class LoginMsgCallback implements ResponseCallback<BaseBean>
{
	final UserRequests owner;

	LoginMsgCallback(UserRequests userRequests)
	{
		owner = userRequests;
	}

	@Override
	public void handleError(HttpException httpException, int errno, String errmsg, BaseBean baseBean)
	{
		owner.handleAuthError(errno);
		LogUtils.logVerbose(owner.logTag, (new StringBuilder())
				.append("login msg = ")
				.append(errmsg)
				.toString());
		String errorMsg = UserRequests.getErrorMessage(errno, errmsg);
		UserBean userBean = new UserBean(5);
		userBean.errno = errno;
		userBean.errmsg = errorMsg;
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void handleSuccess(BaseBean baseBean)
	{
		// A null response ends silently, with no event.
		if(baseBean != null)
		{
			UserBean userBean = new UserBean(5);
			userBean.errno = baseBean.errno;
			EventBusManager.getInstance().getChatBus().post(userBean);
		}
	}

	@Override
	public void ignoreBean(BaseBean baseBean)
	{
	}
}
