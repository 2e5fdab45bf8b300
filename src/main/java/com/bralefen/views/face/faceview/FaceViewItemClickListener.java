/*
 * Handles taps on a FaceView emoji grid, sending a delete-button item to onDeleteClick and any
 * item with a path to onEmojiClick on the view's emojiSelectListener.
 */
package com.bralefen.views.face.faceview;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bralefen.game.R;
import com.bralefen.views.face.model.EmojiItem;

class FaceViewItemClickListener implements AdapterView.OnItemClickListener{
    final FaceView faceView;
    final GridView gridView;
    FaceViewItemClickListener(FaceView resouce,GridView gridView) {
        this.faceView = resouce;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EmojiItem c = (EmojiItem) gridView.getAdapter().getItem(position);
        // The delete button is recognised by its drawable resource id, not by a flag on the item.
        if (c.resId == R.drawable.delete_button) {
            if (faceView.emojiSelectListener != null)
            	faceView.emojiSelectListener.onDeleteClick(c);
        }

        // This check is separate from the one above, so an item that is the delete button and also
        // has a path triggers both callbacks; items with neither do nothing.
        if (!TextUtils.isEmpty(c.path)) {
            if (faceView.emojiSelectListener != null)
            	faceView.emojiSelectListener.onEmojiClick(c);
        }
    }

}
