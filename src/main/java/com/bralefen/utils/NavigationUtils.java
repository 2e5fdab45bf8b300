/*
 * Static helpers that build Intents and start activities or the floating-bar service from a
 * Context the caller supplies.
 */
package com.bralefen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bralefen.bean.FocusInfo;
import com.bralefen.live.finish.LiveFinishActivity;
import com.bralefen.service.FloatBarService;
import com.bralefen.user.LoginAndRegisterActivity;

/**
 * activity的界面跳转
 */
public class NavigationUtils {

    /**
     * Opens the URL in whatever activity handles ACTION_VIEW for it. If none does, startActivity
     * throws ActivityNotFoundException.
     */
    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public static void goHome(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this work with a non-activity Context, and the HOME category
        // makes the launcher the target.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(intent);
    }

    public static void startFloatBarService(Context context) {
        context.startService(new Intent(context, FloatBarService.class));
    }

    public static void stopFloatBarService(Context context) {
        context.stopService(new Intent(context, FloatBarService.class));
    }

    public static void startLoginForResult(Activity activity) {
        Intent intent = new Intent(activity, LoginAndRegisterActivity.class);
        // The caller's onActivityResult must check request code 2001 to receive the login result.
        activity.startActivityForResult(intent, 2001);
    }

    public static void openLiveFinish(Context context, FocusInfo info, long income, int rank, String process) {
        // The receiving activity reads the extras under the keys info, income and rank. income is
        // a long and rank an int, so the reader must use the matching getters.
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("income", income);
        intent.putExtra("rank", rank);
        context.startActivity(intent);
    }

}
