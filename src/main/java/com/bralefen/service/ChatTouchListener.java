/*
 * Tells a drag of the floating chat window from a tap. Movement beyond the slop on either axis
 * turns the gesture into a drag that moves the window. A lift without a drag goes to the service's
 * handleChatTouch.
 */
package com.bralefen.service;

import android.view.MotionEvent;
import android.view.View;

/** Drags the floating chat window; a tap on its top bar opens or closes the list. */
class ChatTouchListener implements View.OnTouchListener {
  /**
   * Movement in pixels, on either axis, that a touch may make and still count as a tap.
   */
  private static final int SLOP = 10;
  final FloatBarService service;

  ChatTouchListener(FloatBarService service) {
    this.service = service;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int x = (int) event.getRawX();
    int y = (int) event.getRawY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        this.service.touchX = x;
        this.service.touchY = y;
        // The window's position at touch-down; moves are measured from here, not from the previous
        // event.
        this.service.chatStartX = this.service.chatParams.x;
        this.service.chatStartY = this.service.chatParams.y;
        // Cleared at each touch-down, so a drag flag lasts only until the next gesture starts.
        this.service.chatDragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (Math.abs(x - this.service.touchX) > SLOP || Math.abs(y - this.service.touchY) > SLOP) {
          this.service.chatDragging = true;
        }
        if (this.service.chatDragging) {
          // Built from the start position plus the total movement, so crossing the slop needs no
          // catching up: down at x 200 with the window at 50, then a move to 215, puts it at 65.
          this.service.chatParams.x = this.service.chatStartX + x - this.service.touchX;
          this.service.chatParams.y = this.service.chatStartY + y - this.service.touchY;
          this.service.chatOffsetX = this.service.chatParams.x;
          this.service.chatOffsetY = this.service.chatParams.y;
          this.service.windowManager.updateViewLayout(this.service.chatView, this.service.chatParams);
        }
        break;
      case MotionEvent.ACTION_UP:
        if (!this.service.chatDragging) {
          this.service.handleChatTouch();
        }
        break;
      default:
        break;
    }
    // The gesture is always consumed, so taps are found here rather than through a click listener.
    return true;
  }
}
