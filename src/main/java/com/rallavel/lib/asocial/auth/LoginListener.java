/*
 * Declares the callbacks a login reports to: success with account, token and platform,
 * cancellation, or an error code with a message.
 */
package com.rallavel.lib.asocial.auth;

public interface LoginListener {
	public void onSuccess(String account, String token, SocialPlatform platform);

	public void onCancel();

	public void onError(String code, String message);
}
