/*
 * Stand-in for the Weibo, QQ and QZone share SDKs and their apps, which can't be had here. A share
 * is "delivered" when the platform's app is installed on the device: the stand-in then keeps it in
 * SHARED (what the platform's app would have received), else the share fails as the SDKs do.
 */
package com.bralefen.stub.share;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlatformShareSdk {

    /** The shares the platforms' apps received, oldest first. */
    public static final List<Map<String, String>> SHARED = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private PlatformShareSdk() {
    }

    /** The app package that receives a share of the platform with this statistics label. */
    static String appPackage(String platform) {
        return "sina".equals(platform) ? "com.sina.weibo" : "com.tencent.mobileqq";
    }

    public static boolean share(Context context, String platform, String title, String text, String url, String imageUrl) {
        try {
            context.getPackageManager().getPackageInfo(appPackage(platform), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        Map<String, String> share = new LinkedHashMap<String, String>();
        share.put("platform", platform);
        share.put("title", title);
        share.put("text", text);
        share.put("url", url);
        share.put("image", imageUrl);
        SHARED.add(share);
        return true;
    }
}
