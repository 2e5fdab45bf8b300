package com.bralefen.service;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the bar up and down the screen edge. A move of more than a few pixels swallows the click
 * that ends it.
 */
class BarTouchListener implements View.OnTouchListener {
  private static final int SLOP = 10;
  final FloatBarService service;

  BarTouchListener(FloatBarService service) {
    this.service = service;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        this.service.barStartY = (int) event.getRawY();
        this.service.barLastY = this.service.barStartY;
        break;
      case MotionEvent.ACTION_MOVE:
        int y = (int) event.getRawY();
        this.service.barParams.y += y - this.service.barLastY;
        this.service.barLastY = y;
        this.service.windowManager.updateViewLayout(this.service.barLayout, this.service.barParams);
        break;
      case MotionEvent.ACTION_UP:
        if (Math.abs((int) event.getRawY() - this.service.barStartY) > SLOP) {
          this.service.suppressClicks = true;
        }
        this.service.scheduleAutoHide();
        break;
      default:
        break;
    }
    return false;
  }
}
