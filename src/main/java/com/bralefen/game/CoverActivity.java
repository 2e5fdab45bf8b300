/*
 * Shows a cover picture and then moves the user on, either by a tap on the picture, a tap on skip,
 * or a 3-second timeout. A UserBean event of type 13 sets networkState. Until that event arrives,
 * taps are stored as pending and are replayed when it does. The timeout, skip, a failed state,
 * returning from a jump and the login request's result all end in finishWithResult, which hands
 * networkState to VisitorManager.checkLogin. The timeoutFired flag, set by the delayed message,
 * stops later taps and replays from acting.
 */
package com.bralefen.game;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralefen.capture.launch.CaptureLaunchHelper;
import com.bralefen.cloudcontrol.ControlManager;
import com.bralefen.cloudcontrol.CoverManager;
import com.bralefen.event.AppPrefs;
import com.bralefen.event.EventBusManager;
import com.bralefen.event.VisitorManager;
import com.bralefen.game.base.BaseFragmentActivity;
import com.bralefen.game.base.CountdownHandler;
import com.bralefen.game.base.MessageCallback;
import com.bralefen.game.dispatch.ActivityH5Inner;
import com.bralefen.network.NetworkUtils2;
import com.bralefen.push.PushManager;
import com.bralefen.user.UserPrefs;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.LogUtils;
import com.bralefen.utils.ScreenUtils;
import com.bralefen.utils.ToastUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoverActivity extends BaseFragmentActivity implements View.OnClickListener, MessageCallback {
    private String TAG = CoverActivity.class.getSimpleName();

    /**
     * Values of networkState: IDLE until the type-13 event arrives, then OK or FAILED. An errno of
     * -1 keeps it IDLE, so stored taps keep waiting.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_OK = 1;
    public static final int STATE_FAILED = 2;

    /**
     * Delay in milliseconds before message 0 ends the cover on its own.
     */
    private final long DELAY_MS = 3000;

    private static final int INITIATIVE_REQUEST_LOGIN = 105;

    private int networkState = STATE_IDLE;

    private ImageView coverImageView;
    private TextView skipButton;
    private Bitmap coverBitmap;
    private Bitmap placeholderBitmap;


    //------------------ 倒计时器 -----------------------------------
    private CountdownHandler mHandler = new CountdownHandler(this);

    /**
     * Set when message 0 fires. After that, onClick ignores taps and the type-13 handler no longer
     * replays pending ones, because finishWithResult has already been called.
     */
    private AtomicBoolean timeoutFired = new AtomicBoolean();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        useDefaultSetup = false;
        super.onCreate(savedInstanceState);
        // When intercepted, onCreate returns before any layout, event-bus registration or delayed
        // message, so none of the later flow runs for this instance.
        if (CaptureLaunchHelper.shouldIntercept()) {
            CaptureLaunchHelper.intercept(this);
            return;
        }
        LogUtils.startTimer("onCreate");

        // greenrobot EventBus throws if the same object registers twice, so registration is
        // guarded.
        if (!EventBusManager.getInstance().getDefaultBus().isRegistered(this)) {
            EventBusManager.getInstance().getDefaultBus().register(this);
        }

        setContentView(R.layout.cover_view);

        skipButton = (TextView) findViewById(R.id.skip);
        skipButton.setOnClickListener(this);

        coverImageView = (ImageView) findViewById(R.id.cover_bg_imageview);
        coverImageView.setOnClickListener(this);

        loadCoverImage();

        timeoutFired.set(false);
        // 0: countdown finished, 1: deferred initialisation
        mHandler.sendEmptyMessageDelayed(0, DELAY_MS);
        // Message 1 runs 500 ms in, well before the 3000 ms timeout. Both messages are dropped
        // together whenever removeCallbacksAndMessages(null) is called.
        mHandler.sendEmptyMessageDelayed(1, 500);
    }

    public void loadCoverImage() {
        String fileThumnail = CoverManager.getThumbnailPath();
        File ff = new File(fileThumnail);
        if (ff.exists()) {
            try {
                BitmapFactory.decodeFile(fileThumnail);
            } catch (Exception ex) {
            }
        }

        // Without the cover file, the built-in drawable is shown and jumpUrl stays null. A picture
        // tap under STATE_OK then simply finishes.
        String fileWhole = CoverManager.getCoverPath();
        File fff = new File(fileWhole);
        if (!fff.exists()) {
            coverImageView.setImageResource(R.drawable.cover_bg_bingbing);
        } else {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the dimensions, without allocating pixels, so the
                // sample size can be chosen before the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(fileWhole, options);
                int old = options.outWidth;
                int sr = ScreenUtils.getScreenWidth();
                int inSampleSize = 1;
                // Sample size doubles per halving until the width fits the screen: 3000 px on
                // a 1080 px screen goes 3000→1500→750, giving 4.
                while (old > sr) {
                    inSampleSize *= 2;
                    old /= 2;
                }
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                coverBitmap = BitmapFactory.decodeFile(fileWhole, options);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // If decoding failed or threw, the built-in drawable is shown. jumpUrl is still read,
            // so the tap target survives a bad image.
            if (null == coverBitmap) {
                coverImageView.setImageResource(R.drawable.cover_bg_bingbing);
            } else {
                coverImageView.setImageBitmap(coverBitmap);
            }
            jumpUrl = AppPrefs.getString("cover_point_url");
            LogUtils.logVerbose("jialiwei-hj", "setImagesCover: " + jumpUrl);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Set before finishWithResult so that taps arriving afterwards are ignored.
                timeoutFired.set(true);
                finishWithResult();
                break;
            case 1:
                // Deferred work runs half a second after creation: the push reconnect interval,
                // visitor-mode event registration (undone in onDestroy), a profile refresh and a
                // cloud-control refresh.
                PushManager.getInstance().setReconnectInterval(7);
                VisitorManager.getInstance().registerEventBus(this);
                VisitorManager.getInstance().logVisitorMode();
                UserPrefs.getInstance().refreshProfile();

                ControlManager.getInstance().refreshAndPersist(ControlManager.parsers, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The guard skips recycling when decoding produced nothing or the bitmap was already
        // recycled.
        if (null != coverBitmap && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
        }

        VisitorManager.getInstance().unregisterEventBus(this);

        if (EventBusManager.getInstance().getDefaultBus().isRegistered(this)) {
            EventBusManager.getInstance().getDefaultBus().unregister(this);
        }

        if (mHandler != null) {
            // Drops both delayed messages, so neither the timeout nor the deferred initialisation
            // runs against a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserBean user) {
        // Events delivered while the activity is finishing are ignored.
        if (isFinishing()) {
            return;
        }

        switch (user.type) {

            case 13:
                // errno 0 gives OK. For any other errno, a logged-in user with no network still
                // counts as OK and sees a toast. errno -1 leaves the state IDLE, and any other
                // error gives FAILED.
                if (user.errno != 0) {
                    if (UserPrefs.isLoggedIn() && !NetworkUtils2.isNetworkAvailable(this)) {
                        networkState = STATE_OK;
                        ToastUtils.showToast(this, "当前网络不给力~");
                    } else if (user.errno == -1) {
                        networkState = STATE_IDLE;
                    } else {
                        networkState = STATE_FAILED;
                    }
                } else {
                    networkState = STATE_OK;
                }
                // The session is known: the long connection starts, as the user it left signed in,
                // or as a guest when it left none (as logout's case 39 does).
                PushManager.getInstance().initPush();
                // Pending taps are replayed only once the state is decided and the timeout has not
                // fired. The flags are cleared before the call, and skip wins over jump: a picture
                // tap at 1 s, then a skip at 2 s, followed by errno 0, only finishes the cover.
                if (networkState != STATE_IDLE && !timeoutFired.get()) {
                    boolean skip = pendingSkip;
                    boolean jump = pendingJump;
                    pendingSkip = false;
                    pendingJump = false;
                    if (skip) {
                        handleSkipClick();
                    } else if (jump) {
                        handleImageClick();
                    }
                }
                break;
            case 39:
                UserPrefs.getInstance().loadUserTabs(0);
                PushManager.getInstance().initPush();
                // After reloading tabs and restarting push, the login screen is opened from this
                // activity. Its result returns through onActivityResult.
                VisitorManager.getInstance().startLoginActivity(this);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The result of request code 105 ends the cover. Every other request code is handed to
            // VisitorManager.
            case INITIATIVE_REQUEST_LOGIN: {
                finishWithResult();
                break;
            }
            default:
                VisitorManager.getInstance().onLoginResult(this, requestCode, resultCode, data);
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logVerbose("jialiwei-hj", "onResume jumped: " + jumped);
        // jumped is set only after jumpToTarget starts another activity, so returning from that
        // activity ends the cover. The first resume after onCreate does nothing.
        if (jumped) {
            finishWithResult();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cover_bg_imageview:
                if (!timeoutFired.get()) {
                    handleImageClick();
                }
                break;
            case R.id.skip:
                if (!timeoutFired.get()) {
                    handleSkipClick();
                }
                break;
            default:
                break;
        }
    }

    private boolean jumped = false;

    private boolean pendingJump = false;
    private boolean pendingSkip = false;
    private String jumpUrl = null;

    /**
     * IDLE stores the tap for replay, OK opens the target, and FAILED finishes without opening it.
     * In the last two cases the handler is cleared, so the timeout cannot call finishWithResult
     * again or fire while the target is open.
     */
    private void handleImageClick() {
        switch (networkState) {
            case STATE_IDLE:
                pendingJump = true;
                break;
            case STATE_OK:
                jumpToTarget();
                mHandler.removeCallbacksAndMessages(null);
                break;
            case STATE_FAILED:
                finishWithResult();
                mHandler.removeCallbacksAndMessages(null);
                break;
        }
    }

    private void jumpToTarget() {
        // A null or empty jumpUrl finishes at once.
        if (TextUtils.isEmpty(jumpUrl)) {
            finishWithResult();
        } else {
            try {

                // Links starting with "bralefen" go out as a VIEW intent. Those starting with
                // "http", https included, open in ActivityH5Inner. Anything else, or an exception,
                // finishes.
                if (jumpUrl.startsWith("bralefen")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(jumpUrl));
                    startActivity(intent);
                    // Set only after startActivity returns. If startActivity throws, jumped stays
                    // false and the catch finishes instead.
                    jumped = true;
                } else if (jumpUrl.startsWith("http")) {
                    Intent intent = new Intent(this, ActivityH5Inner.class);
                    intent.putExtra("URL", jumpUrl);
                    startActivity(intent);
                    jumped = true;
                } else {
                    LogUtils.logDebug("jialiwei-hj", "jumpByCover error can not recognize jumpTarget: " + jumpUrl);
                    finishWithResult();
                }
            } catch (Exception e) {
                finishWithResult();
            }
        }
    }


    /**
     * Unlike a picture tap, skip finishes under both OK and FAILED. Only IDLE defers it.
     */
    private void handleSkipClick() {
        switch (networkState) {
            case STATE_IDLE:
                pendingSkip = true;
                break;
            case STATE_FAILED:
            case STATE_OK:
                finishCover();
                mHandler.removeCallbacksAndMessages(null);
                break;
        }
    }


    private void finishCover() {
        finishWithResult();
    }


    /**
     * The exit paths converge here. It passes on the state set by the type-13 event, or IDLE if
     * that event has not arrived yet, as after a timeout.
     */
    private void finishWithResult() {
        VisitorManager.getInstance().checkLogin(this, networkState);
    }
}
