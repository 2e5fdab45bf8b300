package com.bralefen.service;

import com.bralefen.receiver.TouchCallback;

/** Back at the unlocked device: the bar shows its icon again and hides itself after 3 s. */
class ScreenStateCallback implements TouchCallback {
  final FloatBarService service;

  ScreenStateCallback(FloatBarService service) {
    this.service = service;
  }

  @Override
  public void onTouched() {
    if (this.service.floatingIcon != null) {
      this.service.floatingIcon.setVisibility(0);
      this.service.scheduleAutoHide();
    }
  }
}
