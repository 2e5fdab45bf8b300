/*
 * Wraps the legacy android.hardware.Camera API as one shared instance that opens a front or back
 * camera and picks a preview size from the requested and output sizes in PreviewConfig. It sets
 * the focus mode and NV21 format, and cycles four callback buffers through the camera. setConfig
 * should come before setPreviewTexture or switchCamera, because both call restartPreview, which
 * reads the config to choose sizes. Each frame either goes straight to the FrameFilter or is
 * queued and handed to a single-thread executor running PreviewFrameTask, which reads the shared
 * config, previewing flag, queue and scaledBuffer and then gives the buffer back. Listeners hear
 * about open and error events and get the preview size adjusted for display rotation.
 */
package com.bralefen.capture.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;
import android.view.TextureView;

import com.bralefen.logs.Analytics;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Receives frames through onPreviewFrame, in buffers handed to the camera with addCallbackBuffer.
 */
public class CameraPreview2 implements Camera.PreviewCallback {
    private static final String TAG;
    public static boolean sLegacyDevice;
    private static CameraPreview2 sInstance;
    /**
     * Four buffers are allocated per camera open, and onPreviewFrame queues a frame only while
     * fewer than three are waiting.
     */
    private static final int BUFFER_COUNT = 4;
    private CameraStateListener stateListener;
    private ExecutorService executor;
    /**
     * Frames waiting for PreviewFrameTask; package-private so the task can poll it.
     */
    LinkedBlockingQueue<byte[]> bufferQueue;
    private SurfaceTexture surfaceTexture;
    Camera camera;
    private CameraManager cameraHelper;
    /**
     * -1 means no camera chosen yet, and openCamera then picks one from openOnStart.
     */
    private int cameraId;
    /**
     * Degrees passed to setDisplayOrientation; a value of 90 or 270 swaps the width and height
     * reported to the size listener.
     */
    private int displayRotation;
    /**
     * Rotation used when converting frames; for the front camera it is displayRotation plus 180,
     * so 90 becomes 270.
     */
    int previewOrientation;
    private WeakReference<Context> contextRef;
    PreviewConfig config;
    private List<Camera.Size> supportedSizes;
    /**
     * True only after openCamera finishes setup, and false from closeCamera on; it gates both
     * queuing and task processing.
     */
    boolean previewing;
    /**
     * With no camera id set, true makes openCamera prefer the front camera when one exists.
     */
    private boolean openOnStart;
    private PreviewSizeListener sizeListener;
    /**
     * Output buffer for converted frames, reused until the frame size changes.
     */
    byte[] scaledBuffer;
    FrameFilter frameFilter;

    static {
        // sLegacyDevice is set once at class load by substring checks on Build.MODEL, so any model
        // name containing a listed code matches unless it also contains the excluded one.
        TAG = CameraPreview2.class.getSimpleName();
        // Models that use the "auto" focus mode instead of continuous video focus
        if ((Build.MODEL.contains("GT-I9505") || Build.MODEL.contains("GT-I9506") || Build.MODEL.contains("GT-I9500") || Build.MODEL.contains("SGH-I337") || Build.MODEL.contains("SGH-M919") || Build.MODEL.contains("SCH-I545") || Build.MODEL.contains("SPH-L720") || Build.MODEL.contains("GT-I9508") || Build.MODEL.contains("SHV-E300") || Build.MODEL.contains("SCH-R970") || Build.MODEL.contains("SM-N900") || Build.MODEL.contains("LG-D801")) && !Build.MODEL.contains("SM-N9008")) {
            sLegacyDevice = true;
        } else {
            sLegacyDevice = false;
        }
        sInstance = null;
    }

    /**
     * cameraHelper and config are created only when the context reference is still live; otherwise
     * they stay null.
     */
    public CameraPreview2(WeakReference<Context> ctx) {
        this.surfaceTexture = null;
        this.camera = null;
        this.cameraHelper = null;
        this.cameraId = -1;
        this.displayRotation = 0;
        this.previewOrientation = 0;
        this.frameFilter = null;
        this.contextRef = null;
        this.config = null;
        this.supportedSizes = null;
        this.previewing = false;
        this.openOnStart = true;
        this.sizeListener = null;
        this.scaledBuffer = null;
        if (ctx != null && ctx.get() != null) {
            this.contextRef = ctx;
            this.cameraHelper = new CameraManager();
            this.config = new PreviewConfig();
        }
    }

    /**
     * Returns null for a missing or cleared context; otherwise it creates the instance once, and
     * later calls ignore the context passed in.
     */
    public static CameraPreview2 getInstance(WeakReference<Context> ctx) {
        if (ctx == null || ctx.get() == null) {
            return null;
        }
        if (sInstance == null) {
            sInstance = new CameraPreview2(ctx);
        }
        return sInstance;
    }

    /**
     * Closes the shared instance's camera, drops its queue and clears the singleton, so the next
     * getInstance builds a fresh object.
     */
    public void release() {
        if (sInstance != null) {
            sInstance.closeCamera();
            if (sInstance.bufferQueue != null) {
                sInstance.bufferQueue.clear();
                sInstance.bufferQueue = null;
            }
            this.cameraId = -1;
            sInstance = null;
        }
    }

    public void setTextureView(TextureView tv) {
    }

    /**
     * Setting the texture runs restartPreview, which opens the camera if needed and starts the
     * preview; its result is not reported.
     */
    public void setPreviewTexture(SurfaceTexture st) {
        this.surfaceTexture = st;
        restartPreview();
    }

    /**
     * Toggles between the ids for index 0 and index 1, which openCamera pairs with the back and
     * front cameras; any other current id, including -1, moves to index 0. The cached sizes belong
     * to the old camera, so they are cleared.
     */
    public void switchCamera() {
        closeCamera();
        if (this.cameraId == this.cameraHelper.getCameraId(0)) {
            this.cameraId = this.cameraHelper.getCameraId(1);
        } else {
            this.cameraId = this.cameraHelper.getCameraId(0);
        }
        this.supportedSizes = null;
        restartPreview();
    }

    public int getDisplayRotation() {
        return this.displayRotation;
    }

    /**
     * Returns the sensor orientation from CameraInfo, or 0 when no valid camera id is set.
     */
    public int getCameraOrientation() {
        if (this.cameraId < 0 || this.cameraId >= Camera.getNumberOfCameras()) {
            return 0;
        }
        CameraInfoHolder holder = new CameraInfoHolder();
        fillCameraInfo(this.cameraId, holder);
        return holder.orientation;
    }

    private boolean restartPreview() {
        // needConfig is true only when this call opens the camera, so buffers are allocated and
        // the size listener is told only on a fresh open.
        synchronized (CameraManager.LOCK) {
            boolean needConfig = this.camera == null;
            openCamera();
            if (this.camera != null) {
                Camera.Parameters p = this.camera.getParameters();
                this.supportedSizes = p.getSupportedPreviewSizes();
                // Returns false when no camera could be opened, the camera reports no sizes, or
                // setup throws, in which case the camera is released.
                if (this.supportedSizes == null || this.supportedSizes.size() == 0) {
                    return false;
                }
                if (chooseBestPreviewSize() == 0) {
                    return false;
                }
                configureFocus(this.camera, p);
                // The size written here is what chooseBestPreviewSize stored in config, and NV21
                // fixes each buffer at width*height*3/2 bytes.
                p.setPreviewSize(this.config.previewWidth, this.config.previewHeight);
                p.setPreviewFormat(ImageFormat.NV21);
                this.camera.setParameters(p);
                try {
                    this.camera.setPreviewCallbackWithBuffer(this);
                    // The executor is created once and reused until closeCamera shuts it down.
                    if (this.executor == null) {
                        this.executor = Executors.newSingleThreadExecutor();
                    }
                    // With no texture yet, the preview is not started; a later setPreviewTexture
                    // call runs this again and starts it.
                    if (this.surfaceTexture != null) {
                        this.camera.setPreviewTexture(this.surfaceTexture);
                        this.camera.startPreview();
                    }
                } catch (Throwable e) {
                    this.camera.release();
                    this.camera = null;
                    e.printStackTrace();
                    return false;
                }
                if (needConfig) {
                    if (this.bufferQueue != null) {
                        this.bufferQueue.clear();
                    } else {
                        this.bufferQueue = new LinkedBlockingQueue<>(BUFFER_COUNT);
                    }
                    for (int i = 0; i < BUFFER_COUNT; i++) {
                        // For example, a 640x480 preview gets four buffers of 640*480*3/2 = 460800
                        // bytes.
                        this.camera.addCallbackBuffer(new byte[(((this.config.previewWidth * this.config.previewHeight) * 3) / 2)]);
                    }
                    if (this.sizeListener != null) {
                        // At 90 or 270 degrees the sizes are swapped, so a 1280x720 preview is
                        // reported as 720x1280.
                        if (this.displayRotation % 180 == 0) {
                            this.sizeListener.onPreviewSizeChanged(this.config.previewWidth, this.config.previewHeight);
                        } else {
                            this.sizeListener.onPreviewSizeChanged(this.config.previewHeight, this.config.previewWidth);
                        }
                    }
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Does nothing while a camera is open; an explicit cameraId wins, otherwise openOnStart and
     * front-camera availability choose, and the chosen id is stored.
     */
    public void openCamera() {
        if (this.camera == null) {
            CameraManager cameraHelper = new CameraManager();
            if (this.cameraId != -1) {
                this.camera = cameraHelper.open(this.cameraId);
            } else if (this.openOnStart && CameraManager.hasFrontCamera()) {
                this.camera = cameraHelper.openFrontCamera();
                this.cameraId = CameraManager.getCameraId(1);
            } else {
                this.camera = cameraHelper.openBackCamera();
                this.cameraId = CameraManager.getCameraId(0);
            }
            // A failed open reports an error and leaves previewing unchanged.
            if (this.camera == null) {
                if (this.stateListener != null) {
                    this.stateListener.onCameraError();
                }
                return;
            }
            try {
                if (this.contextRef != null) {
                    // The display orientation is derived from the context, which may be null, and
                    // the camera id.
                    this.displayRotation = CameraManager.getDisplayOrientation(this.contextRef.get(), sInstance.cameraId);
                } else {
                    this.displayRotation = CameraManager.getDisplayOrientation(null, sInstance.cameraId);
                }
                this.camera.setDisplayOrientation(this.displayRotation);
                if (isFrontCamera()) {
                    this.previewOrientation = (this.displayRotation + 180) % 360;
                } else {
                    this.previewOrientation = this.displayRotation;
                }
                if (this.stateListener != null) {
                    this.stateListener.onCameraOpened();
                }
                // Set only after orientation and the listener callback succeed; any exception
                // closes the camera and reports an error instead.
                this.previewing = true;
            } catch (Throwable e) {
                closeCamera();
                if (this.stateListener != null) {
                    this.stateListener.onCameraError();
                }
            }
        }
    }

    /**
     * Recomputes orientation after a configuration change, as updateDisplayOrientation does, and
     * reports the possibly swapped size again.
     */
    public void onConfigurationChanged(Configuration config) {
        if (this.camera != null) {
            if (this.contextRef != null) {
                this.displayRotation = CameraManager.getDisplayOrientation(this.contextRef.get(), sInstance.cameraId);
            } else {
                this.displayRotation = CameraManager.getDisplayOrientation(null, sInstance.cameraId);
            }
            this.camera.setDisplayOrientation(this.displayRotation);
            if (isFrontCamera()) {
                this.previewOrientation = (this.displayRotation + 180) % 360;
            } else {
                this.previewOrientation = this.displayRotation;
            }
            if (this.sizeListener != null) {
                if (this.displayRotation % 180 == 0) {
                    this.sizeListener.onPreviewSizeChanged(this.config.previewWidth, this.config.previewHeight);
                } else {
                    this.sizeListener.onPreviewSizeChanged(this.config.previewHeight, this.config.previewWidth);
                }
            }
        }
    }

    /**
     * The same orientation refresh as onConfigurationChanged, for callers without a Configuration.
     */
    public void updateDisplayOrientation() {
        if (this.camera != null) {
            if (this.contextRef != null) {
                this.displayRotation = CameraManager.getDisplayOrientation(this.contextRef.get(), sInstance.cameraId);
            } else {
                this.displayRotation = CameraManager.getDisplayOrientation(null, sInstance.cameraId);
            }
            this.camera.setDisplayOrientation(this.displayRotation);
            if (isFrontCamera()) {
                this.previewOrientation = (this.displayRotation + 180) % 360;
            } else {
                this.previewOrientation = this.displayRotation;
            }
            if (this.sizeListener != null) {
                if (this.displayRotation % 180 == 0) {
                    this.sizeListener.onPreviewSizeChanged(this.config.previewWidth, this.config.previewHeight);
                } else {
                    this.sizeListener.onPreviewSizeChanged(this.config.previewHeight, this.config.previewWidth);
                }
            }
        }
    }

    public Camera getCamera() {
        return this.camera;
    }

    public void closeCamera() {
        // Clearing previewing first makes queued PreviewFrameTask runs skip their work. Errors
        // from stopping or releasing the camera are ignored, and the call waits for the executor
        // to drain before clearing the queue, which is kept for reuse.
        synchronized (CameraManager.LOCK) {
            this.previewing = false;
            if (this.camera != null) {
                try {
                    this.camera.setPreviewCallback(null);
                    this.camera.stopPreview();
                } catch (Throwable e) {
                }
                try {
                    this.camera.release();
                } catch (Throwable e2) {
                }
                this.camera = null;
            }
            if (this.executor != null) {
                this.executor.shutdown();
                try {
                    this.executor.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                this.executor = null;
            }
            if (this.bufferQueue != null) {
                this.bufferQueue.clear();
            }
        }
    }

    public PreviewConfig getConfig() {
        return this.config;
    }

    /**
     * Copies only the request and output sizes; preview and frame sizes are worked out again by
     * chooseBestPreviewSize on the next restart. Does nothing when either config is null.
     */
    public void setConfig(PreviewConfig config) {
        if (this.config != null && config != null) {
            this.config.requestHeight = config.requestHeight;
            this.config.outputHeight = config.outputHeight;
            this.config.outputWidth = config.outputWidth;
            this.config.requestWidth = config.requestWidth;
        }
    }

    /**
     * Reads the shared instance's camera id; facing 1 is Camera.CameraInfo.CAMERA_FACING_FRONT.
     */
    public boolean isFrontCamera() {
        if (sInstance == null || sInstance.cameraId < 0 || sInstance.cameraId >= Camera.getNumberOfCameras()) {
            return false;
        }
        CameraInfoHolder holder = new CameraInfoHolder();
        fillCameraInfo(sInstance.cameraId, holder);
        if (holder.facing == 1) {
            return true;
        }
        return false;
    }

    /**
     * Applies the first mode found, auto (only on legacy devices), then continuous-video, then
     * infinity, straight to the camera. If that throws, the previous mode is put back in the
     * Parameters object so restartPreview's later setParameters does not reuse the failing mode.
     * Returns true only when a mode was applied.
     */
    private boolean configureFocus(Camera camera, Camera.Parameters parameters) {
        boolean result = false;
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (supportedFocusModes != null) {
            String focusMode = null;
            if (sLegacyDevice && supportedFocusModes.contains("auto")) {
                focusMode = "auto";
            } else if (supportedFocusModes.contains("continuous-video")) {
                focusMode = "continuous-video";
            } else if (supportedFocusModes.contains("infinity")) {
                focusMode = "infinity";
            }
            String previousFocusMode = parameters.getFocusMode();
            try {
                if (!TextUtils.isEmpty(focusMode)) {
                    parameters.setFocusMode(focusMode);
                    camera.setParameters(parameters);
                    result = true;
                }
            } catch (Exception e) {
                parameters.setFocusMode(previousFocusMode);
            }
        }
        return result;
    }

    // Picks an exact match, else the widest size with the requested aspect ratio,
    // else the first fitting size, else the first supported size.
    private int chooseBestPreviewSize() {
        if (this.supportedSizes == null || this.supportedSizes.size() == 0) {
            return 0;
        }
        int i;
        Camera.Size aSize;
        // Exact match: the preview uses the requested size and frames use the output size.
        for (i = 0; i < this.supportedSizes.size(); i++) {
            aSize = this.supportedSizes.get(i);
            if (aSize.width == this.config.requestWidth && aSize.height == this.config.requestHeight) {
                this.config.previewWidth = this.config.requestWidth;
                this.config.previewHeight = this.config.requestHeight;
                this.config.frameWidth = this.config.outputWidth;
                this.config.frameHeight = this.config.outputHeight;
                return 1;
            }
        }
        Camera.Size find = null;
        for (i = 0; i < this.supportedSizes.size(); i++) {
            aSize = this.supportedSizes.get(i);
            // Cross-multiplying compares aspect ratios without floats; with a 1280x720 request,
            // 1920x1080 matches since 1920*720 = 1080*1280 = 1382400, and the widest match wins.
            if (aSize.width * this.config.requestHeight == aSize.height * this.config.requestWidth && (find == null || aSize.width > find.width)) {
                find = aSize;
            }
        }
        if (find != null) {
            this.config.previewWidth = find.width;
            this.config.previewHeight = find.height;
            this.config.frameWidth = this.config.outputWidth;
            this.config.frameHeight = this.config.outputHeight;
            return 1;
        }
        for (i = 0; i < this.supportedSizes.size(); i++) {
            aSize = this.supportedSizes.get(i);
            // First size at least as wide as outputHeight and no taller than it; frame dimensions
            // are swapped, so with outputHeight 720 a 960x540 preview gives 540x960 frames.
            if (aSize.width >= this.config.outputHeight && aSize.height <= this.config.outputHeight) {
                this.config.previewWidth = aSize.width;
                this.config.previewHeight = aSize.height;
                this.config.frameWidth = aSize.height;
                this.config.frameHeight = aSize.width;
                return 1;
            }
        }
        // Last resort: the first listed size, with frames at the full preview size.
        if (find == null) {
            find = this.supportedSizes.get(0);
            this.config.previewWidth = find.width;
            this.config.previewHeight = find.height;
            this.config.frameWidth = find.width;
            this.config.frameHeight = find.height;
        }
        return 1;
    }

    /**
     * Synchronized on the class; for an out-of-range id or a null holder it leaves the holder
     * untouched, so callers see its defaults.
     */
    public static synchronized void fillCameraInfo(int id, CameraInfoHolder holder) {
        if (id >= 0) {
            if (id < Camera.getNumberOfCameras() && holder != null) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(id, info);
                holder.facing = info.facing;
                holder.orientation = info.orientation;
            }
        }
    }

    public void setSizeListener(PreviewSizeListener listener) {
        this.sizeListener = listener;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames arriving with null data or after the camera closed are not returned to any
        // camera.
        if (data != null && this.camera != null) {
            // A frame the filter consumes skips the queue and goes straight back to the calling
            // camera.
            if (this.frameFilter != null && this.frameFilter.consumeFrame(data, this.config.previewWidth, this.config.previewHeight)) {
                if (camera != null) {
                    camera.addCallbackBuffer(data);
                }
            } else if (!this.previewing || this.bufferQueue == null) {
                this.camera.addCallbackBuffer(data);
            } else if (this.bufferQueue.size() < BUFFER_COUNT - 1) {
                // One PreviewFrameTask is scheduled per queued frame, and each task polls one
                // buffer.
                this.bufferQueue.offer(data);
                if (this.executor != null && !this.executor.isShutdown()) {
                    System.currentTimeMillis();
                    this.executor.execute(new PreviewFrameTask(this));
                }
            } else {
                // When the queue is full the frame is dropped and its buffer returned, so the
                // camera keeps getting buffers.
                this.camera.addCallbackBuffer(data);
            }
        }
    }

    /**
     * True when auto or torch is listed; any exception, including one from a null mode list, gives
     * false.
     */
    public boolean isFlashSupported() {
        if (this.camera != null) {
            try {
                List<String> flash = this.camera.getParameters().getSupportedFlashModes();
                for (int i = 0; i < flash.size(); i++) {
                    if (flash.get(i).equalsIgnoreCase("auto") || flash.get(i).equalsIgnoreCase("torch")) {
                        return true;
                    }
                }
                return false;
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Turns on torch mode; failures are swallowed.
     */
    public void flashOn() {
        if (this.camera != null) {
            try {
                Camera.Parameters parameters = this.camera.getParameters();
                parameters.setFlashMode("torch");
                this.camera.setParameters(parameters);
            } catch (Exception e) {
            }
        }
    }

    public void flashOff() {
        if (this.camera != null) {
            try {
                Camera.Parameters parameters = this.camera.getParameters();
                parameters.setFlashMode("off");
                this.camera.setParameters(parameters);
            } catch (Exception e) {
            }
        }
    }

    public boolean isZoomSupported2() {
        try {
            if (this.camera != null) {
                return this.camera.getParameters().isZoomSupported();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public int getMaxZoom2() {
        try {
            if (this.camera != null) {
                return this.camera.getParameters().getMaxZoom();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public int getZoom2() {
        try {
            if (this.camera != null) {
                return this.camera.getParameters().getZoom();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Clamps the requested zoom into 0..max, so with max 30 a request of 45 sets 30 and -5 sets 0.
     * Returns false when zoom is unsupported, no camera is open, or a call throws.
     */
    public boolean setZoom(int zoom) {
        try {
            if (this.camera == null) {
                return false;
            }
            if (this.camera.getParameters().isZoomSupported()) {
                int newZoom = zoom;
                if (zoom < 0) {
                    newZoom = 0;
                } else if (zoom > this.camera.getParameters().getMaxZoom()) {
                    newZoom = this.camera.getParameters().getMaxZoom();
                }
                Camera.Parameters parameters = this.camera.getParameters();
                parameters.setZoom(newZoom);
                this.camera.setParameters(parameters);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void setOpenOnStart(boolean openOnStart) {
        this.openOnStart = openOnStart;
    }

    /**
     * Returns the sizes cached by the last restartPreview, else asks the open camera, else null.
     */
    public List<Camera.Size> getSupportedPreviewSizes2() {
        if (this.supportedSizes != null) {
            return this.supportedSizes;
        }
        if (this.camera != null) {
            return this.camera.getParameters().getSupportedPreviewSizes();
        }
        return null;
    }

    /**
     * Takes effect on the next openCamera call made while the camera is closed.
     */
    public void setCameraId(int id) {
        this.cameraId = id;
    }

    public void setFrameFilter(FrameFilter filter) {
        this.frameFilter = filter;
    }

    public void setStateListener(CameraStateListener l) {
        this.stateListener = l;
    }

    /**
     * Prefixes the message with this class's tag before sending it to Analytics.
     */
    private void log(String msg) {
        Analytics.getInstance().log("cxy:(" + TAG + ")" + msg);
    }
}
