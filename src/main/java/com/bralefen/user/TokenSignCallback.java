/*
 * Saves a token and signature from the response's JSON data into UserPrefs, marks a password as
 * set, and posts a UserBean of type 17 with the response errno on the chat bus. Errors post errno
 * with a resolved message instead.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.lidroid.xutils.BaseBean;

import org.json.JSONObject;

class TokenSignCallback implements ResponseCallback<BaseBean>
{
	final UserRequests owner;

	TokenSignCallback(UserRequests userRequests)
	{
		owner = userRequests;
	}

	@Override
	public void handleError(HttpException httpException, int errno, String errmsg, BaseBean baseBean)
	{
		owner.handleAuthError(errno);
		String errorMsg = UserRequests.getErrorMessage(errno, errmsg);
		UserBean userBean = new UserBean(17);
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
				// Each key is stored only when present, so a reply carrying just a token leaves
				// any previously stored signature in place.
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
			// Any parse failure is swallowed above, so the password flag is still set and the
			// event is still posted even when nothing was saved.
			UserPrefs.setHasPass(true);
			UserBean userBean = new UserBean(17);
			userBean.errno = baseBean.errno;
			EventBusManager.getInstance().getChatBus().post(userBean);
		}
	}

	@Override
	public void ignoreBean(BaseBean baseBean)
	{
	}
}
