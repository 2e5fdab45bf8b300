package com.bralefen.analytics;

/**
 * 支付渠道.
 */
public enum PayChannel {

    /**
     * 微信支付(爱贝).
     */
    IPAY_WEIXIN,

    /**
     * 微信支付(汇付宝).
     */
    HEEPAY_WEIXIN,

    /**
     * 支付宝支付.
     */
    ALIPAY
}
