/*
 * Delivers the list of account binds fetched from the server as a UserBean of type 21 on the chat
 * bus. Success copies the errno and the binds list from the response. Error calls the owner's auth
 * handler and posts errno with a message resolved by UserRequests.getErrorMessage.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.BindsData;
import com.bralefen.user.bean.UserBean;

class BindsDataCallback implements ResponseCallback<BindsData>
{
	final UserRequests owner;

	BindsDataCallback(UserRequests userRequests)
	{
		owner = userRequests;
	}

	@Override
	public void handleError(HttpException httpException, int errno, String errmsg, BindsData bindsData)
	{
		owner.handleAuthError(errno);
		String errorMsg = UserRequests.getErrorMessage(errno, errmsg);
		UserBean userBean = new UserBean(21);
		userBean.errno = errno;
		userBean.errmsg = errorMsg;
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void handleSuccess(BindsData bindsData)
	{
		// A null response posts no event.
		if(bindsData != null)
		{
			UserBean userBean = new UserBean(21);
			userBean.errno = bindsData.errno;
			userBean.binds = bindsData.binds;
			EventBusManager.getInstance().getChatBus().post(userBean);
		}
	}

	@Override
	public void ignoreBean(BindsData bindsData)
	{
	}
}
