/*
 * Starts a drag on the LiveEmojiView GIF grid when an item is long-pressed, which leads to the
 * drag listener's callbacks.
 */
package com.bralefen.views.face.faceview;

import android.view.View;
import android.widget.AdapterView;

import com.bralefen.views.face.view.GifGridView;

class LiveEmojiViewGifLongClickListener implements AdapterView.OnItemLongClickListener{
    final LiveEmojiView liveEmojiView;
    final GifGridView gifGridView;

    LiveEmojiViewGifLongClickListener(LiveEmojiView resouce, GifGridView gridView) {
        this.liveEmojiView = resouce;
        this.gifGridView = gridView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Stays false for an invalid position, so the grid treats that long press as unhandled.
        boolean ret = false;
        if (position != AdapterView.INVALID_POSITION) {
            gifGridView.startDrag(position);
            // Returning true marks the long press as handled by this listener.
            ret = true;
        }

        return ret;
    }
}
