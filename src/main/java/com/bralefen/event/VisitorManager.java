/*
 * Routes activities between the login screen and UserMainActivity and gates EventBus registration,
 * all keyed on the static visitorMode flag. While visitorMode is true, registration, the login
 * redirect and both result handlers do nothing, and checkLogin goes straight to the user main
 * screen. Otherwise, login state from UserPrefs and a mode value pick the destination. The login
 * screen is started with request code 2001, the code onLoginResult handles.
 */
package com.bralefen.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bralefen.user.LoginAndRegisterActivity;
import com.bralefen.user.UserMainActivity;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.LogUtils;

public class VisitorManager {
    /**
     * This flag is public and static, so any code can switch every check in this class. It is read
     * on each call, not cached.
     */
    public static boolean visitorMode = false;
    private static String cachedName = "";
    private static VisitorManager instance;

    public static VisitorManager getInstance() {
        if (instance == null) {
            instance = new VisitorManager();
        }
        return instance;
    }

    private VisitorManager() {
    }

    public void logVisitorMode() {
        LogUtils.logVerbose("YouKeManager", "visitormode = " + visitorMode);
    }

    public void registerEventBus(Object subscriber) {
        // The isRegistered check matters because greenrobot EventBus throws when the same
        // subscriber registers twice. getNotifyBus returns the shared default bus.
        if (!EventBusManager.getInstance().getNotifyBus().isRegistered(subscriber) && !visitorMode) {
            EventBusManager.getInstance().getNotifyBus().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBusManager.getInstance().getNotifyBus().isRegistered(subscriber) && !visitorMode) {
            EventBusManager.getInstance().getNotifyBus().unregister(subscriber);
        }
    }

    /**
     * Only request code 2001 is handled. RESULT_OK opens the user main screen, RESULT_CANCELED
     * just closes this activity, and any other result code leaves it open.
     */
    public void onLoginResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // 2001 is the request code used when starting the login screen
        if (2001 == requestCode && !visitorMode) {
            if (resultCode == Activity.RESULT_OK) {
                goToUserMain(activity);
                activity.finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                activity.finish();
            }
        }
    }

    /**
     * requestCode is not checked here. RESULT_OK only sets the result and leaves the activity
     * open, while RESULT_CANCELED sets it and finishes.
     */
    public void onVisitorResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!visitorMode) {
            if (resultCode == Activity.RESULT_OK) {
                activity.setResult(Activity.RESULT_OK);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        }
    }

    public void checkLogin(Activity activity, int mode) {
        if (!visitorMode) {
            if (!UserPrefs.isLoggedIn()) {
                goToLogin(activity);
            } else {
                // Modes 0 and 1 open the user main screen, mode 2 opens login even when logged in,
                // and any other value does nothing.
                switch (mode) {
                    case 0:
                        goToUserMain(activity);
                        break;
                    case 1:
                        goToUserMain(activity);
                        break;
                    case 2:
                        goToLogin(activity);
                        break;
                }
            }
        } else {
            goToUserMain(activity);
        }
    }

    /**
     * Routes the same way as checkLogin for every mode and login state.
     */
    public void checkLoginWithFlag(Activity activity, int mode, boolean check) {
        if (!visitorMode) {
            if (!UserPrefs.isLoggedIn()) {
                goToLogin(activity);
            } else {
                switch (mode) {
                    case 0:
                        goToUserMain(activity);
                        break;
                    case 1:
                        goToUserMain(activity);
                        break;
                    case 2:
                        goToLogin(activity);
                        break;
                }
            }
        } else {
            goToUserMain(activity);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing UserMainActivity in the task and closes the
     * activities above it. If starting fails, it retries once without the flag, then finishes the
     * calling activity.
     */
    private void goToUserMain(Activity activity) {
        try {
            Intent intent = new Intent(activity, UserMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(activity, UserMainActivity.class));
            e.printStackTrace();
        }
        activity.finish();
    }

    public void goToLogin(Activity activity) {
        if (!visitorMode) {
            activity.startActivityForResult(new Intent(activity, LoginAndRegisterActivity.class), 2001);
        }
    }

    public void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
        // NEW_TASK is required when the context is not an Activity. Together with CLEAR_TASK it
        // empties the existing task, so the login screen becomes its only activity. This path
        // ignores visitorMode.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
