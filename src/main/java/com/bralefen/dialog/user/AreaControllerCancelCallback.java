/*
 * Handles the server's answer to a request that removes the area-controller role from the user
 * shown in a MiniProfileDialog. The Object interface methods cast their arguments to BaseBean and
 * forward to typed overloads. On success the dialog returns to its not-controller state and an
 * AreaControllerStateBean of type 2 is posted. On failure a toast is shown.
 */
package com.bralefen.dialog.user;

import android.text.TextUtils;
import android.view.View;

import com.bralefen.event.EventBusManager;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.game.live.areacontroller.AreaControllerStateBean;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.ToastUtils;
import com.lidroid.xutils.BaseBean;

class AreaControllerCancelCallback implements ResponseCallback {
    final MiniProfileDialog outer;
    /**
     * Target id captured when the request was sent. It is compared with the dialog's current uid
     * so answers for a user no longer shown are dropped.
     */
    final String userId;

    AreaControllerCancelCallback(MiniProfileDialog outer, String userId) {
        this.outer = outer;
        this.userId = userId;
    }

    @Override
    public void onError(HttpException e, int errno, String msg, Object rawData) {
        // A null rawData passes through the cast as null. Any other non-BaseBean value would throw
        // ClassCastException here.
        onFailure(e, errno, msg, (BaseBean) rawData);
    }

    @Override
    public void onSuccess(Object result) {
        onSuccess((BaseBean)result);
    }

    @Override
    public void onRefresh(Object data) {
        onRefresh((BaseBean) data);
    }

    public void onSuccess(BaseBean result) {
        // Returns when the activity is finishing or the dialog has since been reopened for another
        // user, so a late answer cannot change that user's views.
        if (outer.isActivityGone() || !TextUtils.equals(outer.uid, userId)) {
            return;
        }
        outer.setAreaControllerEnabled(true);
        outer.areaControllerLabelView.setVisibility(View.GONE);
        outer.areaControllerView.setText("\u8bbe\u4e3a\u573a\u63a7");
        ToastUtils.showToast(BaseApplication.a(),
                "\u64cd\u4f5c\u6210\u529f");
        if (outer.miniProfile != null) {
            // Clearing the flag makes the next toggleAreaController call send the add request
            // instead of the delete one.
            outer.miniProfile.setMiniUserAreaController(false);
        }
        AreaControllerStateBean bean = new AreaControllerStateBean();
        bean.type = 2;
        // Posted on the default bus, not on the chat bus the dialog itself listens on.
        EventBusManager.getInstance().getDefaultBus().post(bean);
    }

    public void onFailure(HttpException e, int errno, String msg, BaseBean result) {
        if (outer.isActivityGone() || !TextUtils.equals(outer.uid, userId)) {
            return;
        }
        ToastUtils
                .showToast(BaseApplication.a(),
                        "\u53d6\u6d88\u573a\u63a7\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    public void onRefresh(BaseBean data) {
    }
}
