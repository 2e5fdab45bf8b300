/*
 * Writes a token's open id, access token and expiry to private preferences, and does nothing when
 * the context or the token is null.
 */
package com.rallavel.lib.asocial.token;

import android.content.Context;

/**
 * Keeps the last QQ token in the library's preferences.
 */
public final class TokenStore {
	private static final String PREFS = "asocial_qq_token";

	public static void save(Context context, QqToken token) {
		if (context == null || token == null) {
			return;
		}
		// apply() updates the preferences in memory at once and writes them to disk in the
		// background.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("openid", token.getOpenId())
				.putString("access_token", token.getAccessToken())
				.putString("expires_in", token.getExpiresIn())
				.apply();
	}
}
