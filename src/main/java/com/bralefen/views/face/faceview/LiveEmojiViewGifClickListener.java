/*
 * Handles taps on a LiveEmojiView GIF grid by passing the tapped EmojiItem to the view's
 * emojiClickListener, if one is set.
 */
package com.bralefen.views.face.faceview;

import android.view.View;
import android.widget.AdapterView;

import com.bralefen.views.face.model.EmojiItem;
import com.bralefen.views.face.view.GifGridView;

class LiveEmojiViewGifClickListener implements AdapterView.OnItemClickListener{
    final LiveEmojiView liveEmojiView;
    final GifGridView gifGridView;

    LiveEmojiViewGifClickListener(LiveEmojiView resouce, GifGridView gridView) {
        this.liveEmojiView = resouce;
        this.gifGridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the FaceView version, there is no level check, so every tapped item is forwarded.
        EmojiItem c = (EmojiItem) gifGridView.getAdapter().getItem(position);
            if (liveEmojiView.emojiClickListener != null) {
                liveEmojiView.emojiClickListener.onGifClick(c);
            }
    }
}
