/*
 * Takes room chat callbacks, which may come off the main thread, and applies them on the UI
 * thread. New messages go into the service's comment adapter, and a chats callback refreshes the
 * online count. Events, notifications and level updates are ignored.
 */
package com.bralefen.service;

import com.bralefen.event.ChatListener;
import com.bralefen.game.live.LiveState;
import com.bralefen.push.bean.ChatBean;
import com.bralefen.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Room chat while the app is in the background: into the floating chat window, with the viewer count. */
class FloatChatListener implements ChatListener {
  final FloatBarService service;

  FloatChatListener(FloatBarService service) {
    this.service = service;
  }

  @Override
  public void onMessages(CopyOnWriteArrayList<ChatBean> messages) {
    // Fixes the batch as it was at callback time, before the work is posted to another thread.
    final List<ChatBean> copy = new ArrayList<ChatBean>(messages);
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Checked when the runnable runs, not when it is posted; if there is no adapter by then,
        // the batch is dropped.
        if (service.commentAdapter != null) {
          for (ChatBean bean : copy) {
            service.commentAdapter.addChat(bean);
          }
        }
      }
    });
  }

  @Override
  public void onChats(CopyOnWriteArrayList<ChatBean> chats) {
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The content of the chats is not read; the callback only triggers a refresh of the count
        // from LiveState.
        service.setOnlineCount(LiveState.updatePeak(-1));
      }
    });
  }

  @Override
  public void onEvents(CopyOnWriteArrayList<ChatBean> events) {
  }

  @Override
  public void onNotifications(CopyOnWriteArrayList<ChatBean> notifications) {
  }

  @Override
  public void onLevel(long[] levelInfo) {
  }
}
