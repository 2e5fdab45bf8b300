package com.bralefen.service;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0: 3 s after the last action the open bar slides back in, unless a button is being
 * used. Message 1: the camera window opens (the camera was left on).
 */
class AutoHideHandler extends Handler {
  final FloatBarService service;

  AutoHideHandler(FloatBarService service) {
    this.service = service;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        if (this.service.barOpen && this.service.actionState != null && this.service.actionState.get() != 2) {
          this.service.toggleBar();
        } else if (this.service.barOpen) {
          this.service.actionState.set(0);
          this.service.scheduleAutoHide();
        }
        break;
      case 1:
        if (!this.service.cameraShown) {
          this.service.setupCamera();
          this.service.cameraButton.setImageResource(com.bralefen.game.R.drawable.desktop_camera_on_selector);
          this.service.cameraShown = true;
        }
        break;
      default:
        break;
    }
  }
}
