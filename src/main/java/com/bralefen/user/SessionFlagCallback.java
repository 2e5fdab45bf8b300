/*
 * Posts a UserBean of type 18 on the chat bus for a request whose success marks in UserPrefs that
 * the user has a password. Errors post errno with a message from UserRequests.getErrorMessage.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.lidroid.xutils.BaseBean;

class SessionFlagCallback implements ResponseCallback<BaseBean>
{
	final UserRequests owner;

	SessionFlagCallback(UserRequests userRequests)
	{
		owner = userRequests;
	}

	@Override
	public void handleError(HttpException httpException, int errno, String errmsg, BaseBean baseBean)
	{
		owner.handleAuthError(errno);
		String errorMsg = UserRequests.getErrorMessage(errno, errmsg);
		UserBean userBean = new UserBean(18);
		userBean.errno = errno;
		userBean.errmsg = errorMsg;
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void handleSuccess(BaseBean baseBean)
	{
		if(baseBean != null)
		{
			// The password flag is set whatever errno the response carries, so a non-zero errno
			// still records it.
			UserPrefs.setHasPass(true);
			UserBean userBean = new UserBean(18);
			userBean.errno = baseBean.errno;
			EventBusManager.getInstance().getChatBus().post(userBean);
		}
	}

	@Override
	public void ignoreBean(BaseBean baseBean)
	{
	}
}
