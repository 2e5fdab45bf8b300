package com.bralefen.service;

import android.view.animation.Animation;

/** The chat list has closed: it is hidden and the header shows the last chat line instead. */
class ChatListCollapseListener implements Animation.AnimationListener {
  final FloatBarService service;

  ChatListCollapseListener(FloatBarService service) {
    this.service = service;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.service.chatListView.setVisibility(8);
    CharSequence last = this.service.commentAdapter == null ? null : this.service.commentAdapter.getLastChatText();
    this.service.chatText.setText(last == null ? "聊天" : last);
    this.service.chatActionButton.setEnabled(true);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
