package com.bralefen.analytics;

/**
 * 支付结果.
 */
public enum PayResult {

    /**
     * 成功.
     */
    SUCCESS,

    /**
     * 正在处理中.
     */
    PROCESSING,

    /**
     * 失败.
     */
    FAIL,

    /**
     * 取消.
     */
    CANCEL
}
