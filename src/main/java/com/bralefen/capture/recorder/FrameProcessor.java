/*
 * Runs every encoder and GL step on its own HandlerThread, so the MediaCodec, the recordable
 * GlContext, the window output and the renderer are used only from that thread. startRecording
 * creates the thread and posts prepare, which starts the encoder and makes a context current on
 * its input surface, sharing the preview's textures. frameAvailable then posts one drawFrame per
 * preview frame, and drain passes the encoded frames to the recorder held by CaptureManager.
 * stopRecording posts releaseEncoder and the thread's quit behind any queued frames;
 * RecorderManager is told of the processor on start and stop.
 */
package com.bralefen.capture.recorder;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.bralefen.capture.manager.CaptureManager;
import com.bralefen.capture.opengl.GlContext;
import com.bralefen.capture.opengl.GlRenderer;
import com.bralefen.capture.opengl.TextureProgram;
import com.bralefen.capture.opengl.TextureType;
import com.bralefen.capture.opengl.WindowSurfaceOutput;
import com.bralefen.capture.screen.ScreenCaptureHelper;
import com.qihoo.livecloud.LiveCloudRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes the preview texture to H.264 on its own thread: each frame the preview draws is drawn
 * again into the encoder's input surface with a context sharing the preview's texture. In private
 * mode (capture state 4) black frames are sent instead. With the live screen stopped (recorder
 * mode 3) startScreenRecording encodes the projection's display itself, drawn the same way.
 */
public class FrameProcessor {
    private static final String MIME = "video/avc";
    private HandlerThread thread;
    private Handler handler;
    private volatile boolean recording;
    /**
     * Set from other threads through setTextureId or by startScreenRecording, and read by
     * drawFrame on this thread.
     */
    private volatile int textureId;
    private MediaCodec encoder;
    private GlContext glContext;
    private WindowSurfaceOutput output;
    private GlRenderer renderer;
    private SurfaceTexture screenTexture;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public synchronized void startRecording(final RecorderOutput out) {
        // A second start while recording does nothing, so the thread is never created twice.
        if (recording) {
            return;
        }
        recording = true;
        thread = new HandlerThread("FrameProcessor");
        thread.start();
        handler = new Handler(thread.getLooper());
        RecorderManager.getInstance().setFrameProcessor(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepare(out);
            }
        });
    }

    /**
     * The projection's display draws into a texture of this thread's own context, and each of its
     * frames goes through drawFrame into the encoder, so private mode holds here too. The thread
     * drains the encoder each 20 ms.
     */
    public synchronized void startScreenRecording() {
        // The same lock is taken again; when already recording, startRecording returns early and
        // the existing thread gets the screen steps below.
        startRecording(new RecorderOutput(null));
        final Handler h = handler;
        h.post(new Runnable() {
            @Override
            public void run() {
                // renderer exists only if prepare started an encoder; otherwise the projection is
                // given a null surface.
                if (renderer != null) {
                    textureId = renderer.createTextureObject();
                    screenTexture = new SurfaceTexture(textureId);
                    EncoderConfig config = RecorderManager.getInstance().getEncoderConfig();
                    // The buffers are sized from the encoder config, so the projection renders at
                    // the encoded size.
                    screenTexture.setDefaultBufferSize(config.width, config.height);
                    screenTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                        @Override
                        public void onFrameAvailable(SurfaceTexture texture) {
                            // The listener runs on this thread through handler h, where the
                            // context owning the texture is current, so updateTexImage is called
                            // here before the frame goes through frameAvailable like a preview
                            // frame.
                            texture.updateTexImage();
                            frameAvailable(texture);
                        }
                    }, h);
                }
                ScreenCaptureHelper.setSurface(screenTexture == null ? null : new Surface(screenTexture));
            }
        });
        h.post(new Runnable() {
            @Override
            public void run() {
                // Drains every 20 ms and stops rescheduling once releaseEncoder has cleared the
                // encoder.
                if (encoder != null) {
                    drain(false);
                    h.postDelayed(this, 20);
                }
            }
        });
    }

    public synchronized void stopRecording() {
        if (!recording) {
            return;
        }
        // The flag and the RecorderManager link drop at once, but the encoder is released on the
        // thread after the frames already posted.
        recording = false;
        RecorderManager.getInstance().setFrameProcessor(null);
        final HandlerThread t = thread;
        handler.post(new Runnable() {
            @Override
            public void run() {
                releaseEncoder();
                t.quitSafely();
            }
        });
        // With the handler cleared, later calls to frameAvailable, requestKeyFrame and
        // updateSharedContext return without posting.
        thread = null;
        handler = null;
    }

    public boolean isRecording() {
        return recording;
    }

    /** The preview's context changed: the encoder's context is made again, sharing the new one. */
    public synchronized void updateSharedContext(final EGLContext sharedContext) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Before prepare has made an output there is nothing to rebuild.
                if (output == null) {
                    return;
                }
                // The old surface, program and context are released before the new context is
                // made; renderer.release(false) drops the program without a GL delete call.
                output.release();
                renderer.release(false);
                glContext.release();
                glContext = new GlContext(sharedContext, GlContext.FLAG_RECORDABLE);
                output.setContext(glContext);
                output.makeCurrent();
                renderer = new GlRenderer(new TextureProgram(TextureType.TEXTURE_EXT));
            }
        });
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    /** Called on the preview's GL thread once its texture holds the new frame. */
    public synchronized void frameAvailable(SurfaceTexture texture) {
        if (handler == null) {
            return;
        }
        // Matrix and timestamp are read now on the caller's thread, because the texture may hold a
        // later frame by the time the post runs.
        final float[] matrix = new float[16];
        texture.getTransformMatrix(matrix);
        final long timestamp = texture.getTimestamp();
        handler.post(new Runnable() {
            @Override
            public void run() {
                drawFrame(matrix, timestamp);
            }
        });
    }

    synchronized void requestKeyFrame() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MediaCodec codec = encoder;
                if (codec != null) {
                    Bundle params = new Bundle();
                    // Asks the encoder for a sync frame soon; the value itself is not used.
                    params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                    codec.setParameters(params);
                }
            }
        });
    }

    private void prepare(RecorderOutput out) {
        // Without a config there is no encoder and no GL setup, so drawFrame skips every frame.
        if (out == null || out.config == null) {
            return;
        }
        // The encoder starts first, so the new context can be made current on its input surface.
        Surface input = startEncoder(out.config);
        if (input == null) {
            return;
        }
        glContext = new GlContext(out.sharedContext, GlContext.FLAG_RECORDABLE);
        output = new WindowSurfaceOutput(glContext, input, true);
        output.makeCurrent();
        renderer = new GlRenderer(new TextureProgram(TextureType.TEXTURE_EXT));
    }

    /** The encoder at the config's size and bitrate, started; returns its input surface. */
    private Surface startEncoder(EncoderConfig config) {
        MediaFormat format = MediaFormat.createVideoFormat(MIME, config.width, config.height);
        // Frames come through the input surface at a nominal 25 fps; keyFrameInterval is in
        // seconds, so 2 gives a key frame about every 50 frames.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.keyFrameInterval);
        try {
            encoder = MediaCodec.createEncoderByType(MIME);
        } catch (IOException e) {
            stopRecording();
            return null;
        }
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        Surface input = encoder.createInputSurface();
        encoder.start();
        return input;
    }

    private void drawFrame(float[] matrix, long timestamp) {
        if (output == null || encoder == null) {
            return;
        }
        // Output left from earlier frames is drained first so the encoder's output buffers don't
        // fill up.
        drain(false);
        // State 4 sends a black frame with the real timestamp, so the stream keeps its timing
        // while the picture is hidden.
        if (CaptureManager.getInstance().getState() == 4) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        } else {
            renderer.drawFrame(textureId, matrix);
        }
        // The SurfaceTexture timestamp, in nanoseconds, becomes the presentation time of the
        // encoded frame.
        output.setPresentationTime(timestamp);
        output.swapBuffers();
    }

    /** Takes the encoded frames out of the encoder and hands them to the live's push recorder. */
    private void drain(boolean end) {
        if (end) {
            encoder.signalEndOfInputStream();
        }
        while (true) {
            // Normal drains poll without waiting; the final drain waits up to 10 ms on each call
            // for the rest of the stream.
            int index = encoder.dequeueOutputBuffer(bufferInfo, end ? 10000 : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!end) {
                    break;
                }
            } else if (index >= 0) {
                LiveCloudRecorder recorder = CaptureManager.getInstance().getRecorder();
                if (recorder != null && bufferInfo.size > 0) {
                    // The frame is copied out because the buffer goes back to the codec right
                    // after.
                    byte[] frame = new byte[bufferInfo.size];
                    ByteBuffer data = encoder.getOutputBuffers()[index];
                    data.position(bufferInfo.offset);
                    data.get(frame);
                    recorder.writeVideo(frame, bufferInfo.presentationTimeUs,
                            (bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0);
                }
                encoder.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            } else if (end && index != MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                break;
            }
        }
    }

    private void releaseEncoder() {
        if (encoder != null) {
            // the screen's encoder stops at once, so its last frames can't follow those of the
            // preview's encoder that takes over
            drain(output != null && screenTexture == null);
            encoder.stop();
            encoder.release();
            encoder = null;
        }
        if (output != null) {
            output.release();
            output = null;
        }
        if (renderer != null) {
            renderer.release(false);
            renderer = null;
        }
        if (glContext != null) {
            glContext.release();
            glContext = null;
        }
        if (screenTexture != null) {
            screenTexture.release();
            screenTexture = null;
        }
    }
}
