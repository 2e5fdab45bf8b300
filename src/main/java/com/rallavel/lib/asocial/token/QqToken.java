/*
 * Mutable holder of an open id, an access token and an expiry string; the expiry getter is
 * package-private, so only classes of this package, such as TokenStore, read it.
 */
package com.rallavel.lib.asocial.token;

public class QqToken {
	private String openId;
	private String accessToken;
	private String expiresIn;

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}

	String getExpiresIn() {
		return expiresIn;
	}
}
