/*
 * Keeps at most one page open in shared static state and forwards only real changes to
 * StatTracker. beginPage first ends a different open page, and endPage ends only the page now
 * open. Every method is synchronized on the class.
 */
package com.bralefen.analytics;

import android.content.Context;

/**
 * 保证页面的开始和结束成对出现，过滤掉重复的状态后交给StatTracker处理
 */
public class PageTracker {

    public static boolean pageActive = false;

    public static String currentPage = null;

    public synchronized static void beginPage(Context context, Class pageClass) {
        if (pageClass != null) {
            beginPage(context, pageClass.getName());
        }
    }

    public synchronized static void beginPage(Context context, String page) {
        // 没有页面标识 OR (页面已经打开过 AND 想要开启的页面和已开启的页面一样)
        if (page == null || (pageActive && page.equals(currentPage))) {
            // Beginning the page already open does nothing, so two calls with "A" send one start.
            return;
        }

        // 如果当前有页面在打开状态，先结束当前的本页面，再开启新页面
        if (pageActive && currentPage != null && !currentPage.equals(page)) {
            StatTracker.trackPageEnd(context, currentPage);
        }

        StatTracker.trackPageStart(context, page);

        currentPage = page;

        pageActive = true;
    }

    public synchronized static void endPage(Context context, Class pageClass) {
        if (pageClass != null) {
            endPage(context, pageClass.getName());
        }
    }

    public synchronized static void endPage(Context context, String page) {
        // 没有页面标识 OR 页面没有打开 OR 想要关闭的页面和当前打开的页面不一样
        if (page == null || !pageActive || !page.equals(currentPage)) {
            return;
        }

        StatTracker.trackPageEnd(context, page);

        pageActive = false;
        currentPage = null;
    }

    public synchronized static void endCurrentPage(Context context) {
        // With no page open, currentPage is null, so nothing is sent.
        endPage(context, currentPage);
    }
}
