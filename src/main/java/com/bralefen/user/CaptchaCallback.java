/*
 * Reads a captcha value out of the response's JSON data and posts it with errno as a UserBean of
 * type 16 on the chat bus. Errors post the same event type, carrying errno and a resolved message.
 */
package com.bralefen.user;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.UserBean;
import com.lidroid.xutils.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

class CaptchaCallback implements ResponseCallback<BaseBean>
{
	final UserRequests owner;

	CaptchaCallback(UserRequests userRequests)
	{
		owner = userRequests;
	}

	@Override
	public void handleError(HttpException httpException, int errno, String errmsg, BaseBean baseBean)
	{
		owner.handleAuthError(errno);
		String errorMsg = UserRequests.getErrorMessage(errno, errmsg);
		UserBean userBean = new UserBean(16);
		userBean.errno = errno;
		userBean.errmsg = errorMsg;
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void handleSuccess(BaseBean baseBean)
	{
		if(baseBean != null)
			try
			{
				UserBean userBean = new UserBean(16);
				userBean.errno = baseBean.errno;
				// If data does not parse as JSON, the exception is only printed and no event is
				// posted, so a listener waiting for type 16 hears nothing.
				JSONObject jsonObject = new JSONObject(baseBean.data);
				if(jsonObject != null)
					userBean.captcha = jsonObject.optString("captcha");
				EventBusManager.getInstance().getChatBus().post(userBean);
			}
			catch(JSONException jsonexception)
			{
				jsonexception.printStackTrace();
			}
	}

	@Override
	public void ignoreBean(BaseBean baseBean)
	{
	}
}
