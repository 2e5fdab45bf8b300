/*
 * Shows a live camera preview in a small overlay window drawn over other apps. onCreate reads the
 * screen size once, then setupFloatingCamera inflates the layout, sizes the preview, adds the
 * window at the right edge and publishes the running service through a static instance so callers
 * can query or switch the camera facing. Touch handling goes to a CameraDragListener, and a
 * delayed message goes to a CameraSizeHandler, each built with this service. Orientation changes
 * swap the window's width and height.
 */
package com.bralefen.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bralefen.game.R;
import com.bralefen.utils.ScreenUtils;
import com.bralefen.views.camera.CameraFacing;
import com.bralefen.views.camera.CameraView;

/**
 * 开启悬浮窗的service
 */
public class CameraService extends Service {
    FrameLayout floatingView;
    CameraView cameraView;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    /**
     * Set once setup finishes and cleared on destroy, so getInstance returns null before creation
     * or after teardown.
     */
    private static CameraService instance;
    private int screenWidth;
    private int screenHeight;
    int lastTouchX;
    int lastTouchY;

    @Override
    public void onCreate() {
        super.onCreate();

        final DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        setupFloatingCamera();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points here, so a newer instance is not dropped.
        if (instance == this) {
            instance = null;
        }
        windowManager.removeView(floatingView);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startForegroundNotification() {
        try {
            final Notification notification = new Notification();
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            startForeground(0, notification);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setupFloatingCamera() {
        windowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_TOAST is used on API 19 to 24, and TYPE_PHONE on every other level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 25) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        int h, w;
        // The preview box keeps a 3:4 width-to-height ratio. Its height is a fifth of the screen
        // height in portrait, and its width is a fifth of the screen width in landscape. For
        // example, on a 1080x1920 portrait screen, h is 384 and w is 288.
        if (!ScreenUtils.isCurrentlyLandscape()) {
            h = screenHeight / 5;
            w = h * 3 / 4;
        } else {
            w = screenWidth / 5;
            h = w * 3 / 4;
        }

        floatingView = (FrameLayout) LayoutInflater.from(getApplication()).inflate(R.layout.floating_camera, null);
        cameraView = (CameraView) floatingView.findViewById(R.id.camera);
        cameraView.setLayoutParams(new FrameLayout.LayoutParams(w, h));
        // The window is 6 px larger than the preview in each dimension, for example 294x390.
        layoutParams.width = w + 6;
        layoutParams.height = h + 6;
        // The window sits flush with the right edge, a third of the way down, for example at
        // x=786, y=640.
        layoutParams.x = screenWidth - layoutParams.width;
        layoutParams.y = screenHeight / 3;
        windowManager.addView(floatingView, layoutParams);
        // Posts message 0 to the size handler 200 ms after the window is added.
        handler.sendEmptyMessageDelayed(0, 200);
        cameraView.setOnTouchListener(new CameraDragListener(this));

        instance = this;
    }

    private Handler handler = new CameraSizeHandler(this);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (cameraView != null) {
            cameraView.refreshOrientation();
            // Width and height are crossed on purpose: the new window height comes from the
            // preview's current width, and the new width from its height.
            layoutParams.height = cameraView.getWidth() + 6;
            layoutParams.width = cameraView.getHeight() + 6;
            windowManager.updateViewLayout(floatingView, layoutParams);
        }
    }

    public boolean isFrontCamera() {
        return cameraView.getCameraFacing() == CameraFacing.FRONT;
    }

    public void switchToFrontCamera() {
        cameraView.setCameraFacing(CameraFacing.FRONT);
    }

    public void switchToBackCamera() {
        cameraView.setCameraFacing(CameraFacing.BACK);
    }

    public static CameraService getInstance() {
        return instance;
    }

    final void emptyHook() {
    }

    /**
     * Keeps the same 6 px margin as in setup, applying it to both the preview and its window.
     */
    final void resizeFloatingView(int w, int h) {
        final ViewGroup.LayoutParams vlp = cameraView.getLayoutParams();
        vlp.width = w;
        vlp.height = h;
        cameraView.setLayoutParams(vlp);

        layoutParams.height = h + 6;
        layoutParams.width = w + 6;
        windowManager.updateViewLayout(floatingView, layoutParams);
    }
}
