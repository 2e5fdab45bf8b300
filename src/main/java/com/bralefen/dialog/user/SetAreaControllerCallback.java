/*
 * Handles the server reply to making the profiled user an area controller and updates
 * MiniProfileDialog to match. onRefresh carries the success path, onSuccess discards its response,
 * and onError reaches the error handler. On success the dialog shows the controller label and
 * switches its button text to the cancel action. The cached profile is flagged, and an
 * AreaControllerStateBean with type 1 is posted on the default event bus for other listeners.
 */
package com.bralefen.dialog.user;

import android.text.TextUtils;
import android.view.View;

import com.bralefen.event.EventBusManager;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.game.live.areacontroller.AreaControllerBean;
import com.bralefen.game.live.areacontroller.AreaControllerStateBean;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.LogUtils;
import com.bralefen.utils.ToastUtils;
import com.lidroid.xutils.BaseBean;

class SetAreaControllerCallback implements ResponseCallback<BaseBean> {

    final MiniProfileDialog dialog;
    final String userId;

    SetAreaControllerCallback(MiniProfileDialog dialog, String userId) {
        this.dialog = dialog;
        this.userId = userId;
    }

    private void ignoreResult(BaseBean response) {
    }

    private void handleSetSuccess(BaseBean response) {
        // late responses are dropped once the dialog is gone or shows another user
        if (dialog.isActivityGone() || !TextUtils.equals(dialog.uid, userId)) {
            return;
        }
        // A null response counts as failure: it falls through to handleSetError with code -1,
        // which hits the default branch and shows the generic failure toast.
        if (response != null) {
            LogUtils.logFormat("ywl", response);
            ToastUtils.showToast(BaseApplication.getContext(), "操作成功");
            dialog.areaControllerLabelView.setVisibility(View.VISIBLE);
            AreaControllerBean bean = new AreaControllerBean();
            bean.type = 0;
            dialog.setAreaControllerEnabled(true);
            dialog.areaControllerView.setText("取消场控");
            // miniProfile is still null if the profile request has not returned yet; in that case
            // the controller flag is not recorded on it.
            if(dialog.miniProfile != null) {
                dialog.miniProfile.setMiniUserAreaController(true);
            }
            // broadcast the new area controller state
            AreaControllerStateBean stateBean = new AreaControllerStateBean();
            stateBean.type = 1;
            EventBusManager.getInstance().getDefaultBus().post(stateBean);
        } else {
            handleSetError(null, -1, "", response);
        }
    }

    private void handleSetError(HttpException e, int error, String msg, BaseBean response) {
        if (dialog.isActivityGone() || !TextUtils.equals(dialog.uid, userId)) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            LogUtils.logVerbose("ywl", msg);
        }
        // Only ROOM_LIMIT_CODE has its own case. Error 1630 shows the server's msg when one is
        // present and otherwise a fixed limit text; every other code, including the -1 passed for
        // a null response, shows the generic retry toast.
        switch (error) {
            case ErrorCodes.ROOM_LIMIT_CODE:
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(BaseApplication.getContext(), "场控数量超过限制");
                } else {
                    ToastUtils.showToast(BaseApplication.getContext(), msg);
                }
                break;
            default:
                ToastUtils.showToast(BaseApplication.getContext(), "设置失败，请稍后重试");
                break;
        }
    }

    @Override
    public void onError(HttpException e, int error, String msg, BaseBean response) {
        handleSetError(e, error, msg, response);
    }

    @Override
    public void onSuccess(BaseBean response) {
        ignoreResult(response);
    }

    @Override
    public void onRefresh(BaseBean response) {
        handleSetSuccess(response);
    }
}
