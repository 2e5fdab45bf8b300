/*
 * A singleton that runs task requests on a background thread pool. execute validates the request,
 * stores the caller's TaskCallback in the shared callback field and submits a TaskRequestRunnable.
 * That runnable's response goes to a TaskResultCallback, which reports back through the same
 * field.
 */
package com.bralefen.event;

import android.os.Process;
import android.text.TextUtils;

import com.facebook.imagepipeline.core.PriorityThreadFactory;
import com.bralefen.bean.task.TaskCallback;
import com.bralefen.bean.task.TaskReqBean;
import com.bralefen.bean.task.TaskRespBean;
import com.bralefen.logs.Analytics;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.LogUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TaskExecutor {

    public static final String TAG = TaskExecutor.class.getSimpleName();

    private static volatile TaskExecutor instance = null;

    private final ThreadFactory threadFactory = new PriorityThreadFactory(
            Process.THREAD_PRIORITY_BACKGROUND);

    /**
     * The pool size is twice the processor count, for example eight threads on four cores, each at
     * background priority.
     */
    private final Executor executor = Executors.newFixedThreadPool(
            Runtime.getRuntime().availableProcessors() * 2, threadFactory);

    /**
     * A single field serves all requests: the result of every pending request goes to the callback
     * passed by the latest execute call.
     */
    public TaskCallback callback;

    public static TaskExecutor getInstance() {
        if (null == instance) {
            synchronized (TaskExecutor.class) {
                if (null == instance) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }
    
    private TaskExecutor() {}

    private void submitTask(final TaskReqBean taskReq,
            ResponseCallback<TaskRespBean> callback) {
        Runnable r = new TaskRequestRunnable(this, taskReq, callback);
        executor.execute(r);
    }

    public void execute(TaskReqBean taskReq, TaskCallback callback) {

        // Requests without a ticket or catestr are only logged, and the callback is not called for
        // them.
        if (null != taskReq && !TextUtils.isEmpty(taskReq.ticket)
                && !TextUtils.isEmpty(taskReq.catestr)) {
            LogUtils.logDebug("http", "TaskRunnable---execTaskWithCallBack=");
            this.callback = callback;
            submitTask(taskReq, new TaskResultCallback(this, taskReq));
        } else {
            Analytics.getInstance().log("taskmanager---taskCallBack--taskReqBean =" + taskReq);
            LogUtils.logDebug("http", "taskmanager---taskCallBack--taskReqBean ="
                    + taskReq);
        }
    }
}
