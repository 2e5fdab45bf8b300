/*
 * Saves a token and signature from the response's JSON data into UserPrefs, marks a password as
 * set, and posts a UserBean of type 19 carrying the response errno. Error replies post type 19
 * with errno and a message from UserRequests.getErrorMessage.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.lidroid.xutils.BaseBean;

import org.json.JSONObject;

class TokenSignRetryCallback implements ResponseCallback<BaseBean>
{
	final UserRequests owner;

	TokenSignRetryCallback(UserRequests userRequests)
	{
		owner = userRequests;
	}

	@Override
	public void handleError(HttpException httpException, int errno, String errmsg, BaseBean baseBean)
	{
		owner.handleAuthError(errno);
		String errorMsg = UserRequests.getErrorMessage(errno, errmsg);
		UserBean userBean = new UserBean(19);
		userBean.errno = errno;
		userBean.errmsg = errorMsg;
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void handleSuccess(BaseBean baseBean)
	{
		if(baseBean != null)
		{
			JSONObject jsonObject;
			try
			{
				jsonObject = new JSONObject(baseBean.data);
				// The token and the signature are each written only if their key exists, so a
				// missing key keeps the stored value.
				if(jsonObject.has("token"))
				{
					String token = jsonObject.optString("token");
					UserPrefs.setToken(token);
				}
				if(jsonObject.has("sign"))
				{
					String sign = jsonObject.optString("sign");
					UserPrefs.setTokenSignature(sign);
				}
			}
			catch(Exception exception)
			{
			}
			// Reached even when the JSON failed to parse, because the exception is swallowed, so
			// the flag and event do not depend on the data.
			UserPrefs.setHasPass(true);
			UserBean userBean = new UserBean(19);
			userBean.errno = baseBean.errno;
			EventBusManager.getInstance().getChatBus().post(userBean);
		}
	}

	@Override
	public void ignoreBean(BaseBean baseBean)
	{
	}
}
