/*
 * Drags the floating camera window with the finger by moving its window-layout position step by
 * step, and keeps the last dropped position in the service so it can be reused later.
 */
package com.bralefen.service;

import android.view.MotionEvent;
import android.view.View;

/** Drags the floating camera window; where it is dropped, it opens next time. */
class CameraTouchListener implements View.OnTouchListener {
  final FloatBarService service;

  CameraTouchListener(FloatBarService service) {
    this.service = service;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Raw screen coordinates are used, not view-local ones, because the view moves under the
    // finger during the drag.
    int x = (int) event.getRawX();
    int y = (int) event.getRawY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        this.service.cameraTouchX = x;
        this.service.cameraTouchY = y;
        break;
      case MotionEvent.ACTION_MOVE:
        // The position moves by the change since the last event and the reference point then
        // advances, so 100 then 130 moves x by 30.
        this.service.cameraParams.x += x - this.service.cameraTouchX;
        this.service.cameraParams.y += y - this.service.cameraTouchY;
        this.service.cameraTouchX = x;
        this.service.cameraTouchY = y;
        this.service.cameraOffsetX = this.service.cameraParams.x;
        this.service.cameraOffsetY = this.service.cameraParams.y;
        this.service.windowManager.updateViewLayout(this.service.cameraView, this.service.cameraParams);
        break;
      default:
        break;
    }
    // Returning true takes the whole gesture, so this view gets no clicks from it.
    return true;
  }
}
