/*
 * Turns push messages into system notifications. onPushMessage drops messages that are null or
 * have type 0; handleMessage then builds a notification whose tap opens the app's launcher
 * activity with the room or trace id as an extra. A live message with a sender also gets an action
 * that broadcasts stopLiveAction. setupNotification adds sound and, for some types while the
 * screen is off, a light, and it tells handleMessage not to post when the screen is on and the app
 * owns the top task. The constructor registers a NotificationReceiver, which handles the stop
 * action.
 */
package com.bralefen.push.notify;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.bralefen.game.R;
import com.bralefen.push.PushUtil;
import com.bralefen.push.bean.BasePushMessage;
import com.bralefen.push.bean.PushLiveBean;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.ActivityUtils;

import java.util.List;

public class NotificationHelper{
    /**
     * Intent extra key under which buildIntent stores the room or trace id.
     */
    public static final String LIVE_MESSAGE_LIVE_ID = "live_message_live_id";

    private Context context;
    /**
     * NotificationReceiver also reads this to cancel notifications.
     */
    public NotificationManager notificationManager = null;

    /**
     * Result codes of getProcessState.
     */
    public final int FOREGROUND = 1;

    public final int NOT_RUNNING = -1;

    public final int BACKGROUND = 2;

    /**
     * The stop-live PendingIntent uses this action, and NotificationReceiver reads it to match
     * incoming broadcasts.
     */
    String stopLiveAction="action_stop_live_begin_notify";

    NotificationReceiver receiver=new NotificationReceiver(this);

    /**
     * The receiver is registered at once, so each instance registers its own receiver on the given
     * context.
     */
    public NotificationHelper(Context ctx)
    {
        context = ctx;
        notificationManager = ActivityUtils.getNotificationManager();
        registerReceiver();
    }

    private boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && "xiaomi".equalsIgnoreCase(Build.BRAND);
    }

    public void onPushMessage(BasePushMessage message){
        dispatchMessage(message);
    }

    private void dispatchMessage(BasePushMessage message) {
        if (isDisplayable(message)) {
            handleMessage(message);
        }
    }

    public void registerReceiver(){
        IntentFilter filter=new IntentFilter();
        filter.addAction(stopLiveAction);
        // From TIRAMISU on, the not-exported flag blocks broadcasts from other apps. The stop
        // intent is sent to this package with setPackage, so it still arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Returns true only when the screen is on and the app is in front, which tells the caller not
     * to post. Otherwise it changes the notification and returns false. With the screen off, types
     * 2 and 6 get a green light blinking 1000 ms on and 1000 ms off. Sound is added in every
     * posted case if the user setting allows it. Null or type 0 returns false with no change.
     */
    public boolean setupNotification(BasePushMessage message, Notification notification) {
        if ( message == null || message.mType == 0)
            return false;

        boolean screenOn = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
        boolean enableSound = UserPrefs.isSettingSound();
        if (!screenOn) {
            // 当前屏幕属灭屏状态
            if (message.mType == 2 || message.mType == 6) {
                notification.ledARGB = Color.GREEN;
                notification.ledOnMS = 1000;
                notification.ledOffMS = 1000;
                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                if (enableSound)
                    notification.defaults |= Notification.DEFAULT_SOUND;
            } else {
                if (enableSound)
                    notification.defaults |= Notification.DEFAULT_SOUND;
            }
        } else {
            // 当前屏幕属亮屏状态
            if (isAppForeground(context)){
                return true;
            }
            if (enableSound)
                notification.defaults |= Notification.DEFAULT_SOUND;
        }
        return false;
    }

    /**
     * @param ctx
     * @return true if this app's package owns the top task, or false
     */
    public boolean isAppForeground(Context ctx) {
        String packageName = ctx.getPackageName();
        ActivityManager activityManager = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null)
            return false;

        // The list is read at index 0, so an empty list means no task of ours is on top.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null)
            return false;
        String topActivityPackageName =  tasks.get(0).topActivity
                .getPackageName();

        if (topActivityPackageName.equals(packageName)
                && tasks.get(0).numRunning >= 1)
            return true;
        else
            return false;
    }

    /**
     * True only when the top activity's class name is exactly the LivingActivity name. Names
     * shorter than five characters return false early.
     */
    public boolean isLivingActivityOnTop(Context context){
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null)
            return false;
        String cls = am.getRunningTasks(1).get(0).topActivity.getClassName();
        if (cls == null || cls.length() < 5)
            return false;
        return cls.equals("com.bralefen.living.LivingActivity");
    }

    /**
     * 判断当前屏幕是否处于锁定状态
     * @param context
     * @return true 锁住  ，false 未锁
     */
    private static boolean isKeyguardLocked(Context context) {
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    public void cancelAll(){
        notificationManager.cancelAll();
    }

    public void cancelNotification(int id){
        notificationManager.cancel(id);
    }


    /**
     * Looks for the process whose name equals the package name. It returns FOREGROUND when that
     * process has IMPORTANCE_FOREGROUND, BACKGROUND for any other importance, and NOT_RUNNING when
     * no process matches.
     */
    private int getProcessState(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppInfo = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appInfo : runningAppInfo) {
            if (appInfo.processName.equals(ctx.getPackageName())) {
                if (appInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return FOREGROUND;
                }
                return BACKGROUND;
            }
        }
        return NOT_RUNNING;
    }

    /**
     * @param pm
     * @return true if the pm has a type
     */
    private boolean isDisplayable(BasePushMessage pm) {
        boolean result = true;

        if ( pm == null || pm.mType == 0)
            result = false;

        return result;
    }

    /**
     * Opens the app at its launcher; the live id (or trace id) of the message rides along.
     */
    private Intent buildIntent(BasePushMessage pm) {
        // Uses the same filter as isDisplayable. getLaunchIntentForPackage returns null when the
        // package has no launcher activity; the method then returns null, and handleMessage sets
        // no content intent.
        if ( pm != null && pm.mType != 0) {
            getProcessState(context);
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.putExtra(LIVE_MESSAGE_LIVE_ID, PushUtil.getRoomOrTraceId(pm));
            }
            return intent;
        }

        return null;
    }

    /**
     * True when the top activity name reported by ActivityUtils equals any of the three class
     * names.
     */
    private boolean isOnLivePage() {
        return TextUtils.equals(ActivityUtils.getTopActivityName(context), "com.bralefen.live.LiveActivity")
                || TextUtils.equals(ActivityUtils.getTopActivityName(context), "com.link.zego.ZegoPlayActivity")
                || TextUtils.equals(ActivityUtils.getTopActivityName(context), "com.bralefen.detail.WatchesListActivity");
    }

    /**
     * The null and type 0 check is repeated because this method is public and can be called
     * without going through dispatchMessage.
     */
    public void handleMessage(BasePushMessage message) {
        if (message == null || message.mType == 0) {
            return;
        }
        // A time of 0 or less is replaced by the current time.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(ActivityUtils.getSmallIconRes())
                .setContentTitle(message.mTitle)
                .setContentText(message.mText)
                .setTicker(message.mText)
                .setWhen(message.mTime > 0 ? message.mTime : System.currentTimeMillis())
                .setAutoCancel(true);
        Intent intent = buildIntent(message);
        if (intent != null) {
            // mnID is the request code, so messages with different trace ids keep separate
            // PendingIntents. FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the
            // same id.
            builder.setContentIntent(PendingIntent.getActivity(context, message.mnID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        if (message instanceof PushLiveBean && !TextUtils.isEmpty(message.sendUserId)) {
            // The broadcast carries the notification id and the sender uid that
            // NotificationReceiver needs. Reusing mnID as the request code does not collide with
            // the activity PendingIntent, because broadcast and activity PendingIntents are kept
            // apart.
            Intent stop = new Intent(stopLiveAction).setPackage(context.getPackageName())
                    .putExtra("notify_id", message.mnID).putExtra("uid", message.sendUserId);
            builder.addAction(0, context.getString(R.string.push_stop_live_notice), PendingIntent.getBroadcast(
                    context, message.mnID, stop, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        Notification notification = builder.build();
        // In front with the screen on, the app shows the message itself.
        if (setupNotification(message, notification)) {
            return;
        }
        // Posted under tag and mnID, the same pair NotificationReceiver passes to cancel.
        notificationManager.notify(message.tag, message.mnID, notification);
    }
}
