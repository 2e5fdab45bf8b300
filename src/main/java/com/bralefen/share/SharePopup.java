/*
 * Builds and shows a share dialog around one ShareInfo payload, which the content setters fill in
 * and ShareDispatcher sends. The setters also raise mode flags that refreshShareItems and
 * updateTitleText read when the dialog is built, so they must run before showDialog or showNow.
 * createDialog picks a landscape or portrait layout from isLandscape. Item taps come back through
 * the ShareMenuActions methods, which share to a platform via shareToPlatform, open another screen
 * or popup, or post a share-command request whose reply ShareCommandCallback handles.
 * shareByPlatform is a static path that shares without a dialog.
 */
package com.bralefen.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallavel.lib.asocial.share.SharePlatform;
import com.bralefen.analytics.StatTracker;
import com.bralefen.bean.AuchorBean;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.SystemUrls;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.share.bean.ShareHJBean;
import com.bralefen.share.bean.ShareMenuItem;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.ActivityUtils;
import com.bralefen.utils.LogUtils;
import com.bralefen.utils.ScreenUtils;
import com.bralefen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SharePopup implements DialogInterface.OnDismissListener, View.OnClickListener,
        ShareMenuActions {

    /**
     * Fallback title. setShareContent and setReplayContent always use it, and setLinkContent and
     * shareByPlatform use it when no title is given.
     */
    public static final String DEFAULT_SHARE_TITLE = "上星光，当明星！我正在星光直播，快来围观!";
    /**
     * Fallback description, used whenever the given description is empty.
     */
    public static final String DEFAULT_SHARE_DESC = "已通知你的星光粉丝来围观";

    /**
     * towhere values sent with share-command requests: this one by shareByCommand and the next one
     * by shareBySms.
     */
    public static final String CIPHER_TOWHERE = "cipher";
    public static final String SMS_TOWHERE = "sms";

    /**
     * shareMode under which showMessage shows the returned text in an ErrorDialog; shareByCommand
     * selects it.
     */
    public static final int MODE_DIALOG = 1;

    /**
     * shareMode under which showMessage passes the returned text to ActivityUtils.sendSms;
     * shareBySms selects it.
     */
    public static final int MODE_TOAST = 2;

    /**
     * showDialog recreates it whenever it is absent or hidden, while showNow reuses an existing
     * one.
     */
    private Dialog shareDialog;

    private ShareView shareView;

    /**
     * createDialog sets this only in landscape and sets shareView only in portrait;
     * refreshShareItems writes to whichever one matches isLandscape.
     */
    private ShareListView landShareList;

    private View contentView;

    /**
     * Live link built by setShareContent or setReplayContent and cleared by setLinkContent. When
     * it is non-empty, shareToPlatform rebuilds shareInfo.url from it for each channel.
     */
    private String shareUrl;

    private TextView titleView;

    private ShareDispatcher shareExecutor = new ShareDispatcher();

    /**
     * The one payload that every setter changes and that shareExecutor sends. It is
     * package-visible so ShareCommandCallback can merge it with the returned content.
     */
    ShareInfo shareInfo = new ShareInfo();

    private boolean shareAsAnchor;

    private ShareMenuListener listener;

    /**
     * shareToPlatform copies these back into shareInfo when they are non-empty, which undoes
     * changes made to the title or description after the content setter ran.
     */
    private String defaultTitle;

    private String defaultDesc;

    private boolean isAllowedShare = false;

    private boolean showDesc = true;

    private boolean isPageShare;

    private boolean isPromotable = false;

    private boolean isRedPacketEvent = false;

    private boolean isRedPacket;

    private boolean isRedPacketTip;

    private boolean isReplay;

    private boolean isImageShare;

    private String pictureUrl;

    private AuchorBean anchorBean;

    /**
     * Chooses how showMessage presents a command reply; sendCommand sets it before posting.
     */
    private int shareMode = MODE_DIALOG;

    /**
     * True while a share-command request is in flight. sendCommand ignores calls while it is set,
     * and ShareCommandCallback clears it on success or error.
     */
    boolean isCommandPending = false;

    private boolean isLandscape = false;
    /**
     * Package-visible for ShareCommandCallback. It is also the context used for dialogs, toasts
     * and starting activities.
     */
    Context context;

    public SharePopup(Context context){
        super();
        this.context = context;
        DisplayMetrics dm1 = context.getResources().getDisplayMetrics();
        int screenWidth = dm1.widthPixels;
        int screenHeight = dm1.heightPixels;
        if (screenWidth > screenHeight){
        }
    }

    /**
     * Raises isPromotable, which selects the promotable item list and title unless a flag checked
     * earlier wins.
     */
    public void setPicture(String url){
        pictureUrl = url;
        isPromotable = true;
    }

    /**
     * Only affects the next dialog that is built; setLandscapeAndRefresh rebuilds a dialog that is
     * already showing.
     */
    public void setLandscape(boolean landscape){
        isLandscape = landscape;
    }

    public void setRedPacketEvent(){
        isRedPacketEvent = true;
    }
    public void show(){
        showDialog(false);
    }

    /**
     * Builds a fresh dialog on every show, so changed flags and orientation take effect. While the
     * dialog is already showing, nothing happens, and that includes no onMenuShown call.
     */
    public void showDialog(boolean toRedPacket) {
        if (shareDialog == null || !shareDialog.isShowing()){
            createDialog(context);
            if (listener != null) {
                listener.onMenuShown();
            }
            refreshShareItems();
            if (isLandscape){
                // Landscape: a panel 246dp wide and full height, pinned to the right. The values
                // -1 and -2 are WindowManager.LayoutParams MATCH_PARENT and WRAP_CONTENT.
                WindowManager.LayoutParams lp = shareDialog.getWindow()
                        .getAttributes();
                lp.width = ScreenUtils.dpToPx(246.0F);
                lp.height = -1;
                shareDialog.getWindow().setGravity(Gravity.RIGHT);
                shareDialog.show();
            }else {
                // Portrait: full width and wrapped height, at the bottom.
                WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                lp.width = -1;
                lp.height = -2;
                shareDialog.getWindow().setGravity(Gravity.BOTTOM);
                shareDialog.show();
            }
        }
    }

    /**
     * The branches are tested in order and the first true flag wins, so a page share that is also
     * a replay gets the page list. Every list starts with ids 0, 1 and 2. When no flag is set, no
     * setItems call is made.
     */
    private void refreshShareItems(){
        boolean justShareCode = UserPrefs.isExtraShareEnabled();
        if (isPageShare || isRedPacketTip){
            List<ShareMenuItem> tmpList = new ArrayList<ShareMenuItem>();
            tmpList.add(new ShareMenuItem("发给微信好友", 0, R.drawable.ic_share_wx_selector_new));
            tmpList.add(new ShareMenuItem("分享到朋友圈", 1, R.drawable.ic_share_wxgroup_selector_new));
            tmpList.add(new ShareMenuItem("", 2, R.drawable.ic_share_weibo_selector_new));
            if (isLandscape){
                landShareList.setItems(tmpList);
            }else {
                shareView.setItems(tmpList);
            }
        }else if (isRedPacketEvent || isReplay){
            List<ShareMenuItem> tmpList = new ArrayList<ShareMenuItem>();
            tmpList.add(new ShareMenuItem("发给微信好友", 0, R.drawable.ic_share_wx_selector_new));
            tmpList.add(new ShareMenuItem("分享到朋友圈", 1, R.drawable.ic_share_wxgroup_selector_new));
            tmpList.add(new ShareMenuItem("", 2, R.drawable.ic_share_weibo_selector_new));
            // Extra items are added only when UserPrefs.isExtraShareEnabled is true, and the QR
            // item (id 8) is left out in landscape. Example: a replay in portrait gives ids
            // 0,1,2,5,6,8,7,9, and in landscape 0,1,2,5,6,7,9.
            if (justShareCode) {
                tmpList.add(new ShareMenuItem("分享到我的动态", 5, R.drawable.ic_share_bralefen_selector_new));
                tmpList.add(new ShareMenuItem("使用星口令分享", 6, R.drawable.ic_share_command_selector_new));
                if (!isLandscape)
                    tmpList.add(new ShareMenuItem("使用二维码分享", 8, R.drawable.ic_share_qrcode_selector_new));
                tmpList.add(new ShareMenuItem("", 7, R.drawable.ic_share_copy_selector_new));
                tmpList.add(new ShareMenuItem("使用短信分享", 9, R.drawable.ic_share_message_selector_new));
            }
            if (isLandscape){
                landShareList.setItems(tmpList);
            }else {
                shareView.setItems(tmpList);
            }
        }else if (isPromotable){
            List<ShareMenuItem> tmpList = new ArrayList<ShareMenuItem>();
            tmpList.add(new ShareMenuItem("发给微信好友", 0, R.drawable.ic_share_wx_selector_new));
            tmpList.add(new ShareMenuItem("分享到朋友圈", 1, R.drawable.ic_share_wxgroup_selector_new));
            tmpList.add(new ShareMenuItem("", 2, R.drawable.ic_share_weibo_selector_new));
            // Same extras as the replay list except id 5.
            if (justShareCode) {
                tmpList.add(new ShareMenuItem("使用星口令分享", 6, R.drawable.ic_share_command_selector_new));
                if (!isLandscape)
                    tmpList.add(new ShareMenuItem("使用二维码分享", 8, R.drawable.ic_share_qrcode_selector_new));
                tmpList.add(new ShareMenuItem("", 7, R.drawable.ic_share_copy_selector_new));
                tmpList.add(new ShareMenuItem("使用短信分享", 9, R.drawable.ic_share_message_selector_new));
            }
            if (isLandscape){
                landShareList.setItems(tmpList);
            }else {
                shareView.setItems(tmpList);
            }
        }else if (isImageShare){
            List<ShareMenuItem> tmpList = new ArrayList<ShareMenuItem>();
            tmpList.add(new ShareMenuItem("发给微信好友", 0, R.drawable.ic_share_wx_selector_new));
            tmpList.add(new ShareMenuItem("分享到朋友圈", 1, R.drawable.ic_share_wxgroup_selector_new));
            tmpList.add(new ShareMenuItem("", 2, R.drawable.ic_share_weibo_selector_new));
            if (isLandscape){
                landShareList.setItems(tmpList);
            }else {
                shareView.setItems(tmpList);
            }

        }
    }

    public boolean isShowing(){
        // False before any dialog has been created.
        return shareDialog == null ? false : shareDialog.isShowing();
    }

    /**
     * Unlike showDialog, this shows even when the dialog is already visible and reuses an existing
     * dialog, so its title is not recomputed. It always uses the bottom, full-width placement,
     * even when isLandscape is set.
     */
    public void showNow(){
        if (shareDialog == null){
            createDialog(context);
        }
        if (listener != null) {
            listener.onMenuShown();
        }
        refreshShareItems();
        WindowManager.LayoutParams lp = shareDialog.getWindow()
                .getAttributes();
        lp.width = -1;
        lp.height = -2;
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.show();

    }

    /**
     * The link comes from releateId, author and the current uid. title is stored as
     * shareInfo.content, which sendCommand sends, while shareInfo.title is always the default.
     * Both red-packet flags are cleared.
     */
    public void setShareContent(String author, String releateId, String shareUrl,
                                String desc, String imageUrl, boolean isMe,
                                String nickName, String title, AuchorBean bean) {
        shareInfo.author = author;
        shareInfo.releateId = releateId;
        this.shareUrl = ShareTextHelper.buildLiveUrl(releateId, author, UserPrefs.getUid());
        shareInfo.url = this.shareUrl;
        shareInfo.title = DEFAULT_SHARE_TITLE;
        shareInfo.desc = desc;
        shareInfo.imageUrl = imageUrl;
        if(TextUtils.isEmpty(desc)) {
            shareInfo.desc = DEFAULT_SHARE_DESC;
        }
        // Saved so that shareToPlatform restores them before each share.
        defaultTitle = shareInfo.title;
        defaultDesc = shareInfo.desc;
        shareInfo.isMe = isMe;
        shareInfo.nickName = nickName;
        shareInfo.content = title;
        isRedPacket = false;
        isRedPacketTip = false;
        shareExecutor.setShareInfo(shareInfo);
        anchorBean = bean;
    }

    /**
     * Like setShareContent, but also sets isReplay, which selects the replay items and title. It
     * leaves the red-packet flags unchanged.
     */
    public void setReplayContent(String author, String releateId, String shareUrl,
                                String desc, String imageUrl, boolean isMe,
                                String nickName, String title, AuchorBean bean,boolean isReplay) {
        shareInfo.author = author;
        shareInfo.releateId = releateId;
        this.shareUrl = ShareTextHelper.buildLiveUrl(releateId, author, UserPrefs.getUid());
        shareInfo.url = this.shareUrl;
        shareInfo.title = DEFAULT_SHARE_TITLE;
        shareInfo.desc = desc;
        shareInfo.imageUrl = imageUrl;
        if(TextUtils.isEmpty(desc)) {
            shareInfo.desc = DEFAULT_SHARE_DESC;
        }
        defaultTitle = shareInfo.title;
        defaultDesc = shareInfo.desc;
        shareInfo.isMe = isMe;
        shareInfo.nickName = nickName;
        shareInfo.content = title;
        shareExecutor.setShareInfo(shareInfo);
        anchorBean = bean;
        this.isReplay = isReplay;
    }

    public void setLinkContent(String releateId, String shareUrl,
                               String title, String desc, String imageUrl,
                               String page) {
        // Adds the current uid as userid unless one is already present, joining with & or ?
        // depending on whether a query exists. Example: /p?id=3 becomes /p?id=3&userid= followed
        // by the uid.
        if (!TextUtils.isEmpty(shareUrl) && !shareUrl.contains("userid=")){
            if (shareUrl.contains("?")){
                shareUrl += "&userid="+UserPrefs.getUid();
            }else {
                shareUrl += "?userid="+UserPrefs.getUid();
            }
        }
        LogUtils.logDebug("", "shareUrl-"+shareUrl);
        // The live link and texts of earlier content would replace this page's at share time.
        this.shareUrl = null;
        // Cleared so that shareToPlatform keeps this page's own title and description.
        defaultTitle = null;
        defaultDesc = null;
        shareInfo.releateId = releateId;
        shareInfo.url = shareUrl;
        shareInfo.title = title;
        shareInfo.desc = desc;
        shareInfo.imageUrl = imageUrl;
        shareInfo.page = page;

        if (TextUtils.isEmpty(page)) {
            shareInfo.page = "";
        }
        if(TextUtils.isEmpty(title)) {
            shareInfo.title = DEFAULT_SHARE_TITLE;
        }
        if(TextUtils.isEmpty(desc)) {
            shareInfo.desc = DEFAULT_SHARE_DESC;
        }
        // Marks the share as source 6 and not from the anchor, the same as shareByPlatform.
        setShareSource(false, 6);
        shareExecutor.setShareInfo(shareInfo);

        // Selects the page item list and an empty title. In refreshShareItems this flag wins over
        // every other mode.
        isPageShare = true;
    }

    /**
     * Image-only payload with source 4. It raises no mode flag, so the item list depends on flags
     * set by other calls.
     */
    public void setImageContent(String imageUrl, String title){
        shareInfo.releateId = "";
        shareInfo.from = 4;
        shareInfo.imageUrl = imageUrl;
        shareInfo.onlyImage = true;
        shareInfo.desc = title;
        shareExecutor.setShareInfo(shareInfo);
    }

    /**
     * Image-only payload with source 0 and a fixed description. It raises no mode flag.
     */
    public void setImageForFollow(String imageUrl){
        shareInfo.releateId = "";
        shareInfo.from = 0;
        shareInfo.imageUrl = imageUrl;
        shareInfo.onlyImage = true;
        shareInfo.desc = "我正在星光直播，快来关注我吧。";
        shareExecutor.setShareInfo(shareInfo);
    }

    /**
     * Raises isImageShare, the last branch checked in refreshShareItems, so its three-item list
     * appears only when no other mode flag is set.
     */
    public void setPromoImage(String imageUrl){
        shareInfo.releateId = "";
        shareInfo.from = 4;
        shareInfo.imageUrl = imageUrl;
        shareInfo.onlyImage = true;
        shareInfo.desc = "我正在星光直播，快来关注我吧。";
        shareExecutor.setShareInfo(shareInfo);
        isImageShare = true;
    }

    public void setImageUrl(String url){
        shareInfo.imageUrl = url;
    }

    public void setShowTitle(boolean show) {
        this.showDesc = show;
    }

    public void setStatInfo(String author, String page, String resourceType) {
        shareInfo.author = author;
        shareInfo.page = page;
        shareInfo.resourceType = resourceType;

    }

    public void setExtraItem(ShareCallback callback){
        shareExecutor.setCallback(callback);
    }

    /**
     * from is stored as shareInfo.from, and sendCommand sends it as the request type through
     * from2Str. isFromAnchor is passed to each platform share.
     */
    public void setShareSource(boolean isFromAnchor, int from) {
        shareAsAnchor = isFromAnchor;
        shareInfo.from = from;
    }

    public void setReserved(boolean isReserved){
    }

    public void setTsId(String tsId){
        shareInfo.ts_id = tsId;
        // An empty or null tsId also clears world_ts; a non-empty one leaves world_ts as it is.
        if (TextUtils.isEmpty(tsId))
            shareInfo.world_ts = false;
    }

    public void setExtraInfo(String extraInfo){
        shareExecutor.setExtraInfo(extraInfo);
    }

    /**
     * Only the list view for the current orientation is bound, with this popup as the target for
     * item actions. The dismiss listener forwards to ShareMenuListener.
     */
    private void createDialog(Context context) {
        if (isLandscape){
            shareDialog = new Dialog(context, R.style.dialog_share_land);
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(R.layout.popup_menu_share_land, null);
            shareDialog.setContentView(contentView);
            landShareList = (ShareListView) contentView.findViewById(R.id.share_view_land);
            landShareList.setActions(this);
            titleView = (TextView) contentView.findViewById(R.id.play_share_title);
        }else {
            shareDialog = new Dialog(context, R.style.dialog_share);
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(R.layout.popup_menu_share, null);
            shareDialog.setContentView(contentView);
            shareView = (ShareView) contentView.findViewById(R.id.share_view);
            shareView.setActions(this);
            titleView = (TextView) contentView.findViewById(R.id.play_share_title);
        }
        // The title is set once per dialog, from the flags as they are at creation time.
        updateTitleText();
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setOnDismissListener(this);
    }

    /**
     * The order differs from refreshShareItems: replay is checked first and page share late. So a
     * page share that is also promotable shows the promotable title above the page item list.
     * Within a red-packet event, isRedPacketTip wins over isRedPacket. When no flag matches, the
     * layout's own text stays.
     */
    public void updateTitleText(){
        if (titleView != null) {
            if (isReplay){
                titleView.setText("精彩回放要及时分享，过期会被删除哦~");
            }else if (isRedPacketEvent) {
                if (isRedPacketTip){
                    titleView.setText("分享给更多好友，赢取更多抢红包机会~");
                }else if (isRedPacket){
                    titleView.setText("想快点开启红包？分享叫更多朋友进来吧~");
                }else
                    titleView.setText("分享主播可赚星光豆，分享越多赚越多哦~");
            }else if (isPromotable) {
                titleView.setText("分享可提高等级解锁特权，还可能上热门~");
            }else if (isPageShare ) {
                titleView.setText("");
            }else if (isImageShare){
                titleView.setText("");
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Any click routed here closes the dialog.
        if (shareDialog != null && shareDialog.isShowing()){
            shareDialog.dismiss();
        }
    }

    /**
     * The saved texts are restored first. If a live link exists, the url is rebuilt from that base
     * link for the chosen channel, so it is never tagged on top of a previous channel's
     * parameters. The dialog closes after the share is handed off.
     */
    private void shareToPlatform(SharePlatform channel) {
        if(!TextUtils.isEmpty(defaultTitle))
            shareInfo.title = defaultTitle;
        if(!TextUtils.isEmpty(defaultDesc))
            shareInfo.desc = defaultDesc;

        shareInfo.channel = channel;
        if(!TextUtils.isEmpty(shareUrl))
            shareInfo.url = ShareTextHelper.appendShareParams(shareUrl, shareInfo.channel2Towhere());
        shareExecutor.share(context, shareAsAnchor, isAllowedShare);
        dismiss();
    }

    public void setListener(ShareMenuListener shareMenuListener) {
        this.listener = shareMenuListener;
    }

    /**
     * 弹窗消失的回调
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every way the dialog closes, including an outside touch, dismiss and onClick.
        if (listener != null) {
            listener.onMenuDismissed();
        }
    }

    public void dismiss() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    public void setTsIdOrNothing(boolean isLiving){
        if (shareExecutor != null){
            shareExecutor.setLiving(isLiving);
        }
    }

    public void onExtra() {
    }

    /**
     * Calls made while a request is pending are dropped, so repeated taps send one request. mode
     * is stored first because the callback's showMessage reads shareMode. author is sent only when
     * non-empty, and title is always sent, as an empty string when there is no content.
     */
    private void sendCommand(final int mode, final String towhere) {
        if (isCommandPending) {
            return;
        }
        isCommandPending = true;
        shareMode = mode;
        ShareCommandCallback callback = new ShareCommandCallback(this);
        HttpRequest request = new HttpRequest<>(1, SystemUrls.SHARE_URL, callback);
        if (!TextUtils.isEmpty(shareInfo.author)) {
            request.addParam("author", shareInfo.author);
        }
        request.addParam("relateid", shareInfo.releateId);
        request.addParam("type", shareInfo.from2Str());
        request.addParam("towhere", towhere);
        if (!TextUtils.isEmpty(shareInfo.content)) {
            request.addParam("title", shareInfo.content);
        } else {
            request.addParam("title", "");
        }
        HttpRequestHelper.asyncRequest(request);
    }

    final void showEmptyToast() {
        if (context != null) {
            ToastUtils.showToast(context, "");
        }
    }

    /**
     * Called by ShareCommandCallback with the merged share text. Exceptions thrown while showing
     * the dialog are swallowed.
     */
    final void showMessage(String text) {
        if (shareMode == MODE_DIALOG) {
            if (context != null) {
                ErrorDialog dialog = ErrorDialog.create(context, text);
                try {
                    dialog.show();
                }catch (Exception e){
                }
            }
        } else if (shareMode == MODE_TOAST) {
            // In this mode the text goes to ActivityUtils.sendSms with an empty first argument.
            ActivityUtils.sendSms("", text);
        }
    }

    /**
     * Splits seconds into whole minutes and leftover seconds. Example: 125 gives minus 2 and
     * second 5, while any input below 60 gives 0 and the input itself.
     */
    public String formatDuration(int time){
        int minus = time/60;
        int second = time;
        if (second >= 60){
            second -= minus * 60;
            if (second >= 60)
                second -= 60;
        }
        return String.format("", minus, second);
    }

    /**
     * Each platform action only passes its SharePlatform constant to shareToPlatform.
     */
    @Override
    public void shareToWeixinCircle() {
        shareToPlatform(SharePlatform.WEIXIN_CIRCLE);
    }

    @Override
    public void shareToWeixin() {
        shareToPlatform(SharePlatform.WEIXIN);
    }

    @Override
    public void shareToWeibo() {
        shareToPlatform(SharePlatform.WEIBO);
    }

    @Override
    public void shareToQQ() {
        shareToPlatform(SharePlatform.QQ);
    }

    @Override
    public void shareToQZone() {
        shareToPlatform(SharePlatform.QZONE);
    }

    /**
     * Requires context to be an Activity. The activity receives the image and the relate id, and
     * this dialog then closes.
     */
    @Override
    public void shareToMyFeed() {
        StatTracker.trackEventWithFourParams(BaseApplication.getContext(), "", shareInfo.releateId, shareInfo.page, shareInfo.resourceType);
        ShareHJBean bean = new ShareHJBean();
        bean.picPath = shareInfo.imageUrl;
        bean.relateId = shareInfo.releateId;
        ShareToHJActivity.start((Activity)context, bean);
        dismiss();
    }

    /**
     * The dialog closes right away, before the reply arrives; ShareCommandCallback later shows the
     * text in an ErrorDialog.
     */
    @Override
    public void shareByCommand() {
        StatTracker.trackEventWithFourParams(BaseApplication.getContext(), "", shareInfo.releateId, shareInfo.page, shareInfo.resourceType);
        sendCommand(MODE_DIALOG, CIPHER_TOWHERE);
        dismiss();
    }


    @Override
    public void shareBySms() {
        StatTracker.trackEventWithFourParams(BaseApplication.getContext(), "", shareInfo.releateId, shareInfo.page, shareInfo.resourceType);
        sendCommand(MODE_TOAST, SMS_TOWHERE);
        dismiss();
    }

    @Override
    public void shareAsRedPacket() {
        StatTracker.trackEventWithFourParams(BaseApplication.getContext(), "", shareInfo.releateId, shareInfo.page, shareInfo.resourceType);
        // Works only with an Activity context; otherwise nothing happens and this dialog stays
        // open.
        if (context != null && context instanceof Activity) {
            QrCodeSharePopup popup = new QrCodeSharePopup((Activity)context, anchorBean);
            ShareInfo info = ShareInfo.copyShareInfo(shareInfo);
            popup.setShareInfo(info);
            popup.show();
            dismiss();
        }
    }

    @Override
    public void copyLink() {
        StatTracker.trackEventWithFourParams(BaseApplication.getContext(), "", shareInfo.releateId, shareInfo.page, shareInfo.resourceType);
        shareExecutor.copyLink(context);
        dismiss();
    }

    /**
     * Shares one payload straight to a platform, with no dialog. Names are matched
     * case-insensitively, and any other name, or null, falls back to WEIBO, the same as "sina". It
     * uses its own dispatcher and ShareInfo, so no SharePopup field changes. It applies the same
     * defaults as setLinkContent but does not add userid to the url.
     */
    public static void shareByPlatform(Context context, String releateId, String shareUrl,
                                       String title, String desc, String imageUrl,
                                       String platformName, String page) {
        SharePlatform sharePlatform = SharePlatform.WEIBO;
        if ("qq".equalsIgnoreCase(platformName)) {
            sharePlatform = SharePlatform.QQ;
        } else if ("qzone".equalsIgnoreCase(platformName)) {
            sharePlatform = SharePlatform.QZONE;
        } else if ("wechat".equalsIgnoreCase(platformName)) {
            sharePlatform = SharePlatform.WEIXIN;
        } else if ("moment".equalsIgnoreCase(platformName)) {
            sharePlatform = SharePlatform.WEIXIN_CIRCLE;
        } else if ("sina".equalsIgnoreCase(platformName)) {
            sharePlatform = SharePlatform.WEIBO;
        }
        ShareDispatcher executor = new ShareDispatcher();
        ShareInfo info = new ShareInfo();
        info.releateId = releateId;
        info.url = shareUrl;
        info.title = title;
        info.desc = desc;
        info.imageUrl = imageUrl;
        info.from = 6;
        info.channel = sharePlatform;
        info.page = page;

        if (TextUtils.isEmpty(page)) {
            info.page = "";
        }
        if(TextUtils.isEmpty(title)) {
            info.title = DEFAULT_SHARE_TITLE;
        }
        if(TextUtils.isEmpty(desc)) {
            info.desc = DEFAULT_SHARE_DESC;
        }
        executor.setShareInfo(info);
        StatTracker.trackEventWithFourParams(BaseApplication.getContext(), sharePlatform.getLabel(), info.releateId, info.page, info.resourceType);
        executor.share(context, false, false);
    }

    /**
     * Raises isRedPacket, which only changes the title when isRedPacketEvent is also set. The
     * title and description are saved as defaults so shareToPlatform keeps them. A dialog that is
     * already showing is not rebuilt.
     */
    public void setRedPacketContent(String title, String desc){
        isRedPacket = true;
        shareAsAnchor = false;
        shareInfo.title = title;
        shareInfo.world_ts = false;
        defaultTitle = title;
        shareInfo.desc = desc;
        defaultDesc = desc;
        shareInfo.imageUrl = "http://static.example/gift/qianghongbao400.png";
    }

    /**
     * Dismisses first because showDialog does nothing while the dialog is showing. The rebuild
     * therefore also fires onMenuDismissed and onMenuShown on the listener.
     */
    public void setLandscapeAndRefresh(boolean landscape) {
        isLandscape = landscape;
        if (isShowing()) {
            dismiss();
            showDialog(false);
        }
    }
}
