package com.bralefen.views.face.view;

/**
 * A drag across a GifGridView: the cell left and the cell now under the finger, with the touch
 * point in the grid and on the screen; then the end of the drag.
 */
public interface GifDragListener {
	void onDragMove(int prePosition, int position, float x, float y, float rawX, float rawY);

	void onDragEnd(int prePosition, int position);
}
