package com.bralefen.service;

import android.view.animation.Animation;

/** The chat list has opened: the header shows its label and the list can be closed again. */
class ChatListExpandListener implements Animation.AnimationListener {
  final FloatBarService service;

  ChatListExpandListener(FloatBarService service) {
    this.service = service;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.service.chatText.setText("聊天");
    this.service.chatActionButton.setEnabled(true);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
