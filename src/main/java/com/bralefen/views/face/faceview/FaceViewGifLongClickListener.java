/*
 * Starts a drag on the FaceView GIF grid when an item is long-pressed, which leads to the
 * callbacks in the drag listener.
 */
package com.bralefen.views.face.faceview;

import android.view.View;
import android.widget.AdapterView;

import com.bralefen.views.face.view.GifGridView;

class FaceViewGifLongClickListener implements AdapterView.OnItemLongClickListener{
    final FaceView faceView;
    final GifGridView gifGridView;

    FaceViewGifLongClickListener(FaceView resouce, GifGridView gridView) {
        this.faceView = resouce;
        this.gifGridView = gridView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Stays false for an invalid position, so the grid treats the long press as unhandled.
        boolean ret = false;
        // 长按有效位置时开始拖动
        if (position != AdapterView.INVALID_POSITION) {
            gifGridView.startDrag(position);
            // Returning true tells the grid the long press was handled.
            ret = true;
        }

        return ret;
    }
}
