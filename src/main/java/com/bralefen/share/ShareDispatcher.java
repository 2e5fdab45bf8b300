/*
 * Sends the share set through the setters to the app of its channel. WeChat channels go through
 * the SDK's message request, and every other channel goes through an ACTION_SEND intent aimed at a
 * package. Either path returns whether the share was handed off. That result picks between a
 * failure toast and the callback, so setShareInfo must come before share or copyLink.
 */
package com.bralefen.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bralefen.user.UserPrefs;
import com.bralefen.utils.ActivityUtils;
import com.bralefen.utils.ToastUtils;
import com.rallavel.lib.asocial.share.SharePlatform;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a {@link ShareInfo} to its platform: WeChat friends and Moments through WeChat's SDK,
 * Weibo, QQ and QZone through their installed apps.
 */
public class ShareDispatcher {

    /**
     * Used both to create the API object and to register the app with it.
     */
    static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    private ShareInfo shareInfo;
    private ShareCallback callback;
    private String extraInfo;
    private boolean living;

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    /** Shares to {@code shareInfo.channel}; the text is the channel's template unless only an image goes. */
    public void share(Context context, boolean asAnchor, boolean allowed) {
        if (shareInfo == null || shareInfo.channel == null) {
            return;
        }
        // An image-only share uses the bare description; any other share uses the full template.
        // Extra info is appended with no separator.
        String text = shareInfo.onlyImage ? shareInfo.desc : ShareTextHelper.buildFullShareText(null, shareInfo);
        if (!TextUtils.isEmpty(extraInfo)) {
            text = text + extraInfo;
        }
        boolean sent;
        if (shareInfo.channel == SharePlatform.WEIXIN || shareInfo.channel == SharePlatform.WEIXIN_CIRCLE) {
            sent = shareToWeixin(context, text);
        } else {
            sent = shareToApp(context, shareInfo.channel == SharePlatform.WEIBO
                    ? QrCodeSharePopup.WEIBO_PACKAGE : QrCodeSharePopup.QQ_PACKAGE, text);
        }
        // The callback hears only about shares that were handed off; a failed share shows a toast
        // and skips it.
        if (!sent) {
            ToastUtils.showToast(context, "分享失败，请确认已安装客户端");
        } else if (callback != null) {
            callback.onShared(shareInfo);
        }
    }

    /** A plain send of the title and the text with the link to the app's package, when it is installed. */
    private boolean shareToApp(Context context, String packageName, String text) {
        // Checked first, so startActivity is never called for a package that is absent.
        if (!ActivityUtils.isAppInstalled(context, packageName)) {
            return false;
        }
        // The link follows the text after one space when present, so the text "Watch" with link u
        // gives "Watch u"; with no link, the text is sent alone.
        context.startActivity(new Intent(Intent.ACTION_SEND).setPackage(packageName).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareInfo.title)
                .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(shareInfo.url) ? text : text + " " + shareInfo.url));
        return true;
    }

    private boolean shareToWeixin(Context context, String text) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, false);
        // Registration comes before the install check and the send.
        api.registerApp(WEIXIN_APP_ID);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = shareInfo.url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = shareInfo.title;
        message.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes each request's transaction tag distinct.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // Moments posts to the timeline, while any other channel that reaches this method goes to
        // a chat session.
        req.scene = shareInfo.channel == SharePlatform.WEIXIN_CIRCLE
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Success here means only that the SDK accepted the request.
        return api.sendReq(req);
    }

    public void copyLink(Context context) {
        UserPrefs.copyToClipboard(shareInfo == null ? null : shareInfo.url);
    }
}
