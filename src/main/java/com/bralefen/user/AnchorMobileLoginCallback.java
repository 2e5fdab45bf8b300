/*
 * Handles the AuchorBean reply to a mobile login and reports it as a UserBean of type 15 on the
 * chat bus. Success stores the bean, marks a password as set, records the source as mobile with
 * the given phone number and sets the verified flag, then posts. Errors post errno with a message
 * from UserRequests.getErrorMessage.
 */
package com.bralefen.user;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.LogUtils;

class AnchorMobileLoginCallback implements ResponseCallback<AuchorBean>
{
	final UserRequests owner;
	final String source;

	AnchorMobileLoginCallback(UserRequests userRequests, String str)
	{
		owner = userRequests;
		source = str;
	}

	@Override
	public void handleError(HttpException httpException, int errno, String errmsg, AuchorBean auchorBean)
	{
		owner.handleAuthError(errno);
		LogUtils.logVerbose(owner.logTag, (new StringBuilder())
				.append("login msg = ")
				.append(errmsg)
				.toString());
		String errorMsg = UserRequests.getErrorMessage(errno, errmsg);
		UserBean userBean = new UserBean(15);
		userBean.errno = errno;
		userBean.errmsg = errorMsg;
		// The response data travels with the event only when errno is 1105.
		if(errno == 1105)
			userBean.data = auchorBean.data;
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void handleSuccess(AuchorBean auchorBean)
	{
		// Nothing is stored or posted when the bean is null.
		if(auchorBean != null)
		{
			UserPrefs.saveAuchorBean(auchorBean);
			UserPrefs.setHasPass(true);
			UserPrefs.setSource("mobile");
			UserPrefs.setPhoneNumber(source);
			UserPrefs.setVsVerified(true);
			UserBean userBean = new UserBean(15);
			userBean.anchorBean = auchorBean;
			userBean.errno = auchorBean.errno;
			EventBusManager.getInstance().getChatBus().post(userBean);
		}
	}

	@Override
	public void ignoreBean(AuchorBean auchorBean)
	{
	}
}
