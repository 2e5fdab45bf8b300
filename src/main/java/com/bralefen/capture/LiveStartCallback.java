/*
 * Handles the reply to a start-live request. It parses data, stores the live id on the activity,
 * hands the id to the live view and the room controller, and starts the task heartbeat with the
 * returned ticket. An error only shows a toast with the server's message.
 */
package com.bralefen.capture;

import com.bralefen.bean.AuchorBean;
import com.bralefen.bean.task.TaskReqBean;
import com.bralefen.event.TaskConstants;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.ToastUtils;
import com.lidroid.xutils.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply of /live/start, data {liveid, ticket}: the live gets its id, the room screen joins the
 * room's topic with it, and the task heartbeat starts with the ticket.
 */
class LiveStartCallback implements ResponseCallback<BaseBean> {
    final CaptureActivity activity;

    LiveStartCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean result) {
        JSONObject data;
        try {
            data = new JSONObject(result.data);
        } catch (JSONException | NullPointerException e) {
            // Null or malformed data stops here, leaving liveInfo.liveId unset and nothing
            // started.
            return;
        }
        // optString gives an empty string, not null, when "liveid" is missing, and that empty id
        // is still passed on.
        String liveId = data.optString("liveid");
        activity.liveInfo.liveId = liveId;
        if (activity.liveView != null) {
            activity.liveView.setLiveId(liveId);
        }
        // Each helper is null-checked on its own, so a missing one skips only its own step.
        if (activity.liveController != null) {
            activity.liveController.joinRoom(liveId, AuchorBean.createFromUser());
        }
        if (activity.recorderHelper != null) {
            TaskReqBean task = new TaskReqBean();
            task.uid = UserPrefs.getUid();
            task.taskid = TaskConstants.TASK_ID_SECONDARY;
            // This is also an empty string when the reply has no "ticket" key.
            task.ticket = data.optString("ticket");
            task.catestr = "live";
            activity.recorderHelper.startTask(liveId, task);
        }
    }

    @Override
    public void onError(HttpException error, int errno, String errmsg, BaseBean result) {
        ToastUtils.showToast(activity, "开播失败：" + errmsg);
    }
}
