/*
 * Builds one ShareInfo and hands it to a ShareDispatcher. The constructors set title and desc, and
 * shareImage fills the image fields and registers the info with the dispatcher. setRelateId and
 * setPageInfo add the fields used for tracking. Each shareTo method records an event, stamps the
 * channel and asks the dispatcher to share. The same ShareInfo object is changed on every call, so
 * getShareInfo returns live state.
 */
package com.bralefen.share;

import android.content.Context;
import android.text.TextUtils;

import com.rallavel.lib.asocial.share.SharePlatform;
import com.bralefen.analytics.StatTracker;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.user.UserPrefs;

public class ShareHelper {
    private ShareDispatcher dispatcher = new ShareDispatcher();
    private ShareInfo shareInfo = new ShareInfo();
    private Context context;
    private boolean showDialog = true;
    private boolean copyLink = false;

    public ShareHelper(Context context){
        this.context = context;
        shareInfo.title = context.getString(R.string.default_live_share_title);
        // desc starts out equal to the title.
        shareInfo.desc = shareInfo.title;
    }

    /**
     * 创建分享帮助类
     * @param context
     * @param title 分享标题和描述
     * */
    public ShareHelper(Context context, String title){
        this.context = context;
        shareInfo.title = title;
        shareInfo.desc = shareInfo.title;
    }

    /**
     * 用于分享图片
     * */
    public void shareImage(String imgUrl,String title,int imgFrom) {
        // Clears releateId, so setRelateId has to be called after shareImage for the id to be
        // kept.
        shareInfo.releateId = "";
        shareInfo.from = imgFrom;
        shareInfo.imageUrl = imgUrl;
        // An empty title keeps the constructor's title but sets content to "". For example,
        // passing null leaves title unchanged and gives content "".
        if (!TextUtils.isEmpty(title)){
            shareInfo.title = title;
        }else {
            title = "";
        }
        shareInfo.content = title;
        shareInfo.isMe = true;
        shareInfo.nickName = UserPrefs.getDisplayName();
        shareInfo.onlyImage = true;

        // This is the only place here where the info is passed to the dispatcher.
        dispatcher.setShareInfo(shareInfo);


    }

    /**
     * 封面的id
     * */
    public void setRelateId(String relateid){
        shareInfo.releateId = relateid;
    }

    /**
     * 分享的时候用于统计
     * @param author 作者, page 页面  resD 资源类型
     * */
    public void setPageInfo(String author, String page,String resD){
        this.shareInfo.author = author;
        this.shareInfo.page = page;
        this.shareInfo.resourceType  = resD;
    }

    public ShareInfo getShareInfo(){
        return shareInfo;
    }

    public void shareToWeixin(){
        shareToPlatform(SharePlatform.WEIXIN);
    }

    public void shareToWeixinCircle(){
        shareToPlatform(SharePlatform.WEIXIN_CIRCLE);
    }

    public void shareToWeibo(){
        shareToPlatform(SharePlatform.WEIBO);
    }

    public void shareToQQ(){
        shareToPlatform(SharePlatform.QQ);
    }

    public void shareToQzone(){
        shareToPlatform(SharePlatform.QZONE);
    }

    private void shareToPlatform(SharePlatform platform){
        // Tracks the event with the platform label, releateId, page and resourceType before the
        // channel is stamped and the share is dispatched.
        StatTracker.trackEventWithFourParams(BaseApplication.getContext(),platform.getLabel(),shareInfo.releateId,shareInfo.page,shareInfo.resourceType);
        shareInfo.channel = platform;
        // copyLink is never set here, so it is always false; showDialog defaults to true.
        dispatcher.share(context, showDialog,copyLink);
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }
}
