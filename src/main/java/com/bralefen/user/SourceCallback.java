/*
 * Posts a UserBean of type 22 on the chat bus, tagged with the source string given at construction
 * so listeners can tell which source the reply concerns. Success copies the response errno. Error
 * adds a message resolved by UserRequests.getErrorMessage after the owner's auth handling.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.lidroid.xutils.BaseBean;

class SourceCallback implements ResponseCallback<BaseBean>
{
	final UserRequests owner;
	final String source;

	SourceCallback(UserRequests userRequests, String str)
	{
		owner = userRequests;
		source = str;
	}

	@Override
	public void handleError(HttpException httpException, int errno, String errmsg, BaseBean baseBean)
	{
		owner.handleAuthError(errno);
		String errorMsg = UserRequests.getErrorMessage(errno, errmsg);
		UserBean userBean = new UserBean(22);
		userBean.errno = errno;
		userBean.errmsg = errorMsg;
		userBean.source = source;
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void handleSuccess(BaseBean baseBean)
	{
		// A null response posts nothing.
		if(baseBean != null)
		{
			UserBean userBean = new UserBean(22);
			userBean.errno = baseBean.errno;
			userBean.source = source;
			EventBusManager.getInstance().getChatBus().post(userBean);
		}
	}

	@Override
	public void ignoreBean(BaseBean baseBean)
	{
	}
}
