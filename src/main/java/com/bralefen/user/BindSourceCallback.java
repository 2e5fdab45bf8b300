/*
 * Reports the outcome of binding an account source as a UserBean of type 20 on the chat bus, and
 * tags both success and error events with that source. On success it updates UserPrefs and builds
 * a one-entry bind list from the rid and source captured at construction. This lets listeners
 * learn what was bound without making a further request.
 */
package com.bralefen.user;

import android.text.TextUtils;

import com.bralefen.event.EventBusManager;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.bean.BindBean;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.LogUtils;
import com.lidroid.xutils.BaseBean;

import java.util.ArrayList;

class BindSourceCallback implements ResponseCallback<BaseBean>
{
	final UserRequests owner;
	final String source;
	final String bindKeyFirst;
	final String bindKeySecond;
	final String rid;

	BindSourceCallback(UserRequests userRequests, String str, String str1, String str2, String str3)
	{
		owner = userRequests;
		source = str;
		bindKeyFirst = str1;
		bindKeySecond = str2;
		rid = str3;
	}

	@Override
	public void handleError(HttpException httpException, int errno, String errmsg, BaseBean baseBean)
	{
		owner.handleAuthError(errno);
		String errorMsg = UserRequests.getErrorMessage(errno, errmsg);
		// Logs under the fixed tag devuser rather than the owner's log tag.
		LogUtils.logVerbose("devuser", (new StringBuilder())
				.append("errMsg=")
				.append(errorMsg)
				.toString());
		UserBean userBean = new UserBean(20);
		userBean.errno = errno;
		userBean.errmsg = errorMsg;
		userBean.source = source;
		EventBusManager.getInstance().getChatBus().post(userBean);
	}

	@Override
	public void handleSuccess(BaseBean baseBean)
	{
		if(baseBean != null)
		{
			// Only a mobile bind marks a password as set, whatever the errno, while the verified
			// flag is set only when errno is 0.
			if("mobile".equals(source))
			{
				UserPrefs.setHasPass(true);
				if(baseBean.errno == 0)
					UserPrefs.setVsVerified(true);
			}
			// Empty bind keys leave the stored region and code untouched.
			if(!TextUtils.isEmpty(bindKeyFirst))
				UserPrefs.getInstance().setMbRegion(bindKeyFirst);
			if(!TextUtils.isEmpty(bindKeySecond))
				UserPrefs.getInstance().setMbCode(bindKeySecond);
			UserBean userBean = new UserBean(20);
			userBean.binds = new ArrayList<>();
			BindBean bindBean = new BindBean();
			bindBean.rid = rid;
			bindBean.source = source;
			userBean.binds.add(bindBean);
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
