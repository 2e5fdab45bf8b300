/*
 * Starts the QHStatAgent SDK with init, turns off its automatic Activity timing and applies tags.
 * setChannel optionally overrides the channel.
 */
package com.bralefen.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.sdk.report.QHStatAgent;

public class StatInitializer {

    /**
     * 初始化统计SDK并设置标签
     */
    public static void initStatistics(Context context, String tags) {

        QHStatAgent.init(context);
        //关闭Activity时长自动统计
        QHStatAgent.openActivityDurationTrack(context, false);

        QHStatAgent.setTags(context, tags);

    }

    /**
     * 手动设置渠道
     */
    public static void setChannel(Context context, String channel) {
        // A null or empty channel skips the call.
        if (!TextUtils.isEmpty(channel)) {
            QHStatAgent.setChannel(context, channel);
        }
    }
}
