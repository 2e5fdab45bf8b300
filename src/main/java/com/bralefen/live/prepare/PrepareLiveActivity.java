/*
 * Prepare-to-go-live screen: the user sets a live title, game, stream quality, orientation and
 * optionally a new cover photo, then startLive opens CaptureActivity with those choices as Intent
 * extras and closes this screen. onCreate runs initViews, requests screen-capture permission,
 * restores earlier choices from AppPrefs and starts the permission check; startLive writes the
 * game, orientation and quality back to AppPrefs for restoreSettings to read next time. Game,
 * photo and quality pickers report through onActivityResult, the photo path goes to
 * PreparePhotoBean and PhotoUploader, and one PrepareLiveClickListener receives the screen's
 * clicks and holds the orientation flag.
 */
package com.bralefen.live.prepare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.bean.AuchorBean;
import com.bralefen.capture.CaptureActivity;
import com.bralefen.capture.recorder.RecorderBuilder;
import com.bralefen.capture.screen.ScreenCaptureHelper;
import com.bralefen.dialog.CommonDialog;
import com.bralefen.event.AppPrefs;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.image.FrescoImageLoader;
import com.bralefen.live.dialog.ProgressDialogManager;
import com.bralefen.location.LocationHelper;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.LogUtils;
import com.bralefen.utils.ToastUtils;
import com.qihoo.livecloud.LiveCloudRecorder;

import java.io.Serializable;
import java.util.ArrayList;

public class PrepareLiveActivity extends BasePrepareActivity {
    private static final int REQUEST_CODE_PERMISSIONS = 10086;
    /**
     * 0x77 is 119, the literal onActivityResult matches for a quality result; likewise 0x6e is 110
     * for the game and 0x72 is 114 for the photo.
     */
    private static final int REQUEST_CODE_QUALITY = 0x77;
    private static final int REQUEST_CODE_GAME = 0x6e;
    private static final int REQUEST_CODE_PHOTO = 0x72;
    private static final int REQUEST_CODE_OVERLAY = 1234;
    private static final boolean DEBUG = false;
    /**
     * Only prefixes the game label, which setGameText just checks for being non-empty; the text
     * view receives the bare game name.
     */
    @Deprecated
    private static final String GAME_LABEL_PREFIX = "直播游戏:";
    private static final String KEY_ORIENTATION = "orientation";
    static final String TAG = PrepareLiveActivity.class.getSimpleName();
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_LIVECATE = "livecate";
    public static final String KEY_SELECTED_GAME = "selected_game";
    public static final String KEY_HEADER_URL = "header_url";
    private TextView gameText;
    private TextView gameNotifyText;
    private TextView qualityText;
    TextView qualityNotifyText;
    TextView landscapeText;
    ImageView landscapeImage;
    TextView portraitText;
    ImageView portraitImage;
    private View beginLiveView;
    private LocationHelper locationHelper;
    private ProgressDialogManager liveController;
    private SimpleDraweeView avatarView;
    private ImageView avatarCameraView;
    private TextView changeAvatarText;
    EditText titleEdit;
    /**
     * Receives the cover-photo upload result; set to null in onDestroy along with permissionHelper
     * and orientationHelper.
     */
    private UploadCallback uploadCallback = new CoverUploadCallback(this);
    LivePermissionHelper permissionHelper = new LivePermissionHelper(this);
    @android.support.annotation.NonNull
    private AuchorBean anchor = new AuchorBean();
    @android.support.annotation.NonNull
    private final PreparePhotoBean photoBean = new PreparePhotoBean();
    private final boolean portraitDefault = true;
    /**
     * Click listener for the screen and keeper of the landscape flag that restoreSettings,
     * handleGameResult and startLive set or read.
     */
    private PrepareLiveClickListener orientationHelper = new PrepareLiveClickListener(this);
    /**
     * Set by startLive so that onDestroy, which follows its finish, leaves the screen-capture
     * helper and cloudRecorder unreleased.
     */
    private boolean liveStarted = false;
    /**
     * Copied into the SN and USIGN extras by putLiveExtras and may still be null then; volatile so
     * a write from any thread is seen by the UI thread.
     */
    volatile String sn = null;
    volatile String usign = null;
    /**
     * Makes startPreview run its setup only once per activity.
     */
    volatile boolean recorderStarted = false;
    private RecorderBuilder recorderBuilder = null;
    private LiveCloudRecorder cloudRecorder = null;
    private Animation shakeAnimation = null;
    boolean permissionDialogShown = false;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        // super.onCreate sets the layout and finds the top-bar views; it must run before
        // initViews, whose bindListeners call needs backButton and titleView.
        super.onCreate(savedInstanceState);
        initViews();
        initCapture();
        // Must follow initViews, since it fills the views found there.
        restoreSettings();
        permissionHelper.checkPermissions();
    }

    @Override
    protected void onStart() {
        // onStop discards the helper, so each start builds a new one on the application context.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(getApplicationContext());
        }
        locationHelper.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper = null;
        }
        super.onStop();
    }

    @Override
    protected void setContentLayout() {
        setContentView(com.bralefen.game.R.layout.activity_prepare);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity, not consumed by a child view, takes focusability away
        // from the title box, which also drops its focus.
        if (titleEdit.hasFocus()) {
            titleEdit.setFocusable(false);
        }
        return super.onTouchEvent(event);
    }

    private void restoreSettings() {
        AuchorBean user = UserPrefs.getCurrentUser();
        anchor = user == null ? anchor : user;
        FrescoImageLoader.getInstance().displayUri(avatarView, anchor.avatar);
        // 4 is View.INVISIBLE: the shared top-bar title is hidden but keeps its space.
        titleView.setVisibility(4);
        String selectedGame = AppPrefs.getString(KEY_SELECTED_GAME);
        String gameLabel;
        // validateInput blocks going live while the game text shown contains 未选择.
        if (TextUtils.isEmpty(selectedGame)) {
            gameLabel = getString(com.bralefen.game.R.string.prepare_activity_default_select_game);
            selectedGame = getString(com.bralefen.game.R.string.prepare_activity_no_selection);
        } else {
            gameLabel = GAME_LABEL_PREFIX + selectedGame;
        }
        setGameText(gameText, gameNotifyText, gameLabel, selectedGame);
        String quality = AppPrefs.getString("selected_live_quality");
        quality = TextUtils.isEmpty(quality) ? "高清" : quality;
        setTextIfPresent(qualityText, qualityNotifyText, quality);
        // Reads the same key startLive writes through KEY_ORIENTATION, defaulting to landscape
        // when nothing was saved.
        orientationHelper.setLandscape(AppPrefs.getBoolean("orientation", true));
        orientationHelper.updateOrientationButtons(true);
    }

    @Override
    void initViews() {
        liveController = new ProgressDialogManager(this);
        avatarView = (SimpleDraweeView) findViewById(com.bralefen.game.R.id.prepare_avatar);
        avatarCameraView = (ImageView) findViewById(com.bralefen.game.R.id.prepare_avatar_camera);
        changeAvatarText = (TextView) findViewById(com.bralefen.game.R.id.prepare_change_avatar_text_view);
        // Below the required level the camera icon and change-avatar text are hidden and
        // bindListeners attaches no listener to them, though the avatar itself stays clickable.
        if (!isLevelEnough()) {
            avatarCameraView.setVisibility(4);
            changeAvatarText.setVisibility(4);
        }
        titleEdit = (EditText) findViewById(com.bralefen.game.R.id.prepare_live_title_edit_text);
        titleEdit.setOnFocusChangeListener(new FocusChangeListener(this));
        // Prefills the title with the last one used for a live, when saved.
        if (!TextUtils.isEmpty(AppPrefs.getLastLivingTitle())) {
            titleEdit.setText(AppPrefs.getLastLivingTitle());
        }
        gameText = (TextView) findViewById(com.bralefen.game.R.id.prepare_live_game_text_view);
        gameNotifyText = (TextView) findViewById(com.bralefen.game.R.id.prepare_live_game_notification_text_view);
        qualityText = (TextView) findViewById(com.bralefen.game.R.id.prepare_live_quality_text_view);
        qualityNotifyText = (TextView) findViewById(com.bralefen.game.R.id.prepare_live_quality_notification_text_view);
        landscapeText = (TextView) findViewById(com.bralefen.game.R.id.live_landscape_text_view);
        landscapeImage = (ImageView) findViewById(com.bralefen.game.R.id.prepare_landscape_image_view);
        portraitText = (TextView) findViewById(com.bralefen.game.R.id.live_portrait_text_view);
        portraitImage = (ImageView) findViewById(com.bralefen.game.R.id.prepare_portrait_image_view);
        beginLiveView = findViewById(com.bralefen.game.R.id.begin_live_view);
        // Must come after every findViewById above, since bindListeners attaches the listener to
        // those fields.
        bindListeners(orientationHelper);
    }

    @Override
    void bindListeners(PrepareClickListener listener) {
        super.bindListeners(listener);
        avatarView.setOnClickListener(listener);
        if (isLevelEnough()) {
            avatarCameraView.setOnClickListener(listener);
            changeAvatarText.setOnClickListener(listener);
        }
        findViewById(com.bralefen.game.R.id.prepare_game_combination).setOnClickListener(listener);
        titleEdit.setOnClickListener(listener);
        gameText.setOnClickListener(listener);
        gameNotifyText.setOnClickListener(listener);
        qualityText.setOnClickListener(listener);
        qualityNotifyText.setOnClickListener(listener);
        landscapeText.setOnClickListener(listener);
        portraitText.setOnClickListener(listener);
        beginLiveView.setOnClickListener(listener);
    }

    /** Whether the user's level allows changing the cover picture. */
    final boolean isLevelEnough() {
        LogUtils.logDebug(TAG, "云控用户等级: " + AppPrefs.getMinLevelForPicChange());
        LogUtils.logDebug(TAG, "当前用户登录等级: " + UserPrefs.getLevel());
        // Equal levels pass: level 3 against a minimum of 3 allows changing the picture.
        return UserPrefs.getLevel() >= AppPrefs.getMinLevelForPicChange();
    }

    /**
     * Checks run in order and stop at the first failure, which toasts and shakes the offending
     * field: empty trimmed title, length outside 4 to 15, characters other than CJK ideographs,
     * letters, digits and underscore, then a game text containing 未选择. For example, "直播 游戏" trims
     * to length 5 but fails the pattern because of its space.
     */
    final boolean validateInput() {
        String title = titleEdit.getText().toString().trim();
        boolean valid;
        if (title.length() == 0) {
            ToastUtils.showToast(this, "请输入直播标题");
            shakeViews(titleEdit);
            valid = false;
        } else if (title.length() < 4 || title.length() > 15) {
            ToastUtils.showToast(this, "请输入4~15个字");
            shakeViews(titleEdit);
            valid = false;
        } else if (!title.matches("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{4,15}")) {
            ToastUtils.showToast(this, "标题不能包含非法字符");
            shakeViews(titleEdit);
            valid = false;
        } else if (gameNotifyText.getText().toString().contains("未选择")) {
            ToastUtils.showToast(this, "请选择游戏");
            shakeViews(gameText);
            valid = false;
        } else {
            valid = true;
        }
        return valid;
    }

    private void shakeViews(View... views) {
        if (views != null) {
            // The shake animation is loaded once and the same instance is started on each view.
            if (shakeAnimation == null) {
                shakeAnimation = AnimationUtils.loadAnimation(BaseApplication.getContext(), com.bralefen.game.R.anim.shake);
            }
            int count = views.length;
            int index = 0;

            while (true) {
                if (index >= count) {
                    break;
                }
                views[index].startAnimation(shakeAnimation);
                ++index;
            }
        }
    }

    final void startLive() {
        liveStarted = true;
        Intent intent = new Intent(this, CaptureActivity.class);
        // Extras are built from the current views before finish; the game, orientation and quality
        // are then saved for restoreSettings on the next visit.
        putLiveExtras(intent);
        startActivity(intent);
        AppPrefs.putString(KEY_SELECTED_GAME, gameNotifyText.getText().toString());
        AppPrefs.putBoolean(KEY_ORIENTATION, orientationHelper.isLandscape());
        AppPrefs.putString("selected_live_quality", qualityNotifyText.getText().toString());
        finish();
    }

    private void resetPreview(boolean enabled) {
        liveController.show();
        liveController.setOptions(enabled, null);
    }

    final void stopPreview() {
        // Dismisses the dialog that resetPreview showed.
        liveController.dismiss();
    }

    /**
     * Runs once: recorderStarted blocks repeats, the dialog is shown through resetPreview(false),
     * the builder is created once with a StreamCreateCallback, and the recorder it creates is kept
     * in cloudRecorder for onDestroy to release.
     */
    final void startPreview() {
        if (!recorderStarted) {
            recorderStarted = true;
            resetPreview(false);
            if (recorderBuilder == null) {
                recorderBuilder = new RecorderBuilder(new StreamCreateCallback(this));
            }

            cloudRecorder = recorderBuilder.createRecorder(BaseApplication.getContext(), false);
        }
    }

    private void putLiveExtras(Intent intent) {
        String title = titleEdit.getText().toString();
        String quality = qualityNotifyText.getText().toString();
        String game = gameNotifyText.getText().toString();
        intent.putExtra("CONTENTS", title);
        intent.putExtra("IS_CAN_RECORD", true);
        intent.putExtra("SN", sn);
        intent.putExtra("USIGN", usign);
        intent.putExtra("ISLAND", orientationHelper.isLandscape());
        intent.putExtra("IS_FRONT_CAMERA", true);
        intent.putExtra("needsavelabel", false);
        // Only the exact text 高清 gives clarity 0; every other quality string gives 1.
        boolean highQuality = "高清".equals(quality);
        intent.putExtra("VIDEO_CLARITY", highQuality ? 0 : 1);
        intent.putExtra("livecate", "游戏直播");
        // The uploaded URL wins when present, otherwise the anchor's avatar is sent;
        // TextUtils.isEmpty also covers the null URL of a bean that never had a photo chosen.
        intent.putExtra("avatar", TextUtils.isEmpty(photoBean.getHttpUrl()) ? anchor.avatar : photoBean.getHttpUrl());
        intent.putExtra("selected_game", game);
        // header_url is added only for a URL starting with http; startsWith is reached only after
        // the non-empty check, so a null URL is never dereferenced.
        if (!TextUtils.isEmpty(photoBean.getHttpUrl()) && photoBean.getHttpUrl().startsWith("http")) {
            intent.putExtra("header_url", photoBean.getHttpUrl());
        }

    }

    private void initCapture() {
        ScreenCaptureHelper.requestPermission(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logDebug(TAG, "onActivityResult");
        // resultCode is consulted only for the screen-capture case; the other cases pass data on
        // regardless of it.
        switch (requestCode) {
            case 110:
                handleGameResult(data);
                LogUtils.logDebug(TAG, "game selection");
                break;
            case 114:
                handlePhotoResult(data);
                break;
            case 119:
                LogUtils.logDebug(TAG, "quality selection");
                String quality = LiveQualitySelectionActivity.getSelectedQuality(data);
                // An empty or null quality leaves the previous value shown.
                setTextIfPresent(qualityText, qualityNotifyText, quality);
                break;
            case 911:
                // Screen capture permission result
                if (!ScreenCaptureHelper.onPermissionResult(resultCode, data)) {
                    // Without screen-capture permission the user is told why and this screen
                    // closes.
                    Toast.makeText(this, "开启录屏权限才能开播哦！", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            default:
                break;
        }

    }

    private void handleGameResult(Intent data) {
        // Only manual picks count, and a game equal to the one shown changes nothing, so the
        // orientation the user set is kept.
        if (data != null && data.getBooleanExtra("is_manual", false)) {
            String game = data.getStringExtra("selected_game");
            if (!game.equals(gameNotifyText.getText().toString())) {
                String gameLabel = GAME_LABEL_PREFIX + game;
                setGameText(gameText, gameNotifyText, gameLabel, game);
                // A new game sets the landscape flag from its game_support_orientation extra,
                // false when absent.
                orientationHelper.setLandscape(data.getBooleanExtra("game_support_orientation", false));
                orientationHelper.updateOrientationButtons(false);
            }
        }

    }

    private void handlePhotoResult(Intent data) {
        // Each level is checked in turn; only the first non-empty path of pics_array is used.
        if (data != null) {
            Bundle bundle = data.getBundleExtra("pics");
            if (bundle != null) {
                Serializable serializable = bundle.getSerializable("pics_array");
                if (serializable != null) {
                    ArrayList pics = (ArrayList) serializable;
                    if (!pics.isEmpty()) {
                        String path = (String) pics.get(0);
                        if (!TextUtils.isEmpty(path)) {
                            FrescoImageLoader imageLoader = FrescoImageLoader.getInstance();
                            SimpleDraweeView avatar = avatarView;
                            // The local file is shown at once; setSourcePath then clears earlier
                            // compress and URL results before the upload starts.
                            imageLoader.displayUri(avatar, FrescoImageLoader.fileUri(path));
                            photoBean.setSourcePath(path);
                            PhotoUploader uploader = PhotoUploader.getInstance();
                            PreparePhotoBean bean = photoBean;
                            UploadCallback callback = uploadCallback;
                            uploader.uploadPhoto(bean, callback);
                        }
                    }
                }
            }
        }

    }

    /**
     * labelView is only checked for null; just valueView gets the text, and an empty value leaves
     * it unchanged.
     */
    private void setTextIfPresent(TextView labelView, TextView valueView, String value) {
        if (labelView != null && valueView != null && !TextUtils.isEmpty(value)) {
            valueView.setText(value);
        }

    }

    /**
     * Like setTextIfPresent but also requires a non-empty label; the label itself is never
     * displayed.
     */
    private void setGameText(TextView labelView, TextView valueView, String label, String value) {
        if (labelView != null && valueView != null && !TextUtils.isEmpty(label) && !TextUtils.isEmpty(value)) {
            valueView.setText(value);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once live has started these objects are left alone; otherwise the screen-capture helper
        // and recorder are released here.
        if (!liveStarted) {
            ScreenCaptureHelper.release();
            if (cloudRecorder != null) {
                cloudRecorder.release();
                cloudRecorder = null;
            }
        }

        // Drops this screen's references to helpers that were each constructed with this activity.
        permissionHelper = null;
        uploadCallback = null;
        orientationHelper = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper sees results before the framework's default handling.
        permissionHelper.onPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showOverlayPermissionDialog() {
        // Empty title; confirm and cancel go to OverlayPermissionDialogListener, which is given
        // both this activity and the dialog.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("");
        dialog.setContentText("未能获取系统悬浮窗权限，建议前往系统设置查看");
        dialog.setCancelText("取消");
        dialog.setSureText("确认");
        dialog.setListener(new OverlayPermissionDialogListener(this, dialog));
        dialog.show();
    }
}
