/*
 * Takes over touch handling during a drag. Until startDrag is called, touches go to the normal
 * grid. After that, moves and the release are reported to the listener and every event is
 * consumed; the release or a cancel ends the drag.
 */
package com.bralefen.views.face.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid whose drag, once started with startDrag (on a long press), follows the finger from cell to
 * cell and reports each cell entered to the GifDragListener, and the release.
 */
public class GifGridView extends GridView {
	private GifDragListener dragListener;
	private boolean dragging = false;
	private int prePosition = AdapterView.INVALID_POSITION;

	public GifGridView(Context context) {
		super(context);
	}

	public GifGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragListener(GifDragListener listener) {
		this.dragListener = listener;
	}

	public void startDrag(int position) {
		dragging = true;
		prePosition = position;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragging) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				int position = pointToPosition((int) ev.getX(), (int) ev.getY());
				// Reports only on entering a new cell; moves within one cell or over gaps between
				// cells send nothing.
				if (position != AdapterView.INVALID_POSITION && position != prePosition) {
					if (dragListener != null) {
						dragListener.onDragMove(prePosition, position, ev.getX(), ev.getY(), ev.getRawX(), ev.getRawY());
					}
					prePosition = position;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				if (dragListener != null) {
					int end = pointToPosition((int) ev.getX(), (int) ev.getY());
					// A release outside any cell is reported at the last cell entered.
					dragListener.onDragEnd(prePosition, end == AdapterView.INVALID_POSITION ? prePosition : end);
				}
				break;
		}
		return true;
	}
}
