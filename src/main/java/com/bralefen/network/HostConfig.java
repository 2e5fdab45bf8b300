/*
 * Central list of server host names, with the scheme prefixes, that every *Urls interface joins
 * into full endpoint URLs. The host fields are static but not final, so they can be reassigned.
 * Each URL constant, however, is computed once, when its interface is first initialized. A host
 * changed after that point does not alter URLs that have already been built.
 */
package com.bralefen.network;

public class HostConfig {
    /**
     * Being a final boolean set from a literal, this is a compile-time constant, so code that
     * reads it gets the value inlined when compiled.
     */
    public static final boolean IS_DEBUG = false;
    /**
     * The URL interfaces write the same scheme strings as literals instead of using these two
     * constants.
     */
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    public static String CHAT_HOST = "chat.streamapp.example";
    public static String LIVE_HOST = "live.streamapp.example";
    public static String FORECAST_HOST = "forecast.streamapp.example";
    public static String PASSPORT_HOST = "passport.streamapp.example";
    public static String UPLOAD_IMAGE_HOST = "upload.image.streamapp.example";
    public static String SYSTEM_HOST = "system.streamapp.example";
    public static String IP_HOST = "ip.streamapp.example";
    public static String REPLY_HOST = "reply.streamapp.example";
    public static String UPLOAD_STATIC_HOST = "upload.static.streamapp.example";
    public static String PAYMENT_HOST = "payment.streamapp.example";
    public static String SETTING_HOST = "setting.streamapp.example";
    public static String MESSAGE_HOST = "message.streamapp.example";
    public static String STATIC_HOST = "static.streamapp.example";
    /**
     * This is the only host outside the app's own domain, and CARE_UPLOAD_URL uses it.
     */
    public static String CARE_HOST = "care.help.vendor.example";
    public static String ACTIVITY_HOST = "activity.streamapp.example";
    public static String IMAGE_HOST = "image.streamapp.example";
    // Subdomain prefix only; the domain is appended where it is used
    public static String LBS_HOST = "lbs";
    public static String AD_HOST = "ad.streamapp.example";
    // The 360 open platform (OAuth pages of the 360 login SDK)
    public static String QIHOO_OPENAPI_HOST = "openapi.360.cn";
}
