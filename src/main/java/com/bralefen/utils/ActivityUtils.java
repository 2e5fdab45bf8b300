package com.bralefen.utils;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity-wide helpers: the running activities (kept by {@link #LIFECYCLE}, which the
 * Application registers), notifications, the keyboard, and the device's identity.
 */
public class ActivityUtils {

    private static final List<Activity> ACTIVITIES = new ArrayList<Activity>();

    /** Keeps the created, not yet destroyed activities in start order; the last one is on top. */
    public static final Application.ActivityLifecycleCallbacks LIFECYCLE = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ACTIVITIES.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITIES.remove(activity);
        }
    };

    /** Finishes every running activity. */
    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<Activity>(ACTIVITIES)) {
            activity.finish();
        }
    }

    /** The class name of the activity on top, or "" when none runs. */
    public static String getTopActivityClassName(Context context) {
        return ACTIVITIES.isEmpty() ? "" : ACTIVITIES.get(ACTIVITIES.size() - 1).getClass().getName();
    }

    public static String getTopActivityName(Context context) {
        return getTopActivityClassName(context);
    }

    /**
     * After a login the login screens below the current one are closed, but for the one waiting
     * for its result (a finished caller would get none).
     */
    public static void onLoginSuccess(Activity current) {
        for (Activity activity : new ArrayList<Activity>(ACTIVITIES)) {
            if (activity != current && !activity.getComponentName().equals(current.getCallingActivity())
                    && activity.getClass().getName().startsWith("com.bralefen.user.")
                    && activity.getClass().getSimpleName().contains("Login")) {
                activity.finish();
            }
        }
    }

    public static NotificationManager getNotificationManager() {
        return (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void cancelNotification(String tag, int id) {
        getNotificationManager().cancel(tag, id);
    }

    public static int getSmallIconRes() {
        return R.drawable.ic_launcher;
    }

    public static void hideKeyboard(Activity activity, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the SMS app with the text ready for the number (which may be empty). */
    public static void sendSms(String number, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(intent);
    }

    /** A value that stays the same for this device: its Android id, else its build fingerprint. */
    public static String getUniqueSeed() {
        String id = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id != null ? id : Build.FINGERPRINT;
    }

    public static String getDeviceId() {
        return Md5Utils.md5(getUniqueSeed());
    }
}
