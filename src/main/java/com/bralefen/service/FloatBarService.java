/*
 * Runs a foreground service that keeps overlay windows above other apps during a live capture: a
 * slide-out button bar, a chat panel and an optional camera preview, each added through
 * WindowManager. onCreate holds a wake lock, registers a screen-state receiver, builds the bar
 * (which also opens the chat panel), publishes the static instance and starts the foreground
 * notification. Bar taps go through onClick to toggle methods that flip the shown flags, the
 * LiveState globals and the CaptureManager settings. releaseViews tears the windows down and runs
 * from onDestroy, goHome and showInterruptNotice. The listener objects built with this service can
 * reach its package-private touch, offset and bar fields.
 */
package com.bralefen.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.analytics.StatTracker;
import com.bralefen.bean.AuchorBean;
import com.bralefen.capture.CaptureActivity;
import com.bralefen.capture.manager.CaptureListener;
import com.bralefen.capture.manager.CaptureManager;
import com.bralefen.event.ChatDispatcher;
import com.bralefen.event.ChatListener;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.game.live.LiveState;
import com.bralefen.logs.Analytics;
import com.bralefen.push.chat.ChatMessageList;
import com.bralefen.receiver.ScreenReceiver;
import com.bralefen.receiver.TouchCallback;
import com.bralefen.utils.ActivityUtils;
import com.bralefen.utils.LogUtils;
import com.bralefen.utils.NumberFormatUtils;
import com.bralefen.utils.ScreenUtils;
import com.bralefen.utils.ToastUtils;
import com.bralefen.views.gradual.CommentTextView;
import com.bralefen.views.gradual.GradualLayout;
import com.bralefen.views.camera.CameraView;
import com.qihoo.sdk.report.QHStatAgent;

import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("NewApi") public class FloatBarService
  extends Service
  implements View.OnClickListener
{
  /**
   * Set in onCreate once the bar window exists and again by setupCamera, and cleared in onDestroy.
   * getInstance therefore returns null before creation and after destruction.
   */
  private static FloatBarService sInstance;
  /**
   * Set to 0 when the bar is built and when toggleBar starts hiding it, and to 2 by every button
   * action that is not suppressed.
   */
  AtomicInteger actionState;
  ChatMessageList commentAdapter;
  FrameLayout cameraView;
  WindowManager.LayoutParams chatParams;
  RelativeLayout chatView;
  LinearLayout chatTopBar;
  CommentTextView chatText;
  GradualLayout chatListView;
  WindowManager.LayoutParams cameraParams;
  WindowManager windowManager;
  WindowManager.LayoutParams barParams;
  RelativeLayout barLayout;
  ImageView floatingIcon;
  LinearLayout barContainer;
  private ImageView homeButton;
  ImageButton chatActionButton;
  private ImageView chatButton;
  ImageView cameraButton;
  private ImageView voiceButton;
  private ImageView privacyButton;
  private int barWidth;
  private CameraView cameraPreview;
  private ChatDispatcher chatManager;
  private TextView onlineCountView;
  private NotificationManager notificationManager;
  private PowerManager.WakeLock wakeLock;
  private int topMargin;
  private ScreenReceiver screenReceiver;
  private int screenHeight;
  private int screenWidth;
  /**
   * Each flag must match whether its window is attached. releaseViews removes a window only when
   * its flag is true, and WindowManager throws when asked to remove a view that is not attached.
   */
  private boolean barShown = false;
  private boolean chatShown = false;
  boolean cameraShown = false;
  private boolean voiceOn = true;
  /**
   * When true, the next bar action (goHome, toggleBar or any toggle) clears the flag and returns
   * without acting, so exactly one tap is skipped each time it is set.
   */
  boolean suppressClicks = false;
  boolean overlayShown = false;
  private CaptureListener captureListener = new FloatBarCaptureListener(this);
  private TouchCallback touchCallback = new ScreenStateCallback(this);
  int touchX;
  int touchY;
  int chatStartX;
  int chatStartY;
  /**
   * These are the saved chat window position. Zero means none, so setupChat falls back to x = 0
   * and y = topMargin; a window dragged to exactly 0 on an axis therefore reopens at the default
   * on that axis.
   */
  int chatOffsetX;
  int chatOffsetY;
  boolean chatDragging;
  int cameraTouchX;
  int cameraTouchY;
  /**
   * The same rule applies to the camera window: zero on an axis makes setupCamera use its default
   * position there.
   */
  int cameraOffsetX;
  int cameraOffsetY;
  int barStartY;
  int barLastY;
  /**
   * True while the bar is open (slid out). toggleBar opens it when false and hides it when true.
   */
  boolean barOpen = false;
  /**
   * Receives message 0 from scheduleAutoHide after 3000 ms and message 1 from setupFloatBar.
   * releaseViews drops all of its pending messages.
   */
  Handler autoHideHandler = new AutoHideHandler(this);
  private View.OnTouchListener barTouchListener = new BarTouchListener(this);
  private ChatListener chatListener = new FloatChatListener(this);

  public static FloatBarService getInstance()
  {
    return sInstance;
  }

  public void onCreate()
  {
    super.onCreate();
    // Level 6 is SCREEN_DIM_WAKE_LOCK, so the screen stays on, possibly dimmed, for the service's
    // lifetime; onDestroy releases it.
    this.wakeLock = ((PowerManager)getSystemService("power")).newWakeLock(6, "FloatBarService");
    this.wakeLock.acquire();
    this.notificationManager = ActivityUtils.getNotificationManager();
    this.screenReceiver = new ScreenReceiver();
    this.screenReceiver.setCallback(this.touchCallback);
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("android.intent.action.SCREEN_ON");
    localIntentFilter.addAction("android.intent.action.SCREEN_OFF");
    localIntentFilter.addAction("android.intent.action.USER_PRESENT");
    // Screen on, screen off and unlock broadcasts reach touchCallback until releaseViews
    // unregisters the receiver.
    registerReceiver(this.screenReceiver, localIntentFilter);
    this.topMargin = getApplication().getResources().getDimensionPixelOffset(R.dimen.floating_chat_margin_top);
    // The screen size is read before setupFloatBar because the bar's initial y is half the screen
    // height.
    DisplayMetrics localDisplayMetrics = getResources().getDisplayMetrics();
    this.screenWidth = localDisplayMetrics.widthPixels;
    this.screenHeight = localDisplayMetrics.heightPixels;
    setupFloatBar();
    // Published only after setupFloatBar returns, so a failure while adding the bar leaves
    // getInstance returning null.
    sInstance = this;
    // Capture errors reach showInterruptNotice through captureListener until releaseViews detaches
    // it.
    CaptureManager.getInstance().setListener(this.captureListener);
    Intent localIntent = new Intent(BaseApplication.getContext(), CaptureActivity.class);
    PendingIntent localPendingIntent = PendingIntent.getActivity(BaseApplication.getContext(), 0, localIntent, 0);
    Bitmap localBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
    Notification localNotification = new Notification.Builder(BaseApplication.getContext()).setLargeIcon(localBitmap).setSmallIcon(ActivityUtils.getSmallIconRes()).setDefaults(4).setContentTitle("直播助手").setTicker("直播助手").setContentText("正在录制中").setContentIntent(localPendingIntent).build();
    // 0x10 is FLAG_AUTO_CANCEL.
    localNotification.flags = (0x10 | localNotification.flags);
    // Id 1235 is reused by showInterruptNotice, so its notice replaces this one in place.
    startForeground(1235, localNotification);
  }

  public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)
  {
    return super.onStartCommand(paramIntent, paramInt1, paramInt2);
  }

  public void onDestroy()
  {
    super.onDestroy();
    this.wakeLock.release();
    releaseViews();
    stopForeground(true);
    sInstance = null;
  }

  /**
   * Builds a trail of the steps taken and logs it in the finally block whether or not a step
   * throws, for example "release -  removelayout -  removereceiver - ". An exception skips every
   * later step in the try block.
   */
  public void releaseViews()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append("release - ");
    // Pending auto-hide messages are dropped first, so none is delivered after the views are gone.
    if (this.autoHideHandler != null)
      this.autoHideHandler.removeCallbacksAndMessages(null);
    // Detaching the capture listener stops later capture errors from calling showInterruptNotice
    // on this instance.
    CaptureManager.getInstance().setListener((CaptureListener)null);
    try
    {
      if ((this.cameraView != null) && (this.cameraShown))
      {
        localStringBuffer.append(" removecamera - ");
        this.windowManager.removeView(this.cameraView);
        // Nulling the reference makes a repeat call skip this removal, as happens when onDestroy
        // follows goHome.
        this.cameraView = null;
      }
      if ((this.chatView != null) && (this.chatShown))
      {
        localStringBuffer.append(" removechat - ");
        this.windowManager.removeView(this.chatView);
        this.chatView = null;
      }
      if ((this.barLayout != null) && (this.barShown))
      {
        localStringBuffer.append(" removelayout - ");
        this.windowManager.removeView(this.barLayout);
        this.barShown = false;
        this.barLayout = null;
      }
      if (this.screenReceiver != null)
      {
        localStringBuffer.append(" removereceiver - ");
        unregisterReceiver(this.screenReceiver);
        this.screenReceiver = null;
      }
    }
    catch (Exception localException)
    {
      // The return still runs the finally block, so the error text is logged together with the
      // trail.
      localStringBuffer = localStringBuffer.append(" e:" + localException.toString());
      localException.printStackTrace();
      return;
    }
    finally
    {
      Analytics.getInstance().log("float event : " + localStringBuffer.toString());
    }
  }

  public IBinder onBind(Intent paramIntent)
  {
    return null;
  }

  private void showNotification(int paramInt, Notification paramNotification)
  {
    this.notificationManager.notify(paramInt, paramNotification);
  }

  private void startForegroundNotification()
  {
    try
    {
      Notification localNotification = new Notification();
      localNotification.flags = (0x20 | localNotification.flags);
      localNotification.flags = (0x2 | localNotification.flags);
      startForeground(0, localNotification);
      return;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }

  /**
   * Builds and attaches the bar window, then opens the chat panel and applies the saved voice
   * setting. It must run before anything uses windowManager, barContainer or actionState, which
   * are first assigned here.
   */
  private void setupFloatBar()
  {
    this.windowManager = ((WindowManager)getApplication().getSystemService("window"));
    this.barParams = new WindowManager.LayoutParams();
    // API 19 to 24 use window type 2005 (TYPE_TOAST) and other versions use 2002 (TYPE_PHONE);
    // setupChat and setupCamera apply the same rule.
    if ((Build.VERSION.SDK_INT >= 19) && (Build.VERSION.SDK_INT < 25))
      this.barParams.type = 2005;
    else
      this.barParams.type = 2002;
    this.barParams.format = 1;
    // 264 is FLAG_NOT_FOCUSABLE | FLAG_LAYOUT_IN_SCREEN, so the overlay never takes key focus from
    // the app underneath.
    this.barParams.flags = 264;
    // 51 is TOP | LEFT, so x and y are offsets from the screen's top-left corner.
    this.barParams.gravity = 51;
    this.barParams.x = 0;
    this.barParams.y = 0;
    this.barWidth = BaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.floating_width);
    // The width wraps its content. barWidth is kept separately as the distance toggleBar slides
    // the container.
    this.barParams.width = -2;
    this.barParams.height = BaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.floating_height);
    this.barLayout = ((RelativeLayout)LayoutInflater.from(getApplication()).inflate(R.layout.floating_bar, null));
    this.floatingIcon = ((ImageView)this.barLayout.findViewById(R.id.floating_icon));
    this.barContainer = ((LinearLayout)this.barLayout.findViewById(R.id.floating_bar));
    // Places the bar's top edge at mid-screen, for example 960 on a screen 1920 pixels high.
    this.barParams.y = (this.screenHeight / 2);
    this.windowManager.addView(this.barLayout, this.barParams);
    this.barShown = true;
    // Measuring with UNSPECIFIED specs gives barContainer a measured width before any layout pass,
    // which slideOutBar reads straight away.
    this.barLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
    this.floatingIcon.setOnClickListener(this);
    this.floatingIcon.setOnTouchListener(this.barTouchListener);
    this.homeButton = ((ImageView)this.barLayout.findViewById(R.id.home));
    this.homeButton.setOnClickListener(this);
    this.chatButton = ((ImageView)this.barLayout.findViewById(R.id.chat));
    this.chatButton.setOnClickListener(this);
    this.chatButton.setOnTouchListener(this.barTouchListener);
    this.cameraButton = ((ImageView)this.barLayout.findViewById(R.id.camrea));
    this.cameraButton.setOnClickListener(this);
    this.cameraButton.setOnTouchListener(this.barTouchListener);
    this.voiceButton = ((ImageView)this.barLayout.findViewById(R.id.voice));
    this.voiceButton.setOnClickListener(this);
    this.voiceButton.setOnTouchListener(this.barTouchListener);
    this.privacyButton = ((ImageView)this.barLayout.findViewById(R.id.privacy));
    this.privacyButton.setOnClickListener(this);
    this.privacyButton.setOnTouchListener(this.barTouchListener);
    // The privacy button's look comes from the global privateMode flag.
    if (LiveState.privateMode)
      this.privacyButton.setBackgroundResource(R.drawable.desktop_btn_private_press);
    else
      this.privacyButton.setBackgroundResource(R.drawable.desktop_btn_private_normal);
    this.actionState = new AtomicInteger();
    this.actionState.set(0);
    // Starts the three-second auto-hide timer, then hides the container instantly so only
    // floatingIcon shows; barOpen stays false.
    scheduleAutoHide();
    slideOutBar();
    this.chatManager = ChatDispatcher.getInstance();
    this.chatManager.setListener(this.chatListener);
    // The chat panel opens together with the bar, so chatShown starts true.
    setupChat();
    this.chatButton.setImageResource(R.drawable.desktop_comment_on_selector);
    this.chatShown = true;
    // Message 1 is posted at once, but only while LiveState.cameraOn is false.
    if ((!LiveState.cameraOn.get()) && (this.autoHideHandler != null))
      this.autoHideHandler.sendEmptyMessageDelayed(1, 0L);
    // Copies the global mute flag into CaptureManager and voiceOn; the set calls write back the
    // value just read.
    if (!LiveState.voiceMuted.get())
    {
      this.voiceButton.setBackgroundResource(R.drawable.desktop_voice_on_selector);
      CaptureManager.getInstance().setMuted(false);
      this.voiceOn = true;
      LiveState.voiceMuted.set(false);
      return;
    }
    this.voiceButton.setBackgroundResource(R.drawable.desktop_voice_off_selector);
    CaptureManager.getInstance().setMuted(true);
    this.voiceOn = false;
    LiveState.voiceMuted.set(true);
  }

  /**
   * Moves the container left by its own measured width with zero duration, leaving only the icon
   * visible. Unlike toggleBar, it uses the measured width rather than barWidth.
   */
  private void slideOutBar()
  {
    this.floatingIcon.setVisibility(0);
    ViewPropertyAnimator localViewPropertyAnimator = this.barContainer.animate();
    localViewPropertyAnimator.setDuration(0L);
    localViewPropertyAnimator.translationX(-this.barContainer.getMeasuredWidth());
    localViewPropertyAnimator.start();
  }

  /**
   * Restores the plain overlay drawable and clears overlayShown; toggleBar calls it before moving
   * the bar.
   */
  private void resetIcon()
  {
    this.floatingIcon.setImageResource(R.drawable.overlay);
    this.overlayShown = false;
  }

  final void scheduleAutoHide()
  {
    // Removing the pending message 0 first makes repeated calls restart the 3000 ms countdown
    // instead of queuing several.
    if (this.autoHideHandler != null)
      this.autoHideHandler.removeMessages(0);
    this.autoHideHandler.sendEmptyMessageDelayed(0, 3000L);
  }

  public void onClick(View paramView)
  {
    // Holds the privacy stat value: 1 when privateMode is on after the toggle, otherwise 0.
    int i = 0;
    switch (paramView.getId())
    {
    default:
      return;
    case R.id.home:
      goHome();
      StatTracker.trackFloatingHome(this);
      return;
    case R.id.chat:
      toggleChat();
      // Stats are sent after the toggle, so they report the new state; a suppressed tap reports
      // the unchanged one.
      StatTracker.trackFloatingMessageBoard(this, this.chatShown ? 1 : 0);
      return;
    case R.id.voice:
      toggleVoice();
      StatTracker.trackFloatingMic(this, this.voiceOn ? 1 : 0);
      return;
    case R.id.camrea:
      toggleCamera();
      StatTracker.trackFloatingCamera(this, this.cameraShown ? 1 : 0);
      return;
    case R.id.privacy:
      togglePrivacy();
      boolean bool = LiveState.privateMode;
      if (bool)
        i = 1;
      StatTracker.trackFloatingPrivacy(this, i);
      return;
    // The icon case falls out of the switch to toggleBar, while unknown ids return at default.
    case R.id.floating_icon:
    }
    toggleBar();
  }

  private void toggleVoice()
  {
    if (this.suppressClicks)
    {
      this.suppressClicks = false;
      return;
    }
    // Every button action that is not suppressed sets actionState to 2.
    this.actionState.set(2);
    // Both branches keep the button image, CaptureManager's mute, voiceOn and LiveState.voiceMuted
    // in step.
    if (!this.voiceOn)
    {
      this.voiceButton.setBackgroundResource(R.drawable.desktop_voice_on_selector);
      CaptureManager.getInstance().setMuted(false);
      this.voiceOn = true;
      LiveState.voiceMuted.set(false);
      return;
    }
    this.voiceButton.setBackgroundResource(R.drawable.desktop_voice_off_selector);
    CaptureManager.getInstance().setMuted(true);
    this.voiceOn = false;
    LiveState.voiceMuted.set(true);
  }

  final void toggleBar()
  {
    if (this.suppressClicks)
    {
      this.suppressClicks = false;
      return;
    }
    // Both views being enabled acts as a lock. They are disabled before the animation starts and
    // this method never re-enables them, so further taps do nothing until both are enabled again.
    if ((this.barContainer.isEnabled()) && (this.floatingIcon.isEnabled()))
    {
      // A shown overlay icon is reset to the plain drawable before the bar moves.
      if ((this.floatingIcon.isEnabled()) && (this.overlayShown))
        resetIcon();
      this.barContainer.setEnabled(false);
      this.floatingIcon.setEnabled(false);
      ViewPropertyAnimator localViewPropertyAnimator;
      if (!this.barOpen)
      {
        // Opening first snaps the container to -barWidth with zero duration, so the slide always
        // starts fully hidden, then animates it to 0 over 200 ms. BarShowListener receives the
        // animation events.
        localViewPropertyAnimator = this.barContainer.animate();
        localViewPropertyAnimator.translationX(-this.barWidth);
        localViewPropertyAnimator.setDuration(0L);
        localViewPropertyAnimator.start();
        localViewPropertyAnimator.setDuration(200L);
        localViewPropertyAnimator.translationX(0.0F);
        localViewPropertyAnimator.setListener(new BarShowListener(this));
        localViewPropertyAnimator.start();
        return;
      }
      // Closing clears actionState to 0 and slides the container back to -barWidth over 200 ms,
      // with BarHideListener receiving the events.
      this.actionState.set(0);
      localViewPropertyAnimator = this.barContainer.animate();
      localViewPropertyAnimator.setDuration(200L);
      localViewPropertyAnimator.translationX(-this.barWidth);
      localViewPropertyAnimator.setListener(new BarHideListener(this));
      localViewPropertyAnimator.start();
    }
  }

  private void goHome()
  {
    if (this.suppressClicks)
    {
      this.suppressClicks = false;
      return;
    }
    this.actionState.set(2);
    // Views are released before stopSelf. The second releaseViews from onDestroy then finds the
    // bar flag cleared and the chat, camera and receiver references null, so nothing is removed
    // twice.
    releaseViews();
    stopSelf();
    Intent localIntent = new Intent(this, CaptureActivity.class);
    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required to start an activity from a Service
    // context.
    localIntent.addFlags(268435456);
    startActivity(localIntent);
  }

  private void toggleChat()
  {
    if (this.suppressClicks)
    {
      this.suppressClicks = false;
      return;
    }
    this.actionState.set(2);
    if (!this.chatShown)
    {
      // setupChat reuses chatView while it is still set, so hiding and reshowing keeps the same
      // inflated panel.
      setupChat();
      this.chatButton.setImageResource(R.drawable.desktop_comment_on_selector);
      this.chatShown = true;
      return;
    }
    // Hiding removes the window but keeps the chatView reference for the next setupChat.
    if (this.chatView != null)
      this.windowManager.removeView(this.chatView);
    this.chatButton.setImageResource(R.drawable.desktop_comment_off_selector);
    this.chatShown = false;
  }

  private void toggleCamera()
  {
    if (this.suppressClicks)
    {
      this.suppressClicks = false;
      return;
    }
    this.actionState.set(2);
    if (!this.cameraShown)
    {
      // setupCamera reuses cameraView in the same way and restores cameraOffsetX and cameraOffsetY
      // when they are non-zero.
      setupCamera();
      this.cameraButton.setImageResource(R.drawable.desktop_camera_on_selector);
      this.cameraShown = true;
      LiveState.cameraOn.set(false);
      return;
    }
    if (this.cameraView != null)
      this.windowManager.removeView(this.cameraView);
    this.cameraButton.setImageResource(R.drawable.desktop_camera_off_selector);
    this.cameraShown = false;
    LiveState.cameraOn.set(true);
  }

  private void togglePrivacy()
  {
    if (this.suppressClicks)
    {
      this.suppressClicks = false;
      return;
    }
    this.actionState.set(2);
    if (!LiveState.privateMode)
    {
      // Entering private mode puts CaptureManager in state 4.
      CaptureManager.getInstance().setState(4);
      this.privacyButton.setBackgroundResource(R.drawable.desktop_btn_private_press);
      LiveState.privateMode = true;
      return;
    }
    // Leaving it sets state 5 only if the state is still 4, so a state changed in the meantime is
    // left alone.
    if (CaptureManager.getInstance().getState() == 4)
      CaptureManager.getInstance().setState(5);
    this.privacyButton.setBackgroundResource(R.drawable.desktop_btn_private_normal);
    LiveState.privateMode = false;
  }

  private int getWindowType()
  {
    if (Build.VERSION.SDK_INT < 19)
      return 2003;
    return 2005;
  }

  /**
   * Builds the chat window's params and content and attaches the window. chatView and the chat
   * offsets persist across calls, while the adapter, the view lookups and the touch listener are
   * redone each time.
   */
  private void setupChat()
  {
    this.chatParams = new WindowManager.LayoutParams();
    LogUtils.logDebug("GNM673", "curversion = " + Build.VERSION.SDK_INT);
    if ((Build.VERSION.SDK_INT >= 19) && (Build.VERSION.SDK_INT < 25))
      this.chatParams.type = 2005;
    else
      this.chatParams.type = 2002;
    this.chatParams.format = 1;
    this.chatParams.flags = 264;
    this.chatParams.gravity = 51;
    // A zero offset means no saved position: x falls back to 0 and y to topMargin.
    if (this.chatOffsetX != 0)
      this.chatParams.x = this.chatOffsetX;
    else
      this.chatParams.x = 0;
    if (this.chatOffsetY != 0)
      this.chatParams.y = this.chatOffsetY;
    else
      this.chatParams.y = this.topMargin;
    this.chatParams.width = -2;
    this.chatParams.height = -2;
    if (this.chatView == null)
      this.chatView = ((RelativeLayout)LayoutInflater.from(getApplication()).inflate(R.layout.floating_chat, null));
    GradualLayout localGradualLayout = (GradualLayout)this.chatView.findViewById(R.id.floating_chat_listview);
    // A new ChatMessageList is built on every call around the list view.
    this.commentAdapter = new ChatMessageList(this, localGradualLayout, true, true);
    this.commentAdapter.setAnchor(AuchorBean.createFromUser());
    this.chatTopBar = ((LinearLayout)this.chatView.findViewById(R.id.top));
    this.chatText = ((CommentTextView)this.chatView.findViewById(R.id.text));
    this.chatListView = ((GradualLayout)this.chatView.findViewById(R.id.floating_chat_listview));
    // Visibility 0 is VISIBLE. With the list open, the header shows the fixed label; with it
    // collapsed, it previews the last chat text, or that label when there is none.
    if (this.chatListView.getVisibility() == 0)
    {
      this.chatText.setText("聊天");
    }
    else
    {
      CharSequence localCharSequence = this.commentAdapter.getLastChatText();
      this.chatText.setText(localCharSequence == null ? "聊天" : localCharSequence);
    }
    this.chatActionButton = ((ImageButton)this.chatView.findViewById(R.id.action_button));
    this.onlineCountView = ((TextView)this.chatView.findViewById(R.id.num));
    // The online count is filled in before attaching, from LiveState.updatePeak(-1).
    setOnlineCount(LiveState.updatePeak(-1));
    this.windowManager.addView(this.chatView, this.chatParams);
    // Measured with UNSPECIFIED specs so its size is known before layout.
    this.chatView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
    this.chatView.setOnTouchListener(new ChatTouchListener(this));
  }

  // Toggles the chat list when the touch point lies inside the chat top bar.
  final void handleChatTouch()
  {
    int[] arrayOfInt = new int[2];
    this.chatTopBar.getLocationOnScreen(arrayOfInt);
    if ((this.touchX > arrayOfInt[0]) & this.touchX < arrayOfInt[0] + this.chatTopBar.getWidth())
    {
      if ((this.touchY <= arrayOfInt[1]) || (this.touchY >= arrayOfInt[1] + this.chatTopBar.getHeight()))
        return;
      toggleChatList();
    }
  }

  private void toggleChatList()
  {
    // chatActionButton's enabled state is the animation lock; it is disabled here and never
    // re-enabled by this method.
    if (this.chatActionButton.isEnabled())
    {
      this.chatActionButton.setEnabled(false);
      // 8 is GONE, so a hidden list is expanded.
      if (this.chatListView.getVisibility() == 8)
      {
        // Scales Y from 0 to 1 with the pivot at the top of the view (pivot type 1 is
        // RELATIVE_TO_SELF), so the list grows downward. The list is made VISIBLE right after the
        // animation starts.
        ScaleAnimation localScaleAnimation2 = new ScaleAnimation(1.0F, 1.0F, 0.0F, 1.0F, 1, 0.0F, 1, 0.0F);
        localScaleAnimation2.setDuration(200L);
        localScaleAnimation2.setAnimationListener(new ChatListExpandListener(this));
        this.chatListView.startAnimation(localScaleAnimation2);
        this.chatListView.setVisibility(0);
        // Once shown, the list scrolls to the newest message.
        if (this.commentAdapter != null)
          this.commentAdapter.scrollToBottom();
        return;
      }
      // Collapsing scales Y from 1 to 0. Visibility is not changed here, and
      // ChatListCollapseListener receives the animation events.
      ScaleAnimation localScaleAnimation1 = new ScaleAnimation(1.0F, 1.0F, 1.0F, 0.0F, 1, 0.0F, 1, 0.0F);
      localScaleAnimation1.setDuration(200L);
      localScaleAnimation1.setAnimationListener(new ChatListCollapseListener(this));
      this.chatListView.startAnimation(localScaleAnimation1);
      QHStatAgent.onEvent(this, "click_floating_chat_hide_list");
    }
  }

  /**
   * Requests the exit of the live, stores the code in LiveState.stopReason, posts an interrupt notice and removes
   * all windows while the service keeps running. Code 0 maps to reason 1, code 3 to reason 3 and
   * any other value to reason 2.
   */
  public void showInterruptNotice(int paramInt)
  {
    LiveState.exitRequested.set(true);
    LiveState.stopReason = paramInt;
    Intent localIntent = new Intent(BaseApplication.getContext(), CaptureActivity.class);
    localIntent.putExtra("isExit", true);
    // 134217728 is FLAG_UPDATE_CURRENT, so an existing matching PendingIntent takes the new isExit
    // extra.
    PendingIntent localPendingIntent = PendingIntent.getActivity(BaseApplication.getContext(), 0, localIntent, 134217728);
    Bitmap localBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
    Notification localNotification = new Notification.Builder(BaseApplication.getContext()).setLargeIcon(localBitmap).setSmallIcon(R.drawable.ic_launcher).setDefaults(4).setContentTitle("直播已中断").setTicker("直播助手").setContentText("点击查看详情").setContentIntent(localPendingIntent).setAutoCancel(false).build();
    localNotification.flags = (0x10 | localNotification.flags);
    // Posting under the foreground id replaces the recording notice.
    showNotification(1235, localNotification);
    if (paramInt == 0)
      CaptureManager.getInstance().setInterruptReason(1);
    else if (paramInt == 3)
      CaptureManager.getInstance().setInterruptReason(3);
    else
      CaptureManager.getInstance().setInterruptReason(2);
    ToastUtils.showToast(BaseApplication.getContext(), "直播已断开");
    releaseViews();
  }

  public void setOnlineCount(int paramInt)
  {
    // Does nothing until setupChat has found the count view. The number is formatted by
    // NumberFormatUtils.formatCountWithWan with a suffix appended.
    if (this.onlineCountView != null)
      this.onlineCountView.setText(NumberFormatUtils.formatCountWithWan((long)paramInt) + "人");
  }

  final void setupCamera()
  {
    this.cameraParams = new WindowManager.LayoutParams();
    if ((Build.VERSION.SDK_INT >= 19) && (Build.VERSION.SDK_INT < 25))
      this.cameraParams.type = 2005;
    else
      this.cameraParams.type = 2002;
    this.cameraParams.format = 1;
    this.cameraParams.flags = 264;
    this.cameraParams.gravity = 51;
    // The screen size is read again so the window size and default position follow the current
    // orientation.
    DisplayMetrics localDisplayMetrics = getResources().getDisplayMetrics();
    this.screenWidth = localDisplayMetrics.widthPixels;
    this.screenHeight = localDisplayMetrics.heightPixels;
    int i;
    int j;
    // In portrait, the height is a fifth of the screen height and the width three quarters of
    // that; landscape swaps the roles. A 1080x1920 portrait screen gives 288x384, and a 1920x1080
    // landscape screen gives 384x288.
    if (!ScreenUtils.isCurrentlyLandscape())
    {
      j = this.screenHeight / 5;
      i = j * 3 / 4;
    }
    else
    {
      i = this.screenWidth / 5;
      j = i * 3 / 4;
    }
    if (this.cameraView == null)
      this.cameraView = ((FrameLayout)LayoutInflater.from(getApplication()).inflate(R.layout.floating_camera, null));
    this.cameraPreview = ((CameraView)this.cameraView.findViewById(R.id.camera));
    this.cameraPreview.setCameraSwitchEnabled(LiveState.cameraSwitchEnabled.get());
    // 6 pixels are added to each dimension, giving 294x390 for the portrait example.
    this.cameraParams.width = (i + 6);
    this.cameraParams.height = (j + 6);
    // The defaults put the window flush against the right edge and two thirds of the way down. For
    // the portrait example that is x = 1080 - 294 = 786 and y = 1920 / 3 * 2 = 1280.
    if (this.cameraOffsetX != 0)
      this.cameraParams.x = this.cameraOffsetX;
    else
      this.cameraParams.x = (this.screenWidth - this.cameraParams.width);
    if (this.cameraOffsetY != 0)
      this.cameraParams.y = this.cameraOffsetY;
    else
      this.cameraParams.y = (this.screenHeight / 3 * 2);
    this.windowManager.addView(this.cameraView, this.cameraParams);
    this.cameraView.setOnTouchListener(new CameraTouchListener(this));
    sInstance = this;
  }

  /**
   * Swaps the camera window's width and height when its shape no longer matches the orientation.
   * Exceptions are logged.
   */
  public void onConfigurationChanged(Configuration paramConfiguration)
  {
    super.onConfigurationChanged(paramConfiguration);
    try
    {
      if ((this.cameraShown) && (this.cameraView != null) && (this.cameraParams != null)
          && ((paramConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) == (this.cameraParams.height > this.cameraParams.width)))
      {
        // For example, a 294x390 window has a height greater than its width, so turning the device
        // landscape makes it 390x294.
        int i = this.cameraParams.height;
        this.cameraParams.height = this.cameraParams.width;
        this.cameraParams.width = i;
        this.windowManager.updateViewLayout(this.cameraView, this.cameraParams);
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
