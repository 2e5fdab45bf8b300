/*
 * Joins and quits one push topic through PushManager's client and retries failed joins once a
 * second. Each constructor starts its own looper thread and busy-waits until that thread publishes
 * a handler, so handler is non-null once construction returns. A join returning 0 or less posts
 * message 0 with a 1000 ms delay; the looper's handler answers by calling joinCurrentTopic again,
 * repeating until a join returns more than 0, a guard returns early, or quitCurrentTopic removes
 * the message. Join and quit are synchronized on the manager, so they never overlap.
 */
package com.bralefen.push;

import android.os.Handler;
import android.text.TextUtils;

import com.bralefen.user.UserPrefs;
import com.bralefen.utils.NumberFormatUtils;

import java.util.TreeMap;

public class PushTopicManager {

    /**
     * Written by the looper thread and read by the constructor's spin loop; volatile makes that
     * write visible so the loop ends.
     */
    volatile Handler handler;
    private String userId;
    private String topic = "";

    public PushTopicManager(String topic) {
        this.topic = topic;
        new Thread(new AltTopicLooperRunnable(this)).start();
        // 等待循环线程创建handler
        while (handler == null) {
            Thread.yield();
        }
        loadUserId();
    }

    public PushTopicManager() {
        new Thread(new TopicLooperRunnable(this)).start();
        // 等待循环线程创建handler
        while (handler == null) {
            Thread.yield();
        }
        loadUserId();
    }

    public static final int STATUS_ERROR = -1;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_JOINED = 1;
    public static final int STATUS_PENDING = 2;
    private static PushTopicManager instance;

    /**
     * Creates one shared manager with the no-argument constructor on first call and overwrites its
     * topic on every call, without joining.
     */
    @Deprecated
    public synchronized static PushTopicManager getInstance(String topic) {
        if (instance == null) {
            instance = new PushTopicManager();
        }
        instance.setTopic(topic);
        return instance;
    }

    private void loadUserId() {
        userId = UserPrefs.getUid();
        // Falls back to UserPrefs.getYoukeUid() when the uid is null or empty.
        if (TextUtils.isEmpty(userId)) {
            userId = UserPrefs.getYoukeUid();
        }
    }

    private void setTopic(String topic) {
        this.topic = topic;
    }

    public void reset() {
        quitCurrentTopic();
        PushManager.getInstance().initPush();
        loadUserId();
    }

    private void switchTopic(String newTopic) {
        if (PushManager.getPushClient() == null) {
            return;
        }
        quitCurrentTopic();
        topic = newTopic;
        joinCurrentTopic();
    }

    private void switchTopicWithParams(String newTopic, TreeMap<String, String> params) {
        if (PushManager.getPushClient() == null) {
            return;
        }
        quitCurrentTopic();
        topic = newTopic;
        joinCurrentTopicWithParams(params);
    }

    public void joinTopic(String newTopic) {
        // The same topic is rejoined without quitting first; a different one is quit and then
        // replaced.
        if (!TextUtils.equals(topic, newTopic)) {
            switchTopic(newTopic);
        } else {
            joinCurrentTopic();
        }
    }

    public void joinTopicWithParams(String newTopic, TreeMap<String, String> params) {
        if (!TextUtils.equals(topic, newTopic)) {
            switchTopicWithParams(newTopic, params);
        } else {
            joinCurrentTopicWithParams(params);
        }
    }

    public synchronized void joinCurrentTopic() {
        // The topic must parse as a long other than -1, since -1 is the parse default; for example
        // "abc" and "-1" both return here without joining.
        if (TextUtils.isEmpty(topic) || NumberFormatUtils.parseLongOrDefault(topic, -1L) == -1L
                || PushManager.getPushClient() == null) {
            return;
        }

        long ret = PushManager.getPushClient().joinTopic(topic);
        PushManager.recordEvent("join：" + topic + " - " + ret, topic, false);

        handler.removeMessages(0);
        if (ret <= 0) {
            handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    public synchronized void joinCurrentTopicWithParams(TreeMap<String, String> params) {
        if (TextUtils.isEmpty(topic) || NumberFormatUtils.parseLongOrDefault(topic, -1L) == -1L
                || PushManager.getPushClient() == null) {
            return;
        }

        long ret = PushManager.getPushClient().joinTopic(topic, params);
        PushManager.recordEvent("join：" + topic + " - " + ret, topic, false);

        handler.removeMessages(0);
        if (ret <= 0) {
            handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    public synchronized void quitCurrentTopic() {
        if (handler != null) {
            handler.removeMessages(0);
        }
        if (PushManager.getPushClient() == null || TextUtils.isEmpty(topic)) {
            return;
        }
        long ret = PushManager.getPushClient().quitTopic(topic);

        PushManager.recordEvent("quit：" + topic + " - " + ret, topic, true);
        // Clearing the topic makes later joinCurrentTopic calls return early until a new topic is
        // set.
        topic = "";
    }


}
