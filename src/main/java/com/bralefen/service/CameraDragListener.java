/*
 * Drags a floating camera window with the finger. On press it records the raw screen point in
 * CameraService. On each move it shifts the service's layout params by how far the finger
 * travelled and applies them to the window manager.
 */
package com.bralefen.service;

import android.view.MotionEvent;
import android.view.View;

class CameraDragListener
  implements View.OnTouchListener
{
  final CameraService service;

  CameraDragListener(CameraService paramCameraService)
  {
    this.service = paramCameraService;
  }

  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // ACTION_DOWN (0) only stores the starting screen point, and nothing moves yet.
    case 0:
      this.service.lastTouchX = ((int)paramMotionEvent.getRawX());
      this.service.lastTouchY = ((int)paramMotionEvent.getRawY());
      break;
    case 1:
      this.service.emptyHook();
      break;
    case 2:
    {
      // Raw screen coordinates are used because the view itself moves under the finger. For
      // example, a last point of (100,200), a current point of (130,190) and params at (10,50)
      // turn the params into (40,40).
      int i = (int)paramMotionEvent.getRawX() - this.service.lastTouchX;
      int j = (int)paramMotionEvent.getRawY() - this.service.lastTouchY;
      int k = i + this.service.layoutParams.x;
      int m = j + this.service.layoutParams.y;
      this.service.layoutParams.x = k;
      this.service.layoutParams.y = m;
      this.service.windowManager.updateViewLayout(this.service.floatingView, this.service.layoutParams);
      // The current point becomes the new reference, so the next move adds only its own increment.
      this.service.lastTouchX = ((int)paramMotionEvent.getRawX());
      this.service.lastTouchY = ((int)paramMotionEvent.getRawY());
      break;
    }
    default:
      break;
    }
    // Returning false leaves the event unconsumed, so the view's own touch handling, including
    // clicks, still runs.
    return false;
  }
}
