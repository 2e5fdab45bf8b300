/*
 * Translates Qihoo login callbacks into LoginListener calls, tagging success with the QIHOO
 * platform and reporting errors with an empty code. Every callback is dropped when no listener was
 * given.
 */
package com.rallavel.lib.asocial.auth;

import com.qihoo.login.QihooAuthListener;
import com.qihoo.login.QihooUser;

class QihooAuthAdapter implements QihooAuthListener {

	private LoginListener listener;
	final SocialLoginManager manager;

	public QihooAuthAdapter(final SocialLoginManager loginManager,final LoginListener listener) {
		this.manager = loginManager;
		this.listener = listener;
	}

	@Override
	public void onSuccess(QihooUser qUser) {
		//qUser为空则可判定失败
		if (listener != null) {
			if(qUser != null){
				// The user's id becomes the account, and its token is passed on as the token.
				listener.onSuccess(qUser.getId(),qUser.getToken(), SocialPlatform.QIHOO);
			}else{
				listener.onError("","登录失败");
			}
		}
	}

	@Override
	public void onCancel() {
		if (listener != null) {
			listener.onCancel();
		}
	}

	@Override
	public void onError(String errorMsg) {
		if (listener != null) {
			listener.onError("",errorMsg);
		}
	}

}
