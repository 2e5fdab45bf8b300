package com.bralefen.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The bar has slid back in: only the floating icon is left, and it can be tapped again. */
class BarHideListener extends AnimatorListenerAdapter {
  final FloatBarService service;

  BarHideListener(FloatBarService service) {
    this.service = service;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    animation.removeAllListeners();
    this.service.barOpen = false;
    this.service.barContainer.setEnabled(true);
    this.service.floatingIcon.setEnabled(true);
  }
}
