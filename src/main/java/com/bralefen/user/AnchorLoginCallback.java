/*
 * Handles the server reply to a mobile login that returns an AuchorBean and turns it into a
 * UserBean of type 14 posted on the chat bus. On success it stores the bean and the login details
 * in UserPrefs before posting. On error it posts errno and a resolved message instead.
 * UserRequests creates it with the account and two optional bind values, and also supplies the log
 * tag and auth error handling.
 */
package com.bralefen.user;

import android.text.TextUtils;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.LogUtils;

class AnchorLoginCallback implements ResponseCallback<AuchorBean>
{
	final UserRequests owner;
	final String account;
	/**
	 * Saved as the mobile region only when non-empty; secondaryBind is saved as the mobile code
	 * under the same rule.
	 */
	final String primaryBind;
	final String secondaryBind;

	AnchorLoginCallback(UserRequests userRequests, String str, String str1, String str2)
	{
		owner = userRequests;
		account = str;
		primaryBind = str1;
		secondaryBind = str2;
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
		UserBean userBean = new UserBean(14);
		userBean.errno = errno;
		userBean.errmsg = errorMsg;
		// For errno 1105 alone, the response's data is copied onto the event, read from the bean
		// passed to this method.
		if(errno == 1105)
			userBean.data = auchorBean.data;
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void handleSuccess(AuchorBean result)
	{
		// A null result stores nothing and posts no event, so listeners hear nothing for it.
		if(result != null)
		{
			UserPrefs.saveAuchorBean(result);
			UserPrefs.setSource("mobile");
			UserPrefs.setPhoneNumber(account);
			UserPrefs.setVsVerified(true);
			if(!TextUtils.isEmpty(primaryBind))
				UserPrefs.getInstance().setMbRegion(primaryBind);
			if(!TextUtils.isEmpty(secondaryBind))
				UserPrefs.getInstance().setMbCode(secondaryBind);
			UserBean userBean = new UserBean(14);
			userBean.anchorBean = result;
			userBean.errno = result.errno;
			EventBusManager.getInstance().getChatBus().post(userBean);
		}
	}

	@Override
	public void ignoreBean(AuchorBean auchorBean)
	{
	}
}
