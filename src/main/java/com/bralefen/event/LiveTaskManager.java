/*
 * Runs a repeating timer that, on each tick while started, records the current room id in a
 * persisted, most-recent-first list of up to five ids. It then sends a task request carrying those
 * ids as a comma-separated roomids value. The request bean goes to TaskExecutor with callback, and
 * the bean returned in a result replaces taskReq, so the next tick submits it. startTask must come
 * before any tick, and stopTask discards the timer so that a later startTask builds a new one.
 */
package com.bralefen.event;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralefen.bean.task.TaskCallback;
import com.bralefen.bean.task.TaskReqBean;
import com.bralefen.bean.task.TaskRespBean;
import com.bralefen.logs.Analytics;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Periodically reports the current room together with the last five live ids to the task service.
 */
public class LiveTaskManager {

    private static final String TAG = "LiveTaskManager";

    /**
     * 10 × 60 × 1000 = 600,000 ms, used both as the first delay and as the fixed-rate period.
     */
    private static final long PERIOD_MS = 10 * 60 * 1000; // Default interval
                                                          // ms
    // the key for room list which store the last five live ids.
    private static final String LAST_FIVE_LIVE_IDS_KEY =
            "task_live_last_five_liveid_json_key_" + UserPrefs.getUid();

    /**
     * Shared by all instances. loadLastFiveLiveIds clears and refills it from preferences on each
     * call, so its contents reflect only the most recent load.
     */
    private static final CopyOnWriteArrayList<String> lastFiveLiveIds =
            new CopyOnWriteArrayList<>();

    private String roomId;
    private TaskReqBean taskReq;

    /**
     * Both result overloads funnel into onTaskResult, which keeps the returned request bean for
     * the next tick.
     */
    private TaskCallback callback = new TaskCallback() {
        
        @Override
        public void onTaskResult(TaskReqBean taskReq, TaskRespBean response) {

            LiveTaskManager.this.onTaskResult(taskReq, response);
        }

        @Override
        public void onTaskResult(String tag, int httpCode, TaskReqBean taskReq, TaskRespBean response) {

            LiveTaskManager.this.onTaskResult(taskReq, response);
        }
        
    };
    
    private Timer timer = null;
    private TimerTask timerTask = null;
   
    /**
     * Returns the shared static list itself; a missing or empty preference leaves it empty.
     */
    private CopyOnWriteArrayList<String> loadLastFiveLiveIds() {

        lastFiveLiveIds.clear();
        String listJson = AppPrefs.getString(LAST_FIVE_LIVE_IDS_KEY);
        if (!TextUtils.isEmpty(listJson)) {
            Gson gson = new Gson();
            final java.lang.reflect.Type type = new LiveIdListTypeToken().getType();
            CopyOnWriteArrayList<String> list = gson.fromJson(listJson, type);
            if (null != list && list.size() > 0) {
                lastFiveLiveIds.addAll(list);
            }
        }

        return lastFiveLiveIds;
    }

    private void saveLiveId(String liveId) {

        if (!TextUtils.isEmpty(liveId)) {

            // Prepends the new id and keeps at most five, so stored [b,c,d,e,f] plus a gives
            // [a,b,c,d,e]. Repeated ids are kept, so three ticks in room a add a three times.
            CopyOnWriteArrayList<String> list = loadLastFiveLiveIds();
            if (null != list) {
                list.add(0, liveId);
            }

            CopyOnWriteArrayList<String> saveList = new CopyOnWriteArrayList<>();
            if (null != list) {
                for (int i = 0; i < list.size() && i < 5; i++) {
                    saveList.add(list.get(i));
                }
            }

            Gson gson = new Gson();
            String json = gson.toJson(saveList);
            LogUtils.logDebug("http", "saveLastFiveLiveidListJson----json=" + json);
            Analytics.getInstance().log(
                    "LiveTaskManager------saveLastFiveLiveidListJson--json=" + json);
            AppPrefs.putString(LAST_FIVE_LIVE_IDS_KEY, json);
        }
    }

    private void onTaskResult(TaskReqBean taskReq, TaskRespBean response) {
        this.taskReq = taskReq;
    }

    class TimmerTaskRunner extends TimerTask {
        @Override
        public void run() {
            handleTask();
        }
    }

    /**
     * Only the first call on a running timer schedules it; later calls just replace roomId and
     * taskReq, which the next tick reads.
     */
    public void startTask(String roomId, TaskReqBean taskReqBean) {

        LogUtils.logDebug("http", "taskReqBean-----" + taskReqBean);
        Analytics.getInstance().log(
                "LiveTaskManager------startTask--roomid=" + roomId + "--taskReqBean="
                        + taskReqBean);

        this.roomId = roomId;
        this.taskReq = taskReqBean;
        scheduleTimer();
    }

    public void stopTask() {
        cancelTimer();
    }
    
    /**
     * Runs on the Timer thread. The id is saved before reloading so that the list sent includes
     * it, for example [a,b,c] becomes "a,b,c". Any exception, such as from a null taskReq, is
     * logged, so the tick ends without stopping the Timer thread.
     */
    final void handleTask() {

        try {
            
            LogUtils.logDebug("http", "LiveTaskManager---handleTask");
            saveLiveId(roomId);
            CopyOnWriteArrayList<String> list = loadLastFiveLiveIds();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i));
                if (i < list.size() - 1) {
                    sb.append(",");
                }
            }
            taskReq.roomids = sb.toString();
            TaskExecutor.getInstance().execute(taskReq, callback);
        } catch (Exception e) {
            Analytics.getInstance().log(
                    "LiveTaskManager------handleTask---" + e.getMessage());
        }
    }

    private void scheduleTimer() {

        if (null == timer) {
            timer = new Timer();
        }
        if (null == timerTask) {
            timerTask = new TimmerTaskRunner();
            // The first run waits a full period, so nothing is sent during the first ten minutes
            // after startTask.
            timer.scheduleAtFixedRate(timerTask, PERIOD_MS, PERIOD_MS);
        }
    }

    private void cancelTimer() {

        // A cancelled Timer cannot schedule again, so both fields are cleared for scheduleTimer to
        // recreate them.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Subclassing TypeToken keeps the generic list type available to Gson at runtime.
     */
    class LiveIdListTypeToken extends TypeToken<CopyOnWriteArrayList<String>> {
    }
}
