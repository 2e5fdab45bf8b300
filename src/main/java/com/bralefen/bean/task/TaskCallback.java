package com.bralefen.bean.task;

/**
 * Gets the request back with the reply of each task report.
 */
public interface TaskCallback {
    void onTaskResult(TaskReqBean taskReq, TaskRespBean response);

    void onTaskResult(String tag, int httpCode, TaskReqBean taskReq, TaskRespBean response);
}
