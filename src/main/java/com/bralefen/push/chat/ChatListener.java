/*
 * Receives the ChatBean of a clicked chat row, registered through ChatMessageList.setChatListener.
 */
package com.bralefen.push.chat;

import com.bralefen.push.bean.ChatBean;

public interface ChatListener {
	/**
	 * 点击事件
	 */
	void onChat(ChatBean bean);
}
