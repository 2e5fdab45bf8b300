/*
 * Handles the stop-live broadcast built in NotificationHelper.handleMessage: it cancels that
 * notification and calls loadUserStat with the sender's uid and "N". Any exception in onReceive is
 * caught and printed, so onReceive never throws.
 */
package com.bralefen.push.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralefen.user.UserPrefs;
import com.bralefen.utils.LogUtils;

class NotificationReceiver extends BroadcastReceiver {
    final NotificationHelper notificationHelper;
    NotificationReceiver(NotificationHelper notificationHelper){
        this.notificationHelper=notificationHelper;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LogUtils.logVerbose("PushNotify", "NoticeBroadcastReceiver onReceive action:" + intent.getAction());
            if (intent != null && notificationHelper.stopLiveAction.equals(intent.getAction())) {
                // Integer.MIN_VALUE is the default when the extra is absent, and it is then used
                // as both the tag text and the id in the cancel below.
                int notify_id = intent.getIntExtra("notify_id", Integer.MIN_VALUE);
                String uid = intent.getStringExtra("uid");
                LogUtils.logVerbose("PushNotify", "NoticeBroadcastReceiver onReceive notify_id:" + notify_id + ", uid:" + uid);
                // Live notifications are posted under the tag that BasePushMessage derives from the id.
                notificationHelper.notificationManager.cancel(String.valueOf(notify_id), notify_id);
                UserPrefs.getInstance().loadUserStat(uid, "N");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
