/*
 * Runs a looper on its own thread and hands its RenderHandler to other threads through getHandler,
 * which blocks until run has created it under the lock. The status and flag fields are volatile
 * because OpenGlView reads them from other threads.
 */
package com.bralefen.capture.opengl;

import android.os.Handler;
import android.os.Looper;

/** The GL thread of an OpenGlView: a looper thread whose RenderHandler draws the frames. */
class RenderThread extends Thread {
    final OpenGlView view;
    volatile boolean failed;
    volatile boolean frameRequested;
    volatile boolean initialized;
    private volatile int status;
    private Handler handler;
    private final Object lock = new Object();

    RenderThread(OpenGlView view) {
        super("OpenGlView-render");
        this.view = view;
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (lock) {
            handler = new RenderHandler(this);
            lock.notifyAll();
        }
        Looper.loop();
    }

    Handler getHandler() {
        synchronized (lock) {
            // The loop guards against spurious wakeups; an interrupt while waiting yields null,
            // which queueEvent and quit treat as no thread.
            while (handler == null) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return handler;
        }
    }

    /** The result of binding the view's surface: negative when it failed. */
    int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    void renderOnce() {
        view.renderFrame();
    }

    void quit() {
        Handler h = getHandler();
        if (h != null) {
            h.getLooper().quitSafely();
        }
    }
}
