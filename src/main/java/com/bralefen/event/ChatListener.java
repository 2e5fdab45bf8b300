package com.bralefen.event;

import com.bralefen.push.bean.ChatBean;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every callback runs on the main thread, where ThreadPool.runOnUiThread hands it. Lists are
 * cleared after each call returns.
 */
public interface ChatListener {
    void onEvents(CopyOnWriteArrayList<ChatBean> events);

    void onLevel(long[] levelInfo);

    void onMessages(CopyOnWriteArrayList<ChatBean> ps);

    void onNotifications(CopyOnWriteArrayList<ChatBean> ns);

    void onChats(CopyOnWriteArrayList<ChatBean> cs);
}
