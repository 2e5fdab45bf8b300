/*
 * Turns Weibo authorization callbacks into LoginListener calls, saving the token through
 * WeiboTokenStore before it reports success with the WEIBO platform.
 */
package com.rallavel.lib.asocial.auth;

import android.os.Bundle;
import android.text.TextUtils;

import com.rallavel.lib.asocial.StringIds;
import com.rallavel.lib.asocial.weibo.WeiboTokenStore;

class WeiboAuthListener implements com.sina.weibo.sdk.a.c_2 {
	final SocialLoginManager manager;
	LoginListener listener;

	WeiboAuthListener(SocialLoginManager loginManager,LoginListener loginListener) {
		this.manager = loginManager;
		this.listener = loginListener;
	}

	@Override
	public void a(Bundle values) {
		com.sina.weibo.sdk.a.b_2 accessToken = com.sina.weibo.sdk.a.b_2.a(values);
		// When accessToken.a() returns true, the token is saved and c() and d() are passed as
		// account and token. Otherwise the bundle's code, which may be null, becomes the error
		// code.
		if (accessToken.a()) {
			WeiboTokenStore.save(manager.context, accessToken);
			if (listener != null) {
				listener.onSuccess(accessToken.c(), accessToken.d(), SocialPlatform.WEIBO);
			}
		} else {
			String code = values.getString("code");
			String message = manager.context.getString(StringIds.did_share_fail);
			// A non-empty code is appended on a new line, so a code of abc gives the fail text, a
			// line break, then Obtained the code: abc.
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			if (listener != null) {
				listener.onError(code, message);
			}
		}
	}

	@Override
	public void a() {
		if (listener != null) {
			listener.onCancel();
		}
	}

	@Override
	public void a(com.sina.weibo.sdk.f.c_2 e) {
		if (listener != null) {
			// e.getMessage() becomes the message, and the code is empty.
			listener.onError("", e.getMessage());
		}
	}

}
