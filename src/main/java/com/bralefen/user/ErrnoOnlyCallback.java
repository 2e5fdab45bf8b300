/*
 * Posts a UserBean of type 7 on the chat bus whenever the request finishes. Errors pass errno
 * after the owner's auth handling.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.lidroid.xutils.BaseBean;

class ErrnoOnlyCallback implements ResponseCallback<BaseBean>
{
	final UserRequests owner;

	ErrnoOnlyCallback(UserRequests userRequests)
	{
		owner = userRequests;
	}

	@Override
	public void handleError(HttpException httpException, int errno, String errmsg, BaseBean baseBean)
	{
		owner.handleAuthError(errno);
		UserBean userBean = new UserBean(7);
		userBean.errno = errno;
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void handleSuccess(BaseBean baseBean)
	{
		// Success ignores the response entirely, even when it is null, and sets no errno or
		// message on the event.
		UserBean userBean = new UserBean(7);
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void ignoreBean(BaseBean baseBean)
	{
	}
}
