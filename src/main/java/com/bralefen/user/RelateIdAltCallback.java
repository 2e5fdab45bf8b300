/*
 * Posts a UserBean of type 11 on the chat bus, tagged with the relate id given at construction so
 * a listener can match the reply to its request. Success posts without reading the response.
 * Errors add errno, but no message, after the owner's auth handling.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.lidroid.xutils.BaseBean;

class RelateIdAltCallback implements ResponseCallback<BaseBean>
{
	final UserRequests owner;
	final String relateId;

	RelateIdAltCallback(UserRequests userRequests, String str)
	{
		owner = userRequests;
		relateId = str;
	}

	@Override
	public void handleError(HttpException httpException, int errno, String errmsg, BaseBean baseBean)
	{
		owner.handleAuthError(errno);
		UserBean userBean = new UserBean(11);
		userBean.mRelateId = relateId;
		userBean.errno = errno;
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void handleSuccess(BaseBean baseBean)
	{
		// No errno is copied here, and a null bean still yields an event.
		UserBean userBean = new UserBean(11);
		userBean.mRelateId = relateId;
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void ignoreBean(BaseBean baseBean)
	{
	}
}
