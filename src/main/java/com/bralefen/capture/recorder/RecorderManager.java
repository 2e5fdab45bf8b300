package com.bralefen.capture.recorder;

import com.bralefen.capture.manager.CaptureManager;
import com.bralefen.capture.screen.ScreenCaptureHelper;

/**
 * The recording state of the live, kept across CaptureActivity instances. Mode 1 is the camera,
 * 2 pushing, 3 screen capture while the app is in the background. Status 1 means frames are
 * encoded, 0 idle.
 */
public class RecorderManager {
    private static final RecorderManager instance = new RecorderManager();
    private static volatile int orientation;
    private volatile int status;
    private volatile int mode = 1;
    private volatile boolean foreground;
    private volatile boolean liveStarted;
    private EncoderConfig encoderConfig;
    private FrameProcessor frameProcessor;
    private FrameProcessor screenProcessor;

    public static RecorderManager getInstance() {
        return instance;
    }

    /** 1 landscape, 0 portrait. */
    public static void setOrientation(int value) {
        orientation = value;
    }

    /** Whether the push of the current live has started. */
    public static boolean isStarted() {
        return instance.liveStarted;
    }

    public void setStatus(int status) {
        this.status = status;
        if (status == 0) {
            liveStarted = false;
            setMode(1);
        }
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void setLiveStarted(boolean liveStarted) {
        this.liveStarted = liveStarted;
    }

    public int getMode() {
        return mode;
    }

    /** Mode 2 (pushing) turns encoding on; mode 3 encodes the projection's display until left. */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 2) {
            status = 1;
            liveStarted = true;
        }
        if (mode == 3 && screenProcessor == null) {
            screenProcessor = new FrameProcessor();
            screenProcessor.startScreenRecording();
        } else if (mode != 3 && screenProcessor != null) {
            screenProcessor.stopRecording();
            screenProcessor = null;
        }
    }

    public boolean isScreenCapture() {
        return ScreenCaptureHelper.getProjection() != null;
    }

    public boolean isConfigured() {
        return encoderConfig != null;
    }

    public void setEncoderConfig(EncoderConfig encoderConfig) {
        this.encoderConfig = encoderConfig;
    }

    EncoderConfig getEncoderConfig() {
        return encoderConfig;
    }

    void setFrameProcessor(FrameProcessor frameProcessor) {
        this.frameProcessor = frameProcessor;
    }

    /** Asks the running encoder for a key frame, so a new viewer starts cleanly. */
    public void flush() {
        FrameProcessor processor = frameProcessor;
        if (processor != null) {
            processor.requestKeyFrame();
        }
    }

    public boolean isRecording() {
        return status == 1;
    }

    /** A push error: encoding stops and the capture listener (the floating bar) is told. */
    public void reportError(int type, int netType) {
        status = 0;
        CaptureManager.getInstance().notifyError(type, netType);
    }
}
