/*
 * Handles a tap on a danmaku message by opening LiveView's user dialog for the message's sender.
 */
package com.bralefen.game.live;

import com.bralefen.bean.AuchorBean;
import com.bralefen.push.bean.ChatBean;
import com.bralefen.push.chat.ChatListener;

/**
 *    弹幕消息的点击监听，点击后显示用户信息弹框。
 */
class ChatMessageListener implements ChatListener{

	final LiveView liveView;
	
	ChatMessageListener(LiveView liveView){
		this.liveView = liveView;
	}
	
	@Override
	public void onChat(ChatBean bean){
		if(bean!=null){
			AuchorBean auchorBean = bean.anchorBean;
			if(auchorBean!=null){
				String uid = auchorBean.uid;
				// Messages of types 29, 35 and 88 open no dialog, and neither does a message
				// without sender info.
				switch(bean.type){
					//这些类型的消息不弹出用户信息框
				case 29:
				case 35:
				case 88:
					break;
					default:
						liveView.showUserDialog(uid,auchorBean.getVerifiedName());
						break;
				}
			}			
		}		
	}

}
