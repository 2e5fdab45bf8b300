package com.rallavel.lib.asocial.config;

import com.rallavel.lib.asocial.auth.LoginListener;

public final class ShareConfig {

	/**
	 * The listener of the latest WeChat request; the WeChat reply is handed to it.
	 */
	public static LoginListener shareClient;
}
