/*
 * Builds the form parameters for one task request and hands a non-caching HttpRequest to
 * HttpRequestHelper for asynchronous sending; the response goes to the callback passed in.
 */
package com.bralefen.event;

import android.text.TextUtils;

import com.bralefen.bean.task.TaskReqBean;
import com.bralefen.bean.task.TaskRespBean;
import com.bralefen.logs.Analytics;
import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.TaskUrls;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.LogUtils;

import java.util.HashMap;

class TaskRequestRunnable implements Runnable {
    final TaskExecutor owner;
    TaskReqBean taskReq;
    ResponseCallback<TaskRespBean> callback;

    TaskRequestRunnable(TaskExecutor owner, TaskReqBean taskReq,
            ResponseCallback callback) {

        this.owner = owner;
        this.taskReq = taskReq;
        this.callback = callback;
    }

    @Override
    public void run() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", taskReq.uid);
        params.put("taskid", String.valueOf(taskReq.taskid));
        params.put("ticket", taskReq.ticket);
        params.put("catestr", taskReq.catestr);
        // ext and roomids are sent only when non-empty, while uid, taskid, ticket and catestr are
        // always put, even if null.
        if (!TextUtils.isEmpty(taskReq.ext)) {
            params.put("ext", taskReq.ext);
        }

        if (!TextUtils.isEmpty(taskReq.roomids)) {
            params.put("roomids", taskReq.roomids);
        }

        // Task id 32 (TASK_ID_PRIMARY) goes to TASK_WATCH; every other id uses TASK_PERFORM.
        String url = TaskUrls.TASK_PERFORM;
        if (taskReq.taskid == TaskConstants.TASK_ID_PRIMARY) {
            url = TaskUrls.TASK_WATCH;
        }
        LogUtils.logDebug("http", "TaskRunnable---mTaskReqBean=" + taskReq);
        Analytics.getInstance().log(
                "taskmanager---TaskRunnable--url =" + url + "\n mTaskReqBean="
                        + taskReq);

        HttpRequest<TaskRespBean> httpRequest = new HttpRequest<TaskRespBean>(
                1, url, this.callback);

        httpRequest.setParams(params);
        httpRequest.setCacheEnabled(false);
        HttpRequestHelper.asyncRequest(httpRequest);
    }
}
