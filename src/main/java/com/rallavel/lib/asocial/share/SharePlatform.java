package com.rallavel.lib.asocial.share;

public enum SharePlatform {
	WEIXIN("wechat"), WEIXIN_CIRCLE("moment"), WEIBO("sina"), QQ("qq"), QZONE("qzone");

	private final String label;

	SharePlatform(String label) {
		this.label = label;
	}

	/**
	 * The name the statistics use for this platform.
	 */
	public String getLabel() {
		return label;
	}
}
