/*
 * Runs a live broadcast. It reads launch extras to pick video size, bitrate and orientation,
 * builds the LiveCloudRecorder and its media settings, and opens a camera whose preview feeds a
 * SurfaceTexture drawn on an OpenGL view. As that view's FrameRenderer, it sets up the EGL context
 * and external texture in bindTexture, draws each frame and feeds it to a FrameProcessor in
 * getWidth, and tears the GL objects down in getHeight. Recorder events reach handleMessage
 * through the CountdownHandler: event 7 reports the start to the server, and error codes go
 * through stopLive, which stops recorder, preview and duration tracking and reports the stop. The
 * camera fields are shared by the synchronized openCamera, releaseCamera and switchCamera, which
 * onStart, onResume and onStop drive.
 */
package com.bralefen.capture;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.bralefen.logs.Analytics;
import com.bralefen.bean.Beans.LiveInfo;
import com.bralefen.bean.LiveStartBean;
import com.bralefen.capture.camera.CameraManager;
import com.bralefen.capture.config.ClarityPresets;
import com.bralefen.capture.live.LiveEventHandler;
import com.bralefen.capture.manager.CaptureManager;
import com.bralefen.capture.opengl.AspectFitLayout;
import com.bralefen.capture.opengl.FrameRenderer;
import com.bralefen.capture.opengl.GlContext;
import com.bralefen.capture.opengl.GlRenderer;
import com.bralefen.capture.opengl.OpenGlView;
import com.bralefen.capture.opengl.TextureProgram;
import com.bralefen.capture.opengl.TextureType;
import com.bralefen.capture.opengl.WindowSurfaceOutput;
import com.bralefen.capture.recorder.EncoderConfig;
import com.bralefen.capture.recorder.FrameProcessor;
import com.bralefen.capture.recorder.RecorderManager;
import com.bralefen.capture.recorder.RecorderOutput;
import com.bralefen.capture.screen.ScreenCaptureHelper;
import com.bralefen.event.LiveTaskManager;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseActivity;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.game.base.CountdownHandler;
import com.bralefen.game.base.GameTypeface;
import com.bralefen.game.base.MessageCallback;
import com.bralefen.game.live.LiveEventListener;
import com.bralefen.game.live.LivePresenter;
import com.bralefen.game.live.LiveState;
import com.bralefen.game.live.LiveView;
import com.bralefen.live.finish.LiveFinishActivity;
import com.bralefen.location.LocationCache;
import com.bralefen.network.HostConfig;
import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.LiveUrls;
import com.bralefen.network.NetworkUtils2;
import com.bralefen.network.PocketUrls;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.receiver.HomeReceiver;
import com.bralefen.utils.ActivityUtils;
import com.bralefen.analytics.PageTracker;
import com.bralefen.utils.ToastUtils;
import com.qihoo.livecloud.LiveCloudRecorder;
import com.qihoo.livecloud.recorder.setting.MediaSettings;
import com.qihoo.livecloud.tools.LiveCloudConfig;
import com.qihoo.livecloud.tools.Stats;
import com.qihoo.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CaptureActivity extends BaseActivity implements FrameRenderer, MessageCallback {
	
	private static final boolean DEBUG = false;

	static final String TAG = CaptureActivity.class.getSimpleName();

	/**
	 * Recording states for glStatus. getWidth and getHeight compare glStatus against the literal
	 * values 0, 1 and 2, not against these names.
	 */
	private static final int STATE_IDLE = 0;

	private static final int STATE_STARTING = 1;

	private static final int STATE_RUNNING = 1;

	private static final int STATE_STOPPED = 2;

	/**
	 * Sentinel meaning no camera has been chosen yet. In that case openCamera picks the back or
	 * front camera from useBackCamera.
	 */
	public static final int NO_CAMERA = -1;

	/**
	 * Preferred preview sizes. chooseCameraPreviewSize tries 1280x720 first, then 640x480, and
	 * only then falls back to the largest size with the same ratio as 1280x720.
	 */
	public static final int PREVIEW_WIDTH_HD = 1280;

	public static final int PREVIEW_HEIGHT_HD = 720;

	public static final int PREVIEW_WIDTH_SD = 640;

	public static final int PREVIEW_HEIGHT_SD = 480;

	public static final int MODE_SINGLE = 1;

	public static final int ORIENTATION_LANDSCAPE = 0;

	public static final int ORIENTATION_PORTRAIT = 1;

	// Camera
	public int previewWidth = 0;
	/**
	 * Camera preview size in the camera's own width-by-height order. It is set by
	 * chooseCameraPreviewSize and passed swapped (height, width) to setOutputSize.
	 */
	public int previewHeight = 0;
	private int displayOrientation = 0;
	private boolean useBackCamera = true;
	private Camera camera = null;
	/**
	 * Set true once the display orientation has been applied after opening, and cleared at the
	 * start of releaseCamera.
	 */
	private AtomicBoolean previewing = new AtomicBoolean(false);
	private int cameraId = NO_CAMERA;
	private boolean flashSupported = false;
	private CameraManager cameraManager = null;
	/**
	 * Preview sizes last read from the camera. switchCamera clears it so the new camera's list is
	 * queried.
	 */
	private java.util.List<Camera.Size> previewSizes = null;
	private boolean cameraSwitched = false;
	private boolean torchOn = false;

	/**
	 * True when openCamera(false) could not get a camera. onResume then retries and, if it is
	 * still true, schedules a RestartPreviewTask.
	 */
	private boolean cameraPending = false;

	// Recorder
	private LiveCloudRecorder recorder;

	private OpenGlView glView = null;

	private FrameProcessor frameProcessor = null;

	private DisplayMetrics displayMetrics = null;

	private EncoderConfig encoderConfig = null;

	/**
	 * Set once the activity is leaving. It stops onStop from ending page tracking or requesting
	 * screen capture, and lets onDestroy reset RecorderManager status and LiveState.
	 */
	boolean exiting = false;

	/**
	 * 1536 << 10 = 1,572,864. It is replaced by the clarity preset's bitrate when the
	 * VIDEO_CLARITY extra indexes a preset.
	 */
	private int defaultBitrate = 1536 << 10;

	/**
	 * Copied into MediaSettings.setAvgBitrate by configureMediaSettings.
	 */
	private int bitrate = defaultBitrate;

	private LiveStartBean liveStartBean = new LiveStartBean();

	private LiveEventListener liveListener = new CaptureLiveListener(this);

	private WindowSurfaceOutput eglSurface = null;

	private GlContext eglCore = null;

	/**
	 * 4x4 texture transform that cameraTexture fills before each draw.
	 */
	private final float[] transformMatrix = new float[16];

	private SurfaceTexture cameraTexture = null;

	AspectFitLayout glPreview = null;

	/**
	 * GL texture name created by glRenderer and wrapped by cameraTexture. It is also handed to
	 * frameProcessor on every frame.
	 */
	private int textureId;

	/**
	 * Passed as the flag (rotation % 180) == 0 to glPreview.setVideoSize when bindTexture rebuilds
	 * the layout.
	 */
	int rotation = 0;

	/**
	 * Lets the texture size be sent to the program only on the first frame that can be drawn.
	 */
	boolean firstFrame = true;

	GlRenderer glRenderer;

	/**
	 * Recording state of the GL side. 0 means frameProcessor is not recording, 1 means it is
	 * recording, and 2 means it must be given the current EGL context again.
	 */
	private int glStatus;

	boolean enabled = true;

	/**
	 * Incoming video size. getWidth draws only when both values are above 0, and getHeight resets
	 * both to -1.
	 */
	int incomingWidth;

	int incomingHeight;

	/**
	 * Size of the view's surface, stored by updateTexture and setSize, and applied to glPreview
	 * when it exists.
	 */
	int width;

	int height;

	boolean debugEnabled = false;

	/**
	 * Passed to setResult by finishWithResult. -1 marks a camera that could not be opened and also
	 * triggers the toast.
	 */
	private int resultCode = 1;

	/**
	 * Encoder output size. It starts portrait (720 wide, 1280 high); onCreate swaps it for
	 * landscape, and it is sent in the start report.
	 */
	private int videoWidth = PREVIEW_HEIGHT_HD;

	private int videoHeight = PREVIEW_WIDTH_HD;

	boolean sizeChanged = true;

	public static boolean isCompatDevice;

	static {
		// Substring match on Build.MODEL, so model strings with suffixes also match. SM-N9008 is
		// excluded even though it contains SM-N900. configureFocus prefers auto focus on matching
		// devices.
		if ((Build.MODEL.contains("GT-I9505") || Build.MODEL.contains("GT-I9506")
				|| Build.MODEL.contains("GT-I9500")
				|| Build.MODEL.contains("SGH-I337") || Build.MODEL.contains("SGH-M919")
				|| Build.MODEL.contains("SCH-I545") || Build.MODEL.contains("SPH-L720")
				|| Build.MODEL.contains("GT-I9508") || Build.MODEL.contains("SHV-E300")
				|| Build.MODEL.contains("SCH-R970") || Build.MODEL.contains("SM-N900")
				|| Build.MODEL.contains("LG-D801")) && !Build.MODEL.contains("SM-N9008")) {
			isCompatDevice = true;
		} else {
			isCompatDevice = false;
		}
	}

	LiveTaskManager recorderHelper;
	LiveView liveView;
	LivePresenter liveController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		try {
			// Any exception in this block is swallowed, so values assigned before it stay and the
			// rest keep their defaults.
			Intent intent = getIntent();
			if (intent != null) {
				liveStartBean.title = intent.getStringExtra("CONTENTS");
				liveStartBean.cover = intent.getStringExtra("avatar");
				liveStartBean.game = intent.getStringExtra("selected_game");
				liveStartBean.isLand = intent.getBooleanExtra("ISLAND", false);
				int clarity = intent.getIntExtra("VIDEO_CLARITY", 0);
				// The clarity index selects a preset's width, height and bitrate only when presets
				// exist and the index is below their count.
				if (ClarityPresets.presets!=null && clarity < ClarityPresets.presets.length) {
					videoWidth = ClarityPresets.presets[clarity].width;
					videoHeight = ClarityPresets.presets[clarity].height;
					defaultBitrate = ClarityPresets.presets[clarity].bitrate;
					bitrate = defaultBitrate;
				}
			}
			// Landscape swaps the preset size. For example, the default 720x1280 becomes 1280x720
			// before setupRecorder builds the encoder config from it.
			if (liveStartBean.isLand) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				RecorderManager.setOrientation(1);
				int tmp = videoWidth;
				videoWidth = videoHeight;
				videoHeight = tmp;
			} else {
				RecorderManager.setOrientation(0);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} catch (Exception e) {
		}

		// setupViews must run before setupRecorder: it creates glView and liveController, which
		// the later lifecycle callbacks use.
		recorderHelper = new LiveTaskManager();
		setupViews();
		setupRecorder();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The new orientation is applied only when it matches the one requested for this broadcast
		// and a camera is open. Otherwise the camera keeps its current display orientation.
		if (newConfig != null) {
			boolean expectedOrientation = false;
			if (liveStartBean.isLand) {
				expectedOrientation = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
			} else {
				expectedOrientation = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
			}
			if (cameraManager == null || camera == null || !expectedOrientation) {
				return;
			}
			
			displayOrientation = CameraManager.getDisplayOrientation(this, cameraId);
			camera.setDisplayOrientation(displayOrientation);
			applyOrientation(displayOrientation);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (liveController!=null) {
			liveController.onDestroy();
		}

		unregisterReceivers();
		// Shared recorder status and LiveState are reset only when the activity is leaving through
		// exiting. A destroy without it leaves them as they were.
		if (exiting) {
			RecorderManager.getInstance().setStatus(0);
			LiveState.reset();
		}

		if (recorderHelper != null) {
			recorderHelper.stopTask();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (liveController!=null) {
			liveController.resumeRoom();
		}

		// May stop the live and finish every activity if an exit was requested while this activity
		// was in the background.
		checkExitState();

		RecorderManager.getInstance().setForeground(true);
		RecorderManager.getInstance().setLiveStarted(LiveState.liveStarted.get());

		// Mode 3 is set by requestScreenCapture while in the background. Coming back turns it into
		// 2 when screen capture is active, otherwise into 1.
		if (RecorderManager.getInstance().getMode() == 3) {
			if (RecorderManager.getInstance().isScreenCapture()) {
				RecorderManager.getInstance().setMode(2);
			} else {
				RecorderManager.getInstance().setMode(1);
			}
		}

		// The camera is opened only when the screen is not the capture source. With screen
		// capture, the texture is filled by ScreenCaptureHelper instead.
		if (!RecorderManager.getInstance().isScreenCapture()) {
			openCamera(false);
		}

		if (glView != null) {
			glView.start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Retries when onStart's attempt found no camera. If cameraPending is still set after the
		// retry, a RestartPreviewTask is posted 1000 ms later.
		if (cameraPending) {
			openCamera(false);
		}

		if (cameraPending) {
			handler.postDelayed(new RestartPreviewTask(this), 1000);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (liveController!=null) {
			liveController.onStop();
		}

		RecorderManager.getInstance().setForeground(false);
		// The camera is released on every stop, and onStart reopens it.
		releaseCamera();
		if (glView != null) {
			glView.stop();
		}

		if (!exiting) {
			PageTracker.endPage(this, getClass());
		}

		// When not leaving and the mode is 1 or 2, the screen-capture projection is requested, or
		// the mode is set to 3 if one already exists.
		if (!exiting && (RecorderManager.getInstance().getMode() == 1
				|| RecorderManager.getInstance().getMode() == 2)) {
			requestScreenCapture();
		}
	}

	@Override
	public void onBackPressed() {
		// While leaving, or before the presenter exists, back behaves normally. Otherwise the
		// presenter decides.
		if (exiting || liveController==null) {
			super.onBackPressed();
		} else {
			liveController.onBackPressed();
		}
	}

	private void setupViews() {
		setContentView(R.layout.activity_capture);

		glView = (OpenGlView) findViewById(R.id.OpenGlView);
		// Registers this activity as the view's FrameRenderer. From then on the view calls
		// bindTexture, updateTexture, setSize, getWidth and getHeight.
		glView.setFrameRenderer(this);

		liveView = (LiveView)findViewById(R.id.live_view);
		liveView.initViews(liveStartBean.isLand);
		liveView.setStartBean(liveStartBean);
		liveView.setCallback(liveListener);

		liveController = new LivePresenter();
		liveController.setView(liveView);
	}

	private void setupRecorder() {
		displayMetrics = getResources().getDisplayMetrics();
		// Intent extras must be read first: liveInfo and the other report fields are filled here.
		readIntentExtras();
		// The encoder config is set only when RecorderManager has none yet. A manager that is
		// already configured keeps its existing config.
		if (!RecorderManager.getInstance().isConfigured()) {
			if (encoderConfig == null) {
				encoderConfig = new EncoderConfig(videoWidth, videoHeight,
						defaultBitrate, 3, 0);
			}
			RecorderManager.getInstance().setEncoderConfig(encoderConfig);
		}

		createRecorder();
		if (recorder != null) {
			configureMediaSettings();
			// configureMediaSettings must run first, because mediaSettings is null until it does.
			// The recorder is started only if RecorderManager does not report it as started.
			recorder.setInput(getApplication(), 2, null, mediaSettings);
			if (!RecorderManager.isStarted()) {
				recorder.start();
			}
			registerReceivers();
		}
	}

	private void setRecordMode(int mode) {
		RecorderManager.getInstance().setMode(mode);
	}

	private void requestScreenCapture() {
		// Without a projection, permission is requested. onActivityResult handles request code 911
		// by calling back here once permission is granted.
		if (ScreenCaptureHelper.getProjection() == null) {
			ScreenCaptureHelper.requestPermission(this);
		} else {
			RecorderManager.getInstance().setMode(3);
		}
	}

	private void flushEncoder() {
		RecorderManager.getInstance().flush();
	}

	@Override
	public int bindTexture(SurfaceTexture surface) {
		// Creates a new EGL context with a null shared context and a window surface over the
		// view's SurfaceTexture. Every GL call below needs this context to be current.
		eglCore = new GlContext(null, 1);
		eglSurface = new WindowSurfaceOutput(eglCore, surface);
		eglSurface.makeCurrent();
		
		if(frameProcessor == null) {
			frameProcessor = new FrameProcessor();
		}
		// An external-texture program, because SurfaceTexture producers such as the camera write
		// to external OES textures.
		glRenderer = new GlRenderer(new TextureProgram(TextureType.TEXTURE_EXT));
		textureId = glRenderer.createTextureObject();
		cameraTexture = new SurfaceTexture(textureId);
		// Frame-available notifications for the camera or screen texture go to glView.
		cameraTexture.setOnFrameAvailableListener(glView);
		// In screen capture the screen, at the encoder's size, fills the texture the camera leaves free.
		ScreenCaptureHelper.capture(cameraTexture, videoWidth, videoHeight, displayMetrics.densityDpi);
		glPreview = new AspectFitLayout();
		// Applies sizes that arrived before the surface existed. The video size is passed as
		// height then width.
		if (incomingHeight != 0 && incomingWidth != 0) {
			glPreview.setVideoSize(incomingHeight, incomingWidth,
					(rotation % 180) == 0);
		}
		if ((width != 0) && (height != 0)) {
			glPreview.setViewSize(width, height);
		}
		// Message 0 makes handleMessage call startCameraPreview. openCamera skips starting the
		// preview while cameraTexture is still null, so this attaches the camera to the new
		// texture.
		handler.sendEmptyMessage(0);
		return 0;
	}

	@Override
	public void updateTexture(SurfaceTexture mSurfaceTexture, int mSurfaceWidth,
			int mSurfaceHeight) {
		// Only stores the surface size. Unlike setSize, it does not update glPreview.
		this.width = mSurfaceWidth;
		this.height = mSurfaceHeight;
	}

	@Override
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		// Before bindTexture creates glPreview, the size is only stored. bindTexture applies it
		// later.
		if ((glPreview != null) && (this.width != 0) && (this.height != 0)) {
			glPreview.setViewSize(this.width, this.height);
		}
	}

	@Override
	public void release() {
	}

	@Override
	public int getWidth() {
		// Returns 1 without drawing before bindTexture or after getHeight has torn the GL objects
		// down.
		if (cameraTexture == null || eglSurface == null) {
			return 1;
		}

		eglSurface.makeCurrent();

		// Limits drawing to the content rectangle computed by glPreview, which keeps the video's
		// aspect ratio inside the view.
		if ((glPreview != null) && (glPreview.getContentWidth() > 0) && (glPreview.getContentHeight() > 0)) {
			GLES20.glViewport(glPreview.getOffsetX(), glPreview.getOffsetY(), glPreview.getContentWidth(),
					glPreview.getContentHeight());
		}

		// Latches the newest camera or screen frame into textureId. This needs the EGL context
		// made current just above.
		cameraTexture.updateTexImage();
		// While recording: state 0 starts frameProcessor with a RecorderOutput built on the
		// current EGL context, and state 2 hands it that context again. Either way the state
		// becomes 1.
		if (RecorderManager.getInstance().isRecording()) {
			switch (glStatus) {
			case 0:// STATE_IDLE:
				frameProcessor.startRecording(new RecorderOutput(
						EGL14.eglGetCurrentContext()));
				glStatus = 1;
				break;
			case 1:// STATE_STARTING:
				break;
			case 2:// STATE_STOPPED:
				frameProcessor.updateSharedContext(EGL14.eglGetCurrentContext());
				glStatus = 1;
				break;
			default:
				throw new RuntimeException("unknown status " + glStatus);
			}
		} else {
			// When not recording, states 1 and 2 stop frameProcessor and return to 0. State 0
			// needs nothing.
			switch (glStatus) {
			case 0:// STATE_IDLE:
				break;
			case 1:// STATE_STARTING:
			case 2:// STATE_STOPPED:
				frameProcessor.stopRecording();
				glStatus = 0;
				break;
			default:
				throw new RuntimeException("unknown status " + glStatus);
			}
		}

		// frameProcessor receives the texture every frame, whether or not it is recording.
		frameProcessor.setTextureId(textureId);
		frameProcessor.frameAvailable(cameraTexture);
		// Drawing waits for a known incoming size. Until then the frame is skipped, a log line is
		// written and the method returns -1.
		if ((incomingWidth > 0) && (incomingHeight > 0)) {
			if (firstFrame) {
				glRenderer.getProgram().setTexSize(incomingWidth, incomingHeight);
				firstFrame = false;
			}
			this.cameraTexture.getTransformMatrix(this.transformMatrix);
			glRenderer.drawFrame(textureId, transformMatrix);
			eglSurface.swapBuffers();
			return 0;
		}
		Log.i(TAG,
				"Drawing before incoming texture size set; skipping");
		return -1;
	}

	@Override
	public int getHeight() {
		// Recording is stopped before the EGL context it was started from is released.
		if ((frameProcessor != null) && frameProcessor.isRecording()) {
			frameProcessor.stopRecording();
			glStatus = 0;
		}
		if (eglSurface != null) {
			// The window surface is released before the context it belongs to, then the camera
			// texture and renderer.
			eglSurface.release();
			eglSurface = null;
		}
		if (eglCore != null) {
			eglCore.release();
			eglCore = null;
		}
		if (cameraTexture != null) {
			cameraTexture.release();
			cameraTexture = null;
		}
		if (glRenderer != null) {
			glRenderer.release(false);
			glRenderer = null;
		}
		// -1 makes getWidth skip drawing until a new incoming size arrives. Clearing glPreview
		// stops setSize from touching the old layout.
		this.incomingHeight = -1;
		this.incomingWidth = -1;
		this.glPreview = null;
		return 0;
	}

	@Override
	public void prepare() {
	}

	@SuppressWarnings("deprecation")
	private void applyOrientation(final int displayOrientation) {
		if (glView != null) {
			// The orientation is not applied here. It is deferred through glView.queueEvent as an
			// ApplyOrientationTask, and nothing happens if glView is null.
			glView.queueEvent(new ApplyOrientationTask(this, displayOrientation));
		}
	}

	public void setOutputSize(final int w, final int h) {
		if (glView != null) {
			glView.queueEvent(new SetOutputSizeTask(this, w, h));
		}
	}

	public void setMirrored(final boolean mirrored) {
		if (glView != null) {
			glView.queueEvent(new SetMirroredTask(this, mirrored));
		}
	}

	// Camera
	synchronized void openCamera(boolean onResume) {
		// Does nothing when a camera is already open, apart from the preview setup below.
		if (camera == null) {
			if (cameraManager == null) {
				cameraManager = new CameraManager();
			}
			// A known cameraId is reopened. Otherwise cameraId is recorded as 1 for the back
			// camera or 0 for the front one.
			if (cameraId != NO_CAMERA) {
				camera = cameraManager.open(cameraId);
			} else {
				if (useBackCamera) {
					camera = cameraManager.openBackCamera();
					cameraId = 1;
				} else {
					camera = cameraManager.openFrontCamera();
					cameraId = 0;
				}
			}
			// Only on the onResume path, one retry follows a 500 ms wait (50 * 10) that blocks the
			// calling thread.
			if (camera == null && onResume) {
				try {
					Thread.sleep(50 * 10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (cameraManager == null) {
					cameraManager = new CameraManager();
				}
				if (cameraId != NO_CAMERA) {
					camera = cameraManager.open(cameraId);
				} else {
					if (useBackCamera) {
						camera = cameraManager.openBackCamera();
						cameraId = 1;
					} else {
						camera = cameraManager.openFrontCamera();
						cameraId = 0;
					}
				}
			}

			// Any failure here, including camera still being null, ends in releaseCamera. camera
			// is then null and the branch below handles it.
			try {
				displayOrientation = CameraManager.getDisplayOrientation(this, cameraId);
				camera.setDisplayOrientation(displayOrientation);
				applyOrientation(displayOrientation);
				previewing.set(true);
			} catch (Throwable e) {
				e.printStackTrace();
				releaseCamera();
			}
		}

		// On the onResume path a missing camera is final: resultCode becomes -1 and the activity
		// finishes with the toast. Otherwise the attempt is left pending for onResume.
		if (camera == null) {
			if (onResume) {
				cameraPending = false;
				resultCode = -1;
				finishWithResult(true);
			} else {
				cameraPending = true;
			}
		} else {
			cameraPending = false;
			Parameters params = camera.getParameters();
			// A non-zero result means no usable preview size, so the camera is released and the
			// activity finishes with result -1.
			int result = chooseCameraPreviewSize(params);
			if (result != 0) {
				releaseCamera();
				resultCode = -1;
				finishWithResult(true);
				return;
			}

			// configureFocus writes its own focus mode to the camera first. The same params object
			// then carries the preview size and NV21 format.
			configureFocus(camera, params);
			params.setPreviewSize(previewWidth, previewHeight);
			params.setPreviewFormat(ImageFormat.NV21);
			camera.setParameters(params);

			// Flash support is checked only for cameraId 1. AUTO or TORCH counts as supported.
			// getSupportedFlashModes can return null, and the resulting exception leaves
			// flashSupported false.
			if (cameraId == 1) {
				try {
					List<String> supportedModes = camera.getParameters()
							.getSupportedFlashModes();
					for (int i = 0; i < supportedModes.size(); i++) {
						if (supportedModes.get(i).equalsIgnoreCase(
								Camera.Parameters.FLASH_MODE_AUTO)
								|| supportedModes
										.get(i)
										.equalsIgnoreCase(
												Camera.Parameters.FLASH_MODE_TORCH)) {
							flashSupported = true;
							break;
						}
					}
				} catch (Throwable e) {
					flashSupported = false;
				}
			}

			// The output size is given height first. For example, a 1280x720 preview gives
			// setOutputSize(720, 1280).
			markSizeChanged();
			setOutputSize(previewHeight, previewWidth);

			// The preview starts here only if bindTexture has already made cameraTexture.
			// Otherwise message 0 starts it later.
			if (cameraTexture != null) {
				try {
					camera.setPreviewTexture(cameraTexture);
					camera.startPreview();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	final synchronized void releaseCamera() {
		// Holds both this activity's monitor and CameraManager.LOCK. Stop errors are ignored so
		// that release is still attempted, and camera ends up null even if release throws.
		synchronized (CameraManager.LOCK) {
			previewing.set(false);
			if (camera != null) {
				try {
					camera.setPreviewTexture(null);
					camera.stopPreview();
				} catch (Throwable e) {
				}
				
				try {
					camera.release();
				} catch (Throwable e) {
					e.printStackTrace();
				} 
				camera = null;
			}
		}
	}

	private synchronized void switchCamera(boolean onResume) {
		// Does nothing on devices without more than one camera. The torch flag is reset because
		// the new camera starts without torch.
		if (CameraManager.hasMultipleCameras()) {
			torchOn = false;
			releaseCamera();
			// Toggles cameraId between CameraManager.getCameraId(0) and getCameraId(1). Clearing
			// previewSizes makes the new camera's sizes be read.
			if (cameraId == CameraManager.getCameraId(0)) {
				cameraId = CameraManager.getCameraId(1);
			} else {
				cameraId = CameraManager.getCameraId(0);
			}
			previewSizes = null;
			// Opening with onResume true allows one delayed retry, and the activity finishes if no
			// camera results.
			openCamera(true);
			if (camera != null) {
				if (cameraTexture != null) {
					try {
						if (cameraTexture != null) {
							camera.setPreviewTexture(cameraTexture);
							camera.startPreview();
						}
					} catch (Throwable e) {
						// A preview failure inside a retry finishes with result -1. A first
						// failure switches once more with onResume true, so the recursion goes at
						// most one level deeper.
						if (onResume) {
							resultCode = -1;
							finishWithResult(true);
						} else {
							switchCamera(true);
						}
					}

					boolean frontCamera = cameraManager.isFrontFacing(cameraId);
					if (frontCamera) {
						if (flashSupported) {
							cameraSwitched = true;
						} else {
							cameraSwitched = true;
						}
					} else {
						cameraSwitched = true;
					}
					// Mirroring is turned on exactly when the new camera is front facing.
					setMirrored(isCurrentCameraSupported());
				}
			}
		}
	}

	private void checkTorchState() {
		if (torchOn) {
			setTorchOff();
		} else {
			setTorchOn();
		}
		// torchOn flips even when the camera call failed, since setTorchOn and setTorchOff ignore
		// errors.
		torchOn = !torchOn;
	}

	private void setTorchOn() {
		if (camera != null) {
			try {
				Parameters param = camera.getParameters();
				param.setFlashMode(Parameters.FLASH_MODE_TORCH);
				camera.setParameters(param);
			} catch (Throwable e) {
			}
		}
	}

	private void setTorchOff() {
		if (camera != null) {
			try {
				Parameters param = camera.getParameters();
				param.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(param);
			} catch (Throwable e) {
			}
		}
	}

	private boolean hasCamera() {
		return CameraManager.hasMultipleCameras();
	}

	private boolean isCurrentCameraSupported() {
		if (cameraManager != null) {
			return cameraManager.isFrontFacing(cameraId);
		}
		return false;
	}

	/**
	 * Focus preference is auto (only on isCompatDevice models), then continuous video, then
	 * infinity. Returns true only when a mode was set on the camera; if none is supported, nothing
	 * changes.
	 */
	private boolean configureFocus(Camera camera, Camera.Parameters params) {
		boolean result = false;
		java.util.List<String> supportedFocus = params.getSupportedFocusModes();
		if (supportedFocus != null) {
			String focusMode = null;
			if (isCompatDevice && supportedFocus.contains(Parameters.FOCUS_MODE_AUTO)) {
				focusMode = Parameters.FOCUS_MODE_AUTO;
			} else if (supportedFocus.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
				focusMode = Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
			} else if (supportedFocus.contains(Parameters.FOCUS_MODE_INFINITY)) {
				focusMode = Parameters.FOCUS_MODE_INFINITY;
			}
			String previousFocusMode = params.getFocusMode();
			// On failure, the earlier mode is put back into params. openCamera passes this same
			// params object to setParameters again afterwards.
			try {
				if (!TextUtils.isEmpty(focusMode)) {
					params.setFocusMode(focusMode);
					camera.setParameters(params);
					result = true;
				}
			} catch (Exception e) {
				params.setFocusMode(previousFocusMode);
			}
		}
		return result;
	}

	private int lastWidth = 0;
	private int lastHeight = 0;
	private void markSizeChanged() {
		// sizeChanged is raised only when the preview size differs from the last one recorded. It
		// is not cleared here.
		if (lastHeight != previewHeight || lastWidth != previewWidth) {
			sizeChanged = true;
			lastWidth = previewWidth;
			lastHeight = previewHeight;
		}
	}

	/**
	 * Returns 0 with previewWidth and previewHeight set, 1 for null params or when nothing
	 * matches, and 2 when the camera lists no sizes.
	 */
	private int chooseCameraPreviewSize(Camera.Parameters params) {
		if (params == null) {
			return 1;
		}

		previewSizes = params.getSupportedPreviewSizes();
		if (previewSizes == null || previewSizes.size() <= 0) {
			return 2;
		}

		// keep the current size if the camera supports it
		if (previewWidth != 0 && previewHeight != 0) {
			for (int i = 0; i < previewSizes.size(); i++) {
				Camera.Size s = previewSizes.get(i);
				if (s.width == previewWidth && s.height == previewHeight) {
					return 0;
				}
			}
		}

		// An exact 1280x720 wins at once. 640x480 is remembered and used only if no 1280x720
		// exists anywhere in the list.
		boolean found = false;
		for (int i = 0; i < previewSizes.size(); i++) {
			Camera.Size s = previewSizes.get(i);
			if (s.width == PREVIEW_WIDTH_HD && s.height == PREVIEW_HEIGHT_HD) {
				previewWidth = PREVIEW_WIDTH_HD;
				previewHeight = PREVIEW_HEIGHT_HD;
				return 0;
			} else if(s.width == PREVIEW_WIDTH_SD && s.height == PREVIEW_HEIGHT_SD) {
				found = true;
			}
		}
		
		if (found) {
			previewWidth = PREVIEW_WIDTH_SD;
			previewHeight = PREVIEW_HEIGHT_SD;
			return 0;
		}
		
		// Example: for {1920x1080, 960x540, 800x600}, 1920*720 equals 1080*1280 (1,382,400), so
		// the 16:9 sizes qualify and 1920x1080, being larger in both dimensions, is chosen.
		Camera.Size bestSize = null;
		for (int i = 0; i < previewSizes.size(); i++) {
			Camera.Size s = previewSizes.get(i);
			// largest size with the 1280 * 720 aspect ratio
			if ((s.width * 720 == s.height * 1280)
					&& (null == bestSize || (s.width > bestSize.width && s.height > bestSize.height))) {
				bestSize = s;
			}
		}

		if (bestSize != null) {
			previewWidth = bestSize.width;
			previewHeight = bestSize.height;
			return 0;
		}

		return 1;
	}

	private void startCameraPreview() {
		if (camera != null && cameraTexture != null) {
			try {
				camera.setPreviewTexture(cameraTexture);
				camera.startPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The screen size minus the status bar is compared to the preview size with its dimensions
	 * crossed. The larger scale is kept so the preview covers the area.
	 */
	private DisplayLayout computeDisplayLayout() {
		DisplayLayout result = new DisplayLayout(this);
		result.height = displayMetrics.heightPixels
				- GameTypeface.getStatusBarHeight(this);
		result.width = displayMetrics.widthPixels;

		float hr = (float) result.width / previewHeight;
		float vr = (float) result.height / previewWidth;

		float ratio = Math.max(hr, vr);

		float fillRatio = 1.0f;

		// Example, screen 1080x1860 and preview 1280x720: hr = 1.5 and vr is about 1.45, so the
		// result is 720*1.5 by 1280*1.5 = 1080x1920. When even the larger ratio is below 1, the
		// screen size is scaled up by the inverse ratio instead.
		if (ratio < fillRatio) {
			hr = (float) previewHeight / result.width;
			vr = (float) previewWidth / result.height;

			ratio = Math.max(hr, vr);

			result.width = (int) (result.width * ratio);
			result.height = (int) (result.height * ratio);
		} else {
			result.width = (int) (previewHeight * ratio);
			result.height = (int) (previewWidth * ratio);
		}

		return result;
	}

	public void finishWithResult(boolean finished) {
		// exiting is set first so that onStop and onDestroy treat the activity as leaving.
		exiting = true;
		if (finished) {
			setResult(resultCode);
			// The camera-failure toast appears only when a result is set and that result is -1.
			if (resultCode == -1) {
				ToastUtils.showToast(this, "摄像头无法打开");
			}
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A denied projection shows a toast and finishes without setting a result. A granted one
		// calls requestScreenCapture again, which sets mode 3 if a projection is now available.
		if (requestCode == 911) {
			if (!ScreenCaptureHelper.onPermissionResult(resultCode, data)) {
				Toast.makeText(this, "开启录屏权限才能开播哦", Toast.LENGTH_LONG).show();
				finishWithResult(false);
			} else {
				requestScreenCapture();
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Sent by bindTexture once cameraTexture exists.
		case 0:
			startCameraPreview();
			break;

		case 1:// recorder event, arg1 is the event code
		{
			// arg1 is the event code, arg2 is passed on as the network type, and obj must be an
			// Integer.
			int type = msg.arg1;
			int netType = msg.arg2;
			int index = (Integer) msg.obj;
			switch (type) {
			// Shows a toast asking the user to enable the audio-recording permission; the stream
			// is not stopped.
			case -200:
			{
				ToastUtils.showToastSafely(this, "请开启应用录音权限", true, true);
			}
				break;

			// These codes are ignored.
			case 0:
			case 1:
			case 5:
			case 100:
			case 101:
				break;

			// Codes 2, 3, 6 and 1000, and any code not listed, go to handleNetworkError, which
			// ends the live.
			case 2:
				handleNetworkError(type, netType);
				break;

			case 3:
				handleNetworkError(type, netType);
				break;

			case 6:
				handleNetworkError(type, netType);
				break;

			// Event 7 starts duration tracking, tells the presenter the live has started, sets
			// mode 2 and sends the start report.
			case 7:
			{
				if (liveEventHandler != null) {
					liveEventHandler.onPushStarted();
				}

				if (liveController!=null) {
					liveController.onLiveStarted();
				}

				setRecordMode(2);

				reportLiveStart();
			}
				break;

			// Only shows a toast warning that the stream quality is poor; the stream continues.
			case 12:
			{
				ToastUtils.showToastSafely(this, "推流效果较差", true, true);
			}
				break;

			case 1000:
				handleNetworkError(type, netType);
				break;

			default:
				handleNetworkError(type, netType);
				break;
			}
		}
			break;

		default:
			break;
		}
	}

	private void turnTorchOn() {
		if (camera != null) {
			try {
				Parameters param = camera.getParameters();
				param.setFlashMode(Parameters.FLASH_MODE_TORCH);
				camera.setParameters(param);
			} catch (Throwable e) {
			}
		}
	}

	private void turnTorchOff() {
		if (camera != null) {
			try {
				Parameters param = camera.getParameters();
				param.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(param);
			} catch (Throwable e) {
			}
		}
	}

	public void toggleFlash() {
		// Does nothing once liveEventHandler has been released by stopLive or stopStreaming.
		// torchOn flips even if the camera call failed.
		if (liveEventHandler != null) {
			if (torchOn) {
				liveEventHandler.setFlashOn(false);
				turnTorchOff();
			} else {
				liveEventHandler.setFlashOn(true);
				turnTorchOn();
			}
			torchOn = !torchOn;
		}
	}

	public void toggleMute() {
		if (liveEventHandler != null) {
			// The UI flag and the recorder mute state are changed together. The recorder is
			// skipped if it has already been released.
			if (muted) {
				liveEventHandler.setSoundOn(true);
				if (recorder != null) {
					recorder.setMute(false);
				}
			} else {
				liveEventHandler.setSoundOn(false);
				if (recorder != null) {
					recorder.setMute(true);
				}
			}
			muted = !muted;
		}
	}

	/**
	 * Created with this activity as its MessageCallback, so its messages reach handleMessage.
	 */
	CountdownHandler handler =  new CountdownHandler(this);

	/**
	 * Set to null after a stop. Every user checks for null, which is also what makes the stop
	 * report go out once.
	 */
	LiveEventHandler liveEventHandler = new LiveEventHandler();

	boolean muted = false;

	private LiveCloudConfig cloudConfig = null;

	private MediaSettings mediaSettings = null;

	private void createRecorder() {
		// The recorder is created once and registered with CaptureManager. Its events are
		// delivered to a CloudCallback bound to this activity.
		if (recorder == null) {
			recorder = LiveCloudRecorder.staticCreate(false);
			cloudConfig = recorder.getConfig();
			recorder.setCallBack(new CloudCallback(this));
			CaptureManager.getInstance().setRecorder(recorder);
		}
	}

	private void stopRecorder(int reason) {
		// Screen capture is released even when no recorder exists.
		ScreenCaptureHelper.release();
		if (recorder != null) {
			// The recorder is stopped with the given reason, released and nulled, so later calls
			// skip it.
			recorder.stop(reason);
			recorder.release();
			recorder = null;
		}
	}
	
	void configureMediaSettings() {
		if (mediaSettings == null) {
			mediaSettings = new MediaSettings();
		}
		mediaSettings.setAnnexB(0);
		mediaSettings.setInputVideoFormat(0);
		mediaSettings.setInputAudioFormat(4096);
		mediaSettings.setOutputAudioFormat(0);
		mediaSettings.setSampleRate(44100);
		// Average bitrate comes from the clarity preset. The target bitrate of 96000 and the audio
		// values of 44100 Hz and 16 bits are fixed.
		mediaSettings.setAvgBitrate(bitrate);
		mediaSettings.setTargetBitrate(96000);
		mediaSettings.setChannelConfig(1);
		mediaSettings.setSampleDepth(16);

		if (recorder != null) {
			recorder.setAutoAdjustState(1);
		}
	}

	// 监听Home Screen
	HomeReceiver homeReceiver;

	ScreenStateReceiver screenReceiver = new ScreenStateReceiver(this);

	private void registerReceivers() {
		try {
			if (homeReceiver == null) {
				homeReceiver = new HomeReceiver();
			}
			// Home receiver listens for ACTION_CLOSE_SYSTEM_DIALOGS. Registration failures are
			// logged and ignored.
			registerReceiver(homeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// After unregisterReceivers has nulled the field, a new receiver is created here.
			if (screenReceiver == null) {
				screenReceiver = new ScreenStateReceiver(this);
			}
			IntentFilter screenFilter = new IntentFilter();
			screenFilter.addAction(Intent.ACTION_SCREEN_ON);
			screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
			screenFilter.addAction(Intent.ACTION_USER_PRESENT);
			registerReceiver(screenReceiver, screenFilter);
		} catch (Exception e) {
		}
	}

	private void unregisterReceivers() {
		try {
			// Each receiver is nulled after unregistering, so a second call does not unregister it
			// again.
			if (homeReceiver != null) {
				unregisterReceiver(homeReceiver);
				homeReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (screenReceiver != null) {
				unregisterReceiver(screenReceiver);
				screenReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 直播参数
	LiveInfo liveInfo = new LiveInfo();

	private boolean needSaveLabel = true;
	int tid = 0;
	String headerUrl = "";
	boolean frontCamera = false;
	String coverUrl = "";
	String shareContent = "";
	String shareUrl = "";
	String contents = "";
	boolean hasPosition = false;
	double latitude = 0.0;
	double longitude = 0.0;
	String liveExtra = "";
	private String liveCategory;
	private ArrayList<String> labelList;

	void readIntentExtras() {
		// hasPosition is set true unconditionally, with coordinates taken from LocationCache.
		coverUrl = getIntent().getStringExtra("cover");
		contents = getIntent().getStringExtra("CONTENTS");
		hasPosition = true;
		longitude = LocationCache.getLongitude();
		latitude = LocationCache.getLatitude();
		headerUrl = getIntent().getStringExtra("header_url");
		tid = getIntent().getIntExtra("TID", 0);

		String putextLoc = getIntent().getStringExtra("LOC");
		// An empty or missing LOC extra falls back to a string resource.
		String useLoc = TextUtils.isEmpty(putextLoc) ? getResources().getString(
				R.string.live_activity_string2) : putextLoc;
		liveInfo.sn = getIntent().getStringExtra("SN");
		shareContent = getIntent().getStringExtra("SHARE_CONTENT");
		shareUrl = getIntent().getStringExtra("SHARE_URL");
		liveInfo.province = getIntent().getStringExtra("USER_PROVINCE");
		liveInfo.city = getIntent().getStringExtra("USER_CITY");
		liveInfo.location = useLoc;
		liveInfo.usign = getIntent().getStringExtra("USIGN");
		frontCamera = getIntent().getBooleanExtra("IS_FRONT_CAMERA", false);
		needSaveLabel = getIntent().getBooleanExtra("needsavelabel", true);
		liveCategory = getIntent().getStringExtra("livecate");
		// A missing category becomes an empty string only when labels are saved. reportLiveStart
		// sends livecate only when it is non-empty.
		if (TextUtils.isEmpty(liveCategory) && needSaveLabel) {
			liveCategory = "";
		}
		labelList = getIntent().getStringArrayListExtra("labels");
	}

	private void handleNetworkError(int type, int netType) {
		// Marks the activity as leaving, reports the error to RecorderManager and stops the live
		// with reason 3.
		exiting = true;
		ToastUtils.showToast(this, "网络可能出问题了");
		RecorderManager.getInstance().reportError(type, netType);
		stopLive(3);
	}

	public void stopLive(int reason) {
		if (cloudConfig != null) {
			Stats.userStop(cloudConfig.getSid());
		}

		// Reason 0 stops the recorder with 1, and any other reason with 2. For example, a network
		// error's stopLive(3) becomes stopRecorder(2).
		if (reason == 0) {
			stopRecorder(1);
		} else {
			stopRecorder(2);
		}

		if (camera != null) {
			turnTorchOff();
			camera.stopPreview();
		}

		// The duration is read before release and reported once, because the handler is nulled
		// afterwards.
		if (liveEventHandler != null) {
			int liveDuration = liveEventHandler.getDuration();
			liveEventHandler.release();
			liveEventHandler = null;
			reportLiveStop(liveDuration);
		}
	}

	public void reportLiveStop(int duration) {
		StopLiveCallback stopLiveCallback = new StopLiveCallback(this);
		HttpRequest httpRequest = new HttpRequest<>(1, "http://"
				+ HostConfig.LIVE_HOST + "/live/stop", stopLiveCallback);
		// Sends the live id read from the intent and the duration in the units getDuration
		// returns.
		httpRequest.addParam("liveid", liveInfo.liveId);
		httpRequest.addParam("duration", String.valueOf(duration));
		HttpRequestHelper.asyncRequest(httpRequest);
	}

	public void finishLive() {
		if (cloudConfig != null) {
			Stats.userStop(cloudConfig.getSid());
		}

		Intent intent = new Intent(this, LiveFinishActivity.class);
		// The counts are read from the presenter before stopStreaming, then the finish screen is
		// opened and this activity finishes without setting a result.
		intent.putExtra("live_info", new LiveFinishActivity.FinishBean(liveController.getLiveDuration(),
				liveController.getWatchCount(), liveController.getPraiseCount()));
		startActivity(intent);
		stopStreaming();
		finishWithResult(false);

		overridePendingTransition(0, 0);
	}

	/**
	 * Same teardown as stopLive except that the recorder stops with reason 0 and no Stats call is
	 * made.
	 */
	public void stopStreaming() {
		stopRecorder(0);

		if (camera != null) {
			turnTorchOff();
			camera.stopPreview();
		}

		if (liveEventHandler != null) {
			int liveDuration = liveEventHandler.getDuration();
			liveEventHandler.release();
			liveEventHandler = null;
			reportLiveStop(liveDuration);
		}
	}

	public void reportLiveStart() {
		LiveStartCallback liveStartCallback = new LiveStartCallback(this);
		HttpRequest httpRequest = new HttpRequest<>(1,
				LiveUrls.START_LIVE_URL, liveStartCallback);
		httpRequest.addParam("sn", liveInfo.sn);
		httpRequest.addParam("content", contents);

		String myLatitude = latitude + "," + longitude;
		// Without a province extra, real coordinates are sent (for example "10.5,20.25") along
		// with cached location fields. With a province extra, "0.0,0.0" and the intent's province
		// and city are sent instead.
		if (TextUtils.isEmpty(liveInfo.province)) {
			httpRequest.addParam("point", myLatitude);
		} else {
			myLatitude = "0.0,0.0";
			httpRequest.addParam("point", myLatitude);
		}

		if (!TextUtils.isEmpty(headerUrl)) {
			httpRequest.addParam("image", headerUrl);
		}

		httpRequest.addParam("network", NetworkUtils2.getNetworkType(BaseApplication.getInstance()));
		// The size sent is after onCreate's landscape swap.
		httpRequest.addParam("width", String.valueOf(videoWidth));
		httpRequest.addParam("height", String.valueOf(videoHeight));

		if (TextUtils.isEmpty(liveInfo.province)) {
			httpRequest.addParam("province", LocationCache.getProvince());
			httpRequest.addParam("city", LocationCache.getCity());
			httpRequest.addParam("district", LocationCache.getDistrict());
			httpRequest.addParam("location", LocationCache.getLoc());
		} else {
			httpRequest.addParam("province", liveInfo.province);
			httpRequest.addParam("city", liveInfo.city);
			httpRequest.addParam("district", "");
			httpRequest.addParam("location", "");
		}

		httpRequest.addParam("usign", liveInfo.usign);
		httpRequest.addParam("faceu", "N");
		httpRequest.addParam("ip", LocationCache.getIp());
		httpRequest.addParam("position", hasPosition ? "Y" : "N");
		httpRequest.addParam("is_song", "N");
		httpRequest.addParam("game", liveStartBean.game);

		if (!TextUtils.isEmpty(liveCategory)) {
			httpRequest.addParam("livecate", liveCategory);
		}

		// label_mode 1 is sent only when labels are not to be saved. Labels go as JSON, and tid
		// only when it is non-zero.
		if (!needSaveLabel) {
			httpRequest.addParam("label_mode", "1");
		}

		if (labelList != null && labelList.size() > 0) {
			httpRequest.addParam("labels", JSONUtils.toJson(labelList));
		}

		if (tid != 0) {
			httpRequest.addParam("tid", String.valueOf(tid));
		}
		HttpRequestHelper.asyncRequest(httpRequest);

		Analytics.getInstance().record(TAG + "/live/start");
	}

	final void fetchStartConfig() {
		MyPocketCallback pocketCallback = new MyPocketCallback(this);
		HttpRequestHelper.asyncRequest(new HttpRequest(0, PocketUrls.MY_POCKET,
				pocketCallback));
	}

	public void checkExitState() {
		try {
			Intent intent = getIntent();
			boolean isExit = intent.getBooleanExtra("isExit", false);
			// Either the shared exit flag or the isExit extra stops the live with the stored
			// reason, notifies the presenter and finishes every activity. Exceptions are ignored.
			if (LiveState.exitRequested.get() || isExit) {
				exiting = true;
				stopLive(LiveState.stopReason);
				if (liveController != null) {
					liveController.onLiveStopped(LiveState.stopReason);
				}
				ActivityUtils.finishAllActivities();
			}
		} catch (Exception ignored) {
		}

		// Page tracking begins even when an exit was just handled.
		PageTracker.beginPage(this, getClass());
	}

	/**
	 * Prefixes each message with this class's tag before recording it to Analytics.
	 */
	private void log(String s) {
		Analytics.getInstance().record("cxy:(" + TAG + ")" + s);
	}
}
