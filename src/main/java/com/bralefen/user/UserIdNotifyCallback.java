/*
 * Posts a UserBean of type 9 with the user id supplied at construction, once per reply. The error
 * path calls the owner's auth handler and sets errno but no message.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.lidroid.xutils.BaseBean;

class UserIdNotifyCallback implements ResponseCallback<BaseBean>
{
	final UserRequests owner;
	final String userId;

	UserIdNotifyCallback(UserRequests userRequests, String str)
	{
		owner = userRequests;
		userId = str;
	}

	@Override
	public void handleError(HttpException httpException, int errno, String errmsg, BaseBean baseBean)
	{
		owner.handleAuthError(errno);
		UserBean userBean = new UserBean(9);
		userBean.mUserId = userId;
		userBean.errno = errno;
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void handleSuccess(BaseBean baseBean)
	{
		// The response is not read, so even a null bean yields an event.
		UserBean userBean = new UserBean(9);
		userBean.mUserId = userId;
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void ignoreBean(BaseBean baseBean)
	{
	}
}
