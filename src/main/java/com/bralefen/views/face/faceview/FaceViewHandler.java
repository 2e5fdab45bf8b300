/*
 * Runs messages for a FaceView on the given looper; message 301 makes the view reload its emojis.
 */
package com.bralefen.views.face.faceview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class FaceViewHandler extends Handler {
    /**
     * A weak reference, so pending messages do not keep the view alive; messages that arrive after
     * the view has been collected are dropped.
     */
    private WeakReference<FaceView> viewRef;

    public FaceViewHandler(FaceView v, Looper looper) {
        super(looper);
        viewRef = new WeakReference<FaceView>(v);
    }

    @Override
    public void handleMessage(Message msg) {
        final FaceView v = viewRef.get();
        if (v == null) {
            return;
        }
        switch (msg.what) {
            case 301: // reload emojis
                v.initEmojis();
                break;
            default:
                break;
        }
    }
}
