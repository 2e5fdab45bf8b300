/*
 * Lists the four platforms that SocialLoginManager.login handles, each with its own branch.
 */
package com.rallavel.lib.asocial.auth;

public enum SocialPlatform {
	WEIXIN(), WEIBO(), QQ(),QIHOO()
}
