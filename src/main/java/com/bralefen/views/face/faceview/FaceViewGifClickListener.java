/*
 * Handles taps on the GIF grid of a FaceView: it looks up the tapped EmojiItem and passes it to
 * the view's emojiClickListener only when the user's level meets the item's requirement.
 */
package com.bralefen.views.face.faceview;

import android.view.View;
import android.widget.AdapterView;

import com.bralefen.user.UserPrefs;
import com.bralefen.utils.ToastUtils;
import com.bralefen.views.face.model.EmojiItem;
import com.bralefen.views.face.view.GifGridView;

class FaceViewGifClickListener implements AdapterView.OnItemClickListener{
    final FaceView faceView;
    final GifGridView gifGridView;

    FaceViewGifClickListener(FaceView resouce, GifGridView gridView) {
        this.faceView = resouce;
        this.gifGridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EmojiItem c = (EmojiItem) gifGridView.getAdapter().getItem(position);
        // Items whose requiredLevel is above the user's stored level are blocked, and the listener
        // is not notified.
        if(c.requiredLevel <= UserPrefs.getLevel()){
            if (faceView.emojiClickListener != null) {
                faceView.emojiClickListener.onGifClick(c);
            }
        }else{
            // Tells the user their level is too low.
            ToastUtils.showToast(faceView.getContext(),"你的等级不够哦！");
        }
    }
}
