/*
 * Drives selection highlighting while an item is dragged on a FaceView GIF grid and forwards each
 * drag step and the drag end to the view's emojiClickListener. GifGridView reports the cell under
 * the finger and the cell it was over before. On each move the current cell is marked selected and
 * the previous one cleared. When the drag ends, both cells are cleared.
 */
package com.bralefen.views.face.faceview;

import android.view.View;

import com.bralefen.utils.LogUtils;
import com.bralefen.views.face.model.EmojiItem;
import com.bralefen.views.face.view.GifDragListener;
import com.bralefen.views.face.view.GifGridView;

class FaceViewGifDragListener implements GifDragListener {
    final FaceView faceView;
    final GifGridView gifGridView;

    FaceViewGifDragListener(FaceView resouce, GifGridView gridView) {
        this.faceView = resouce;
        this.gifGridView = gridView;
    }

    @Override
    public void onDragMove(int premovePotion, int position, float x, float y, float rawx, float rawy) {
        EmojiItem emi = (EmojiItem) gifGridView.getAdapter().getItem(position);
        View inviewPre = gifGridView.getChildAt(position);
        // Cells that are not laid out or carry no FaceViewHolder tag are skipped, so highlighting
        // only touches cells with a holder.
        if (inviewPre != null) {
            FaceViewHolder preHolder = (FaceViewHolder) inviewPre.getTag();
            if (preHolder != null) {
            	preHolder.container.setSelected(true);
            }
        }
        View invideViewPre = gifGridView.getChildAt(premovePotion);
        if (invideViewPre != null) {
            FaceViewHolder fot = (FaceViewHolder) invideViewPre.getTag();
            if (fot != null) {
            	fot.container.setSelected(false);
            }
        }
        LogUtils.logDebug("faceview", "premovePotion==" + premovePotion + "   position=" + position);
        if (faceView.emojiClickListener != null) {
            faceView.emojiClickListener.onGifDrag(emi, position, x, y, rawx, rawy);
        }
    }

    @Override
    public void onDragEnd(int premovePotion, int position) {
        View curView = gifGridView.getChildAt(position);
        if (curView != null) {
            FaceViewHolder fot = (FaceViewHolder) curView.getTag();
            if (fot != null) {
            	fot.container.setSelected(false);
            }
        }

        View lastMoveView = gifGridView.getChildAt(premovePotion);
        if (lastMoveView != null) {
            FaceViewHolder fot = (FaceViewHolder) lastMoveView.getTag();
            if (fot != null) {
            	fot.container.setSelected(false);
            }
        }
        if (faceView.emojiClickListener != null) {
            faceView.emojiClickListener.onGifDragEnd();
        }
    }
}
