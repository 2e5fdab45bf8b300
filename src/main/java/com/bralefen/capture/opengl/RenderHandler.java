/*
 * Runs render-thread commands by message code: 1 draws a frame through the view, 2 flags a frame
 * request unless the thread status is negative, and 3 renders once and then marks the thread
 * initialized.
 */
package com.bralefen.capture.opengl;

import android.os.Handler;
import android.os.Message;

class RenderHandler extends Handler
{
    final RenderThread renderThread;
    
    RenderHandler(RenderThread thread)
    {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so
        // messages run on that thread.
        super();
        this.renderThread = thread;
    }
    
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 1:
            if (OpenGlView.TIMING_ENABLED)
                this.renderThread.view.lastFrameTime = System.currentTimeMillis();
            this.renderThread.view.renderFrame();
            break;
        case 2:
            if (this.renderThread.getStatus() < 0)
            {
                this.renderThread.failed = true;
                break;
            }
            this.renderThread.frameRequested = true;
            break;
        case 3:
            this.renderThread.renderOnce();
            this.renderThread.initialized = true;
            break;
        default:
            break;
        }
    }
}
