/*
 * Receives the HTTP result for one task request and passes it, together with that request, to the
 * executor's shared callback.
 */
package com.bralefen.event;

import com.bralefen.bean.task.TaskReqBean;
import com.bralefen.bean.task.TaskRespBean;
import com.bralefen.logs.Analytics;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;

class TaskResultCallback implements ResponseCallback<TaskRespBean> {
    final TaskExecutor owner;
    final TaskReqBean taskReq;

    TaskResultCallback(TaskExecutor owner, TaskReqBean taskReq) {
        this.owner = owner;
        this.taskReq = taskReq;
    }

    @Override
    public void onStart(TaskRespBean taskRespBean) {
    }

    @Override
    public void onFailure(HttpException e, int httpCode, String msg,
            TaskRespBean taskRespBean) {

        Analytics.getInstance().log(
                "taskmanager---TaskRunnable--onFailure --response ="
                        + taskRespBean);
        // Failures are forwarded too, with a response bean that may be null.
        owner.callback.onTaskResult(taskReq, taskRespBean);
    }

    @Override
    public void onResponse(TaskRespBean taskRespBean) {
        Analytics.getInstance().log(
                "taskmanager---TaskRunnable--onResponse --response ="
                        + taskRespBean);
        // A null response is dropped. Otherwise the returned ticket is copied into the request, so
        // the next submission of the same bean carries it.
        if (null != taskRespBean) {
            taskReq.ticket = taskRespBean.ticket;
            owner.callback.onTaskResult(taskReq, taskRespBean);
        }
    }
}
