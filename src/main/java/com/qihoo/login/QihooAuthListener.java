/*
 * Receives an authorization's outcome: the user, a cancellation, or an error message.
 */
package com.qihoo.login;

/**
 * 授权结果回调
 */
public interface QihooAuthListener {

	void onSuccess(QihooUser user);

	void onCancel();

	void onError(String errorMsg);
}
