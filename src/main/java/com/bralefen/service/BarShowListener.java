package com.bralefen.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The bar has slid out: its buttons work again and it hides itself after 3 s. */
class BarShowListener extends AnimatorListenerAdapter {
  final FloatBarService service;

  BarShowListener(FloatBarService service) {
    this.service = service;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    animation.removeAllListeners();
    this.service.barOpen = true;
    this.service.barContainer.setEnabled(true);
    this.service.floatingIcon.setEnabled(true);
    this.service.scheduleAutoHide();
  }
}
