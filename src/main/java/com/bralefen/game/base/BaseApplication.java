package com.bralefen.game.base;

import android.app.Application;
import android.content.Context;

import com.bralefen.analytics.StatInitializer;
import com.bralefen.game.BuildConfig;
import com.bralefen.image.FrescoImageLoader;
import com.bralefen.info.AppInfo;
import com.bralefen.logs.Analytics;
import com.bralefen.network.HostSetting;
import com.bralefen.utils.ActivityUtils;

/**
 * The app's Application (named in the manifest). getContext, getInstance, a and getApplication all
 * return the one running instance.
 */
public class BaseApplication extends Application {
    /** The package the app runs as; AppPrefs opens its file only when it matches. */
    public static final String PACKAGE_NAME = BuildConfig.APPLICATION_ID;

    private static BaseApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Hosts first: the *Urls interfaces freeze their urls when first read.
        HostSetting.apply();
        registerActivityLifecycleCallbacks(ActivityUtils.LIFECYCLE);
        FrescoImageLoader.getInstance().init(this);
        StatInitializer.initStatistics(this, AppInfo.getChannel());
        Analytics.getInstance();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static BaseApplication getContext() {
        return instance;
    }

    public static BaseApplication getApplication() {
        return instance;
    }

    public static BaseApplication a() {
        return instance;
    }
}
