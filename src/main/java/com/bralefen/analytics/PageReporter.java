package com.bralefen.analytics;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;

/**
 * 页面开始和结束的统计上报
 */
public class PageReporter {

    /**
     * 上报页面开始.
     *
     * @param context 上下文.
     * @param tag     页面标识.
     */
    public static void reportPageStart(Context context, String tag) {
        QHStatAgent.onPageStart(context, tag);
    }

    /**
     * 上报页面结束. 与{@link #reportPageStart}成对使用.
     *
     * @param context 上下文.
     * @param tag     页面标识.
     */
    public static void reportPageEnd(Context context, String tag) {
        // Pass the same tag that was used for reportPageStart so the two calls form a pair.
        QHStatAgent.onPageEnd(context, tag);
    }
}
