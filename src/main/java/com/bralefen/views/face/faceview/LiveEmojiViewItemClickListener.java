/*
 * Handles taps on a LiveEmojiView emoji grid, sending a delete-button item to onDeleteClick and
 * any item with a path to onEmojiClick on the view's emojiSelectListener.
 */
package com.bralefen.views.face.faceview;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bralefen.game.R;
import com.bralefen.views.face.model.EmojiItem;

class LiveEmojiViewItemClickListener implements AdapterView.OnItemClickListener{
    final LiveEmojiView liveEmojiView;
    final GridView gridView;
    LiveEmojiViewItemClickListener(LiveEmojiView resouce,GridView gridView) {
        this.liveEmojiView = resouce;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EmojiItem c = (EmojiItem) gridView.getAdapter().getItem(position);
        // The delete button is recognised only by its drawable resource id.
        if (c.resId == R.drawable.delete_button) {
            if (liveEmojiView.emojiSelectListener != null)
            	liveEmojiView.emojiSelectListener.onDeleteClick(c);
        }

        // Independent of the delete check, so an item that matches both triggers both callbacks,
        // and an item with an empty path and another resource does nothing.
        if (!TextUtils.isEmpty(c.path)) {
            if (liveEmojiView.emojiSelectListener != null)
            	liveEmojiView.emojiSelectListener.onEmojiClick(c);
        }
    }

}
