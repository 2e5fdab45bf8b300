/*
 * Runs messages for a LiveEmojiView on the given looper; message 301 makes the view reload its
 * emojis.
 */
package com.bralefen.views.face.faceview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class LiveEmojiViewHandler extends Handler {
    /**
     * A weak reference, so queued messages do not keep the view alive; once it has been collected,
     * messages are ignored.
     */
    private WeakReference<LiveEmojiView> viewRef;

    public LiveEmojiViewHandler(LiveEmojiView v,Looper looper) {
    	super(looper);
        viewRef = new WeakReference<LiveEmojiView>(v);
    }

    @Override
    public void handleMessage(Message msg) {
        final LiveEmojiView v = viewRef.get();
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
