/*
 * Stores a fetched AuchorBean in UserPrefs and posts it with its errno as a UserBean of type 13 on
 * the chat bus. Errors are dropped silently: handleError does nothing, so listeners get no event
 * and the owner's auth error handling is not called.
 */
package com.bralefen.user;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;

class AnchorResultCallback implements ResponseCallback<AuchorBean>
{
	final UserRequests owner;

	AnchorResultCallback(UserRequests userRequests)
	{
		owner = userRequests;
	}

	@Override
	public void handleError(HttpException httpException, int errno, String errmsg, AuchorBean auchorBean)
	{
	}

	@Override
	public void handleSuccess(AuchorBean auchorBean)
	{
		if(auchorBean != null)
		{
			UserBean userBean = new UserBean(13);
			UserPrefs.saveAuchorBean(auchorBean);
			userBean.errno = auchorBean.errno;
			userBean.anchorBean = auchorBean;
			EventBusManager.getInstance().getChatBus().post(userBean);
		}
	}

	@Override
	public void ignoreBean(AuchorBean auchorBean)
	{
	}
}
