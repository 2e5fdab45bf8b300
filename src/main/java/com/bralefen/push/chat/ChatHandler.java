/*
 * Runs the timed steps of a ChatMessageList through its package fields. What 0 moves queued
 * strings into the list as type-102 items, one per second. What 1 re-decides each refresh interval
 * where new items go. What 2 ends a temporary pin and redraws.
 */
package com.bralefen.push.chat;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bralefen.push.bean.ChatBean;

class ChatHandler extends Handler {

        ChatHandler(ChatMessageList list) {
			owner = list;
		}
        final ChatMessageList owner;
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 0:
				 if(owner.pendingMessages != null && owner.pendingMessages.size() > 0) {
					 String last = owner.pendingMessages.get(0);
					 owner.pendingMessages.remove(0);
					 if (!TextUtils.isEmpty(last)) {
						 ChatBean joinMessage = new ChatBean();
						 joinMessage.type = 102;
						 joinMessage.text = last;
						 owner.addChat(joinMessage);
					 }
					 if (owner.pendingMessages != null
							 && owner.pendingMessages.size() > 0) {//继续发送下一条
						 sendEmptyMessageDelayed(0,1000);
					 }
				 }
				break;
			case 1:
				// More than mergeThreshold adds since the last tick makes addChat insert before a
				// trailing type-10 item. The count then restarts, and the tick posts its own
				// successor.
				if(owner.messageCount > owner.mergeThreshold) {
					owner.insertBeforeLast = true;
				} else {
					owner.insertBeforeLast = false;
				}
				owner.messageCount = 0;
				owner.handler.sendEmptyMessageDelayed(1, owner.refreshIntervalMs);
				break;
			case 2:
				removeMessages(2);
				owner.adapter.refresh();
				owner.listView.setPinned(false);
				break;
			}
		}
        
}
