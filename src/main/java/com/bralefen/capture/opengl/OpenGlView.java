/*
 * Does all of its renderer work on a RenderThread that start creates and stop ends; every renderer
 * call is posted to that thread through queueEvent. The surface can arrive before or after start,
 * so both start and onSurfaceTextureAvailable call bindSurface when the other half is already
 * present. Each frame reported to onFrameAvailable becomes message 1 on the thread's handler;
 * renderFrame calls the renderer's getWidth, and stop and surface destruction call its getHeight
 * on the thread.
 */
package com.bralefen.capture.opengl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView drawn by a FrameRenderer on its own GL thread. The renderer binds to the view's
 * surface when it is available, draws a frame (getWidth) each time its camera or screen texture
 * has one, and tears down (getHeight) when the surface goes or the view stops.
 */
public class OpenGlView extends TextureView implements TextureView.SurfaceTextureListener,
        SurfaceTexture.OnFrameAvailableListener {
    public static final boolean TIMING_ENABLED = false;
    volatile long lastFrameTime;
    private FrameRenderer renderer;
    private RenderThread renderThread;
    private SurfaceTexture surface;
    private int surfaceWidth;
    private int surfaceHeight;

    public OpenGlView(Context context) {
        this(context, null);
    }

    public OpenGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setFrameRenderer(FrameRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * start and the surface callbacks are synchronized on the view, so the thread and the surface
     * are checked together.
     */
    public synchronized void start() {
        if (renderThread == null) {
            renderThread = new RenderThread(this);
            renderThread.start();
            if (surface != null) {
                bindSurface();
            }
        }
    }

    public synchronized void stop() {
        if (renderThread != null) {
            // The getHeight call is posted before quit; quitSafely lets messages already posted
            // run, so it still happens before the looper ends.
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (renderer != null) {
                        renderer.getHeight();
                    }
                }
            });
            renderThread.quit();
            renderThread = null;
        }
    }

    public synchronized void queueEvent(Runnable r) {
        // Before start or after stop the runnable is dropped without notice.
        if (renderThread != null) {
            Handler handler = renderThread.getHandler();
            if (handler != null) {
                handler.post(r);
            }
        }
    }

    /** Draws one frame on the GL thread. */
    void renderFrame() {
        if (renderer != null) {
            renderer.getWidth();
        }
    }

    private void bindSurface() {
        final RenderThread thread = renderThread;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (renderer == null || surface == null) {
                    return;
                }
                // The bind result is stored as the thread's status, which is negative on failure;
                // messages 2 and 3 are then sent to the thread's handler.
                thread.setStatus(renderer.bindTexture(surface));
                renderer.setSize(surfaceWidth, surfaceHeight);
                thread.getHandler().sendEmptyMessage(2);
                thread.getHandler().sendEmptyMessage(3);
            }
        });
    }

    @Override
    public synchronized void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        surface = st;
        surfaceWidth = width;
        surfaceHeight = height;
        if (renderThread != null) {
            bindSurface();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture st, final int width, final int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (renderer != null) {
                    renderer.updateTexture(st, width, height);
                    renderer.setSize(width, height);
                }
            }
        });
    }

    @Override
    public synchronized boolean onSurfaceTextureDestroyed(final SurfaceTexture st) {
        surface = null;
        Handler handler = renderThread != null ? renderThread.getHandler() : null;
        if (handler == null) {
            return true;
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself, since it is
        // released on the GL thread after getHeight; true is returned only when no thread runs or
        // the post fails.
        return !handler.post(new Runnable() {
            @Override
            public void run() {
                if (renderer != null) {
                    renderer.getHeight();
                }
                st.release();
            }
        });
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }

    /** A new camera or screen frame: drawn once the thread is set up and not failed. */
    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        RenderThread thread = renderThread;
        // Frames that arrive before the thread is set up, or after it has failed, are dropped
        // rather than queued.
        if (thread != null && thread.initialized && !thread.failed) {
            thread.getHandler().sendEmptyMessage(1);
        }
    }
}
