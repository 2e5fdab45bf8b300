/*
 * Shows a full-screen popup with the author's avatar, name and uid, a server-generated QR code
 * image, and buttons that save the card to the album or hand it to another app. setShareInfo
 * starts generation. QrCodeCallback then stores the returned URL in savedImageUrl and calls
 * loadQrImage, and QrImageListener fixes qrCodeFilePath through initFilePath. The share buttons
 * need both of these values, so they do nothing until the image has loaded. Confirming the save
 * dialog captures qrLayout into the file, tries to launch the target app and dismisses the popup;
 * dismissing also cancels the pending request.
 */
package com.bralefen.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallavel.lib.asocial.share.SharePlatform;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.bean.AuchorBean;
import com.bralefen.dialog.ConfirmDialog;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.image.FrescoImageLoader;
import com.bralefen.network.HttpCall;
import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.NetworkUtils2;
import com.bralefen.network.ShareUrls;
import com.bralefen.network.request.JsonCallback;
import com.bralefen.network.request.JsonHttpRequest;
import com.bralefen.utils.ActivityUtils;
import com.bralefen.utils.BitmapUtils;
import com.bralefen.utils.FileUtils;
import com.bralefen.utils.Md5Utils;
import com.bralefen.utils.StorageUtils;
import com.bralefen.utils.ToastUtils;
import com.bralefen.utils.UrlHashUtils;
import com.bralefen.views.RoundedImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class QrCodeSharePopup implements View.OnClickListener, PopupWindow.OnDismissListener {

    private AuchorBean author;
    private int sizeCode;
    private ShareInfo shareInfo;
    private Button cancelButton;
    /**
     * Package-visible so that QrCodeCallback and QrImageListener can swap its background, image
     * and click listener.
     */
    SimpleDraweeView qrImageView;
    /**
     * Server URL of the QR image, set by QrCodeCallback. Its MD5 also names the album copy, so the
     * same URL always overwrites the same album file.
     */
    String savedImageUrl;
    TextView tipsView;
    private boolean isVisible = false;
    private boolean isLoading = false;
    /**
     * Holds the result of the last capture made in shareQrToPlatform.
     */
    private boolean isSaved = false;
    private String qrCodeText;
    private String caption;
    private String tempPath;
    private String imagePath;
    /**
     * local file of the captured qr code image
     */
    private String qrCodeFilePath;
    /**
     * Set to 20% of the shorter screen side and applied to every share button. For example, a
     * 1080x1920 screen gives 216 px.
     */
    private final int buttonWidth;
    private PopupWindow popupWindow;
    private View view;
    private View qrLayout;
    private Activity activity;
    private ShareHelper shareHelper;



    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    static final String WEIBO_PACKAGE = "com.sina.weibo";
    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * Handle to the latest generation request, kept so that dismiss can cancel it.
     */
    private HttpCall requestTask;

    public QrCodeSharePopup(Activity a, AuchorBean b) {
        this.activity = a;
        this.author = b;

        // Uses the smaller of width and height, so the buttons get the same width in portrait and
        // landscape.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int minWidth = metrics.widthPixels;
        if (minWidth >= metrics.heightPixels) {
            minWidth = metrics.heightPixels;
        }

        buttonWidth = (int) (minWidth * 0.2f);

        shareHelper = new ShareHelper(a, b.getVerifiedName() + "正在示例直播，快来围观！");
        shareHelper.setShowDialog(false);
        // Must run after buttonWidth is assigned, because initShareButton reads that field.
        initView();
    }

    /**
     * Each call replaces the share info and sends a new generation request.
     */
    public void setShareInfo(ShareInfo a) {
        this.shareInfo = a;
        generateQrCode();
    }

    private void initView() {
        view = LayoutInflater.from(activity).inflate(R.layout.qrcode_popup,
                null, false);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);


        popupWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Fully transparent, so only the inflated layout's own drawing is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        qrLayout = view.findViewById(R.id.share_qrchod_layout);

        // All five buttons route their clicks to onClick, which tells them apart by view id.
        initShareButton(view.findViewById(R.id.btn_share_weibo));
        initShareButton(view.findViewById(R.id.btn_share_wx));
        initShareButton(view.findViewById(R.id.btn_share_wxgroup));
        initShareButton(view.findViewById(R.id.btn_share_qq));
        initShareButton(view.findViewById(R.id.btn_share_save));

        cancelButton = (Button) view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);

        RoundedImageView avatar = (RoundedImageView) view.findViewById(R.id.user_icon);
        TextView nick = (TextView) view.findViewById(R.id.user_name);
        TextView num = (TextView) view.findViewById(R.id.user_num);

        // With no author, the avatar, name and uid views keep their layout defaults.
        if (author != null) {
            FrescoImageLoader.getInstance().displayUri(avatar, author.avatar);
            nick.setText(author.getVerifiedName());
            num.setText("" + author.getUid());
        }

        qrImageView = (SimpleDraweeView) view.findViewById(R.id.image_rqcode);
        tipsView = (TextView) view.findViewById(R.id.qrcode_tips);

        popupWindow.setAnimationStyle(R.style.DataSheetAnimation);
        popupWindow.setOnDismissListener(this);
    }

    /**
     * Rebuilds the views only if popupWindow is missing, then centres the popup on the screen.
     */
    public void show() {
        if (popupWindow == null) {
            initView();
        }
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Resizes a button only when it already has layout params; otherwise its width stays as the
     * layout sets it.
     */
    private void initShareButton(View layout) {
        View rootView = layout;
        if (rootView != null) {
            ViewGroup.LayoutParams param = rootView.getLayoutParams();
            if (param != null) {
                param.width = buttonWidth;
                rootView.setLayoutParams(param);
            }
        }
        rootView.setOnClickListener(this);
    }

    /**
     * Does nothing unless both shareInfo and author are set. from 0 and 1 both request a feed code
     * and differ only in res_type, 1 or 2. from 3 requests a profile code with the author's
     * avatar. Any other value sends the bare URL with no query parameters.
     */
    private void generateQrCode() {
        if (shareInfo != null && author != null) {

            if (qrImageView != null) {
                qrImageView.setBackgroundResource(R.drawable.share_qrcode_loading_image);
            }
            JsonCallback callback = new QrCodeCallback(this);
            Map<String, String> params = new HashMap<String, String>();
            switch (shareInfo.from) {
                case 0:
                    params.put("type", "feed");
                    params.put("uid", author.getUid());
                    params.put("cover", httpsToHttp(shareInfo.imageUrl));
                    params.put("res_type", String.valueOf(1));
                    params.put("relateid", shareInfo.releateId);
                    break;
                case 1:
                    params.put("type", "feed");
                    params.put("uid", author.getUid());
                    params.put("cover", httpsToHttp(shareInfo.imageUrl));
                    params.put("res_type", String.valueOf(2));
                    params.put("relateid", shareInfo.releateId);
                    break;
                case 3:
                    params.put("type", "profile");
                    params.put("uid", author.getUid());
                    params.put("avatar", httpsToHttp(author.avatar));
                    break;
                default:
                    break;
            }
            // Removes the tap-to-retry listener while loading, so taps cannot start duplicate
            // requests.
            qrImageView.setOnClickListener(null);
            tipsView.setText("正在生成二维码...");
            String url = NetworkUtils2.appendQueryParams(ShareUrls.QRCODE_GENERATE, params);

            // Keeps the request handle so that dismiss can cancel it if the popup closes before
            // the reply arrives.
            requestTask = HttpRequestHelper.asyncRequest(new JsonHttpRequest(0, url, callback));
        }

    }

    private String httpsToHttp(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("https:")) {
            url = url.replace("https:", "http:");
        }
        return url;
    }

    void loadQrImage(String url) {
        // The listener carries the URL so that the capture file path can later be derived from it.
        FrescoImageLoader.getInstance().displayUriWithListener(qrImageView, url, new QrImageListener(this, url));
    }

    /**
     * Deletes the previous capture first, so that a failed capture cannot leave an old image
     * behind. Returns true only when the view produced a bitmap and saveBitmap reported success at
     * quality 100.
     */
    private boolean saveViewAsImage() {
        deleteSavedQr();
        // get capture qr view bitmap
        Bitmap bitmap = BitmapUtils.captureView(qrLayout);
        boolean ret = false;
        if (bitmap != null) {
            ret = BitmapUtils.saveBitmap(bitmap, 100, qrCodeFilePath);
            qrLayout.setDrawingCacheEnabled(false);
        }
        return ret;
    }

    /**
     * An empty path shows the generate-first toast. With no savedImageUrl the method returns
     * silently. A missing source file is re-captured before copying. Any existing album copy is
     * deleted, the file is copied, and the media scan makes it visible in the gallery.
     */
    private void saveToAlbum(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showToast(BaseApplication.getContext(), "请先生成二维码");
        } else {
            if (!TextUtils.isEmpty(savedImageUrl)) {
                File sourceFile = new File(filePath);
                if (sourceFile == null || !sourceFile.exists()) {
                    saveViewAsImage();
                }
                String destFile = FileUtils.getDirPath() + File.separator
                        + "share_" + Md5Utils.md5(savedImageUrl) + ".jpg";
                File targetFile = new File(destFile);

                if (targetFile != null && targetFile.exists()) {
                    targetFile.delete();
                }
                FileUtils.copyFile(sourceFile, targetFile);
                FileUtils.scanMediaFile(destFile);
                ToastUtils.showToast(BaseApplication.getContext(),"已保存到本地相册");
            }
        }
    }

    /**
     * Returns true only when a file existed at qrCodeFilePath and a delete was attempted.
     */
    private boolean deleteSavedQr() {
        boolean ret = false;
        if (!TextUtils.isEmpty(qrCodeFilePath)) {
            File toSave = new File(qrCodeFilePath);
            if (toSave != null && toSave.exists()) {
                toSave.delete();
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Sets the path only once per popup, so later images loaded from other URLs reuse the first
     * qrcode_<hash>.jpg file.
     */
    final void initFilePath(String url) {
        if (TextUtils.isEmpty(qrCodeFilePath)) {
            qrCodeFilePath = StorageUtils.getImageDir()
                    + File.separator + "qrcode_" + UrlHashUtils.hashUrl(url) + ".jpg";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The QR image has a click listener only after a failure, so a tap here means retry.
            case R.id.image_rqcode:
                generateQrCode();
                break;
            case R.id.cancel:
                dismiss();
                break;

            case R.id.btn_share_wxgroup:
                saveAndShowDialog(SharePlatform.WEIXIN_CIRCLE);
                break;
            case R.id.btn_share_wx:
                saveAndShowDialog(SharePlatform.WEIXIN);
                break;
            case R.id.btn_share_weibo:
                saveAndShowDialog(SharePlatform.WEIBO);
                break;
            case R.id.btn_share_qq:
                saveAndShowDialog(SharePlatform.QQ);
                break;
            case R.id.btn_share_save:
                saveToAlbum(qrCodeFilePath);
                break;

            default:
                break;
        }
    }

    /**
     * Re-captures the card on every call. The dialog's "saved" message comes from copyToAlbumFile,
     * while this capture refreshes the file that is shared.
     */
    void shareQrToPlatform(SharePlatform sharePlatform) {
        this.isSaved = saveViewAsImage();
        if (!isSaved) {
            ToastUtils.showToast(BaseApplication.getContext(), "请先生成二维码");
        } else {
            switch (sharePlatform) {
                case WEIXIN:
                    shareToApp(WEIXIN_PACKAGE, "");
                    break;
                // Both WEIXIN and WEIXIN_CIRCLE open the same package.
                case WEIXIN_CIRCLE:
                {
                    shareToApp(WEIXIN_PACKAGE, "");
                    break;
                }
                case WEIBO:
                    shareToApp(WEIBO_PACKAGE, "");
                    break;
                case QQ:
                    shareToApp(QQ_PACKAGE, "");
                    break;
                default:
                    break;
            }

            // The popup closes only after a successful capture; on failure it stays open with a
            // toast.
            dismiss();
        }

    }

    /**
     * Opens the package's launch activity. Any exception thrown while starting it is caught and
     * shown as a toast, and failedMessage is shown when the package is not installed.
     */
    private void shareToApp(String packageName, String failedMessage) {
        if (ActivityUtils.isAppInstalled(activity, packageName)) {
            try {
                Intent intent = activity.getPackageManager()
                        .getLaunchIntentForPackage(packageName);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(activity,"打开应用失败");
            }
        } else {
            ToastUtils.showToast(activity,failedMessage);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cancels the request even when the popup is no longer showing.
        if (requestTask != null) {
            requestTask.cancel();
        }
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Does the same copy as saveToAlbum but takes the URL as a parameter and shows no toast,
     * because the caller's dialog reports the result.
     */
    private void copyToAlbumFile(String url, String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showToast(BaseApplication.getContext(), "请先生成二维码");
        } else {
            File sourceFile = new File(filePath);
            if (sourceFile == null || !sourceFile.exists()) {
                saveViewAsImage();
            }
            String destFile = FileUtils.getDirPath() + File.separator
                    + "share_" + Md5Utils.md5(url) + ".jpg";
            File targetFile = new File(destFile);
            if (targetFile != null && targetFile.exists()) {
                targetFile.delete();
            }
            FileUtils.copyFile(sourceFile, targetFile);
            FileUtils.scanMediaFile(destFile);
        }
    }

    public void saveAndShowDialog(SharePlatform sharePlatform) {
        // Returns quietly until the image has loaded, because both savedImageUrl and
        // qrCodeFilePath are set only after a successful load.
        if (activity == null || TextUtils.isEmpty(savedImageUrl) || TextUtils.isEmpty(qrCodeFilePath)) {
            return;
        }
        // Copies to the album before building the dialog, so the dialog text reflects a save that
        // has already happened.
        copyToAlbumFile(savedImageUrl, qrCodeFilePath);
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setContentTextSize(16f);
        dialog.setContentText("二维码已保存至本地相册");
        String text = "";
        switch (sharePlatform) {
            case WEIXIN:
                text = "";
                break;
            case WEIXIN_CIRCLE:
                text = "";
                break;
            case WEIBO:
                text = "";
                break;
            case QQ:
                text = "QQ";
                break;
            // Platforms other than these four return after the copy, without showing a dialog.
            default:
                return;
        }
        dialog.setSureText("" + text + "");
        // When confirmed, SaveDialogListener calls shareQrToPlatform with the same platform.
        dialog.setListener(new SaveDialogListener(this, sharePlatform));
        dialog.show();
    }

}
