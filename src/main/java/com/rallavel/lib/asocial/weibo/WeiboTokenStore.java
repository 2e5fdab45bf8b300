/*
 * Stores the values of the token's c() and d() under "uid" and "access_token" in private
 * preferences; a null context or token writes nothing.
 */
package com.rallavel.lib.asocial.weibo;

import android.content.Context;

/**
 * Keeps the last Weibo token in the library's preferences.
 */
public final class WeiboTokenStore {
	private static final String PREFS = "asocial_weibo_token";

	public static void save(Context context, com.sina.weibo.sdk.a.b_2 token) {
		if (context == null || token == null) {
			return;
		}
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("uid", token.c())
				.putString("access_token", token.d())
				.apply();
	}
}
