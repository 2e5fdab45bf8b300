/*
 * Turns QQ authorization results into LoginListener calls. A JSON response is copied into a
 * QqToken, saved through TokenStore and then reported with the QQ platform, while other outcomes
 * become error or cancel calls. Each callback skips the listener when it is null, but a parsed
 * token is saved either way.
 */
package com.rallavel.lib.asocial.auth;

import com.rallavel.lib.asocial.StringIds;
import com.rallavel.lib.asocial.token.QqToken;
import com.rallavel.lib.asocial.token.TokenStore;

import org.json.JSONException;
import org.json.JSONObject;

class QqAuthListener implements com.tencent.tauth.b_2 {
	final SocialLoginManager manager;
	LoginListener listener;

	QqAuthListener(SocialLoginManager loginManager,LoginListener loginListener) {
		this.manager = loginManager;
		this.listener = loginListener;
	}

	@Override
	public void a(Object response) {
		// A null or non-JSON response is reported as did_share_fail with an empty code.
		if (response == null || !(response instanceof JSONObject)) {
			if (listener != null) {
				listener.onError("", manager.context.getString(StringIds.did_share_fail));
			}
		} else {
			JSONObject jsonObj = (JSONObject) response;
			QqToken qqToken = new QqToken();
			// A missing key reports did_share_fail with an empty code, and nothing is saved.
			try {
				qqToken.setOpenId(jsonObj.getString("openid"));
				qqToken.setAccessToken(jsonObj.getString("access_token"));
				qqToken.setExpiresIn(jsonObj.getString("expires_in"));
			} catch (JSONException e) {
				e.printStackTrace();
				if (listener != null) {
					listener.onError("", manager.context.getString(StringIds.did_share_fail));
				}
				return;
			}
			// The token is saved before the listener is notified, so it is stored even if the
			// listener later throws.
			TokenStore.save(manager.context, qqToken);
			if (listener != null) {
				listener.onSuccess(qqToken.getOpenId(), qqToken.getAccessToken(), SocialPlatform.QQ);
			}
		}
	}

	@Override
	public void a(com.tencent.tauth.d_2 error) {
		if (listener != null) {
			// The error's a field, converted with String.valueOf, becomes the code, and its b
			// field becomes the message.
			listener.onError(String.valueOf(error.a), error.b);
		}
	}

	@Override
	public void a() {
		if (listener != null) {
			listener.onCancel();
		}
	}

}
