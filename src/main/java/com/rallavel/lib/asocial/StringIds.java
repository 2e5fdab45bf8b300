package com.rallavel.lib.asocial;

/**
 * String resources of this library, taken from the app's R.
 */
public final class StringIds {

	public static final int did_share_fail = com.bralefen.game.R.string.did_share_fail;

	public static final int wechat_not_installed = com.bralefen.game.R.string.wechat_not_installed;
}
