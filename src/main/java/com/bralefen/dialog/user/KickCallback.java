/*
 * Handles the answer to a kick request for one user, with typed overloads receiving the cast
 * arguments. Success records the kicked id in the StringSet singleton, closes the profile dialog
 * and passes the id to its listener. Failure picks a toast by errno.
 */
package com.bralefen.dialog.user;

import android.text.TextUtils;

import com.bralefen.event.StringSet;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.LogUtils;
import com.bralefen.utils.ToastUtils;
import com.lidroid.xutils.BaseBean;

class KickCallback implements ResponseCallback {
    final MiniProfileDialog outer;
    /**
     * Id captured when the request was sent. It is what gets recorded and reported, whatever user
     * the dialog shows by then.
     */
    final String userId;

    KickCallback(MiniProfileDialog outer, String userId) {
        this.outer = outer;
        this.userId = userId;
    }

    @Override
    public void onError(HttpException e, int errno, String msg, Object rawData) {
        onFailure(e, errno, msg, (BaseBean) rawData);
    }

    @Override
    public void onRefresh(Object data) {
        onRefresh((BaseBean) data);
    }

    @Override
    public void onSuccess(Object result) {
        onSuccess((BaseBean) result);
    }

    public void onSuccess(BaseBean result) {
        // Only the activity check guards this path. There is no uid comparison, so the kick is
        // reported even if the dialog now shows someone else.
        if (outer.isActivityGone()) {
            return;
        }
        // Adding the id before dismissing means the set already contains it when the listener
        // runs.
        StringSet.getInstance().add(userId);
        ToastUtils.showToast(BaseApplication.a(), "\u64cd\u4f5c\u6210\u529f");
        outer.dismiss();
        if (outer.listener != null) {
            outer.listener.accept(userId);
        }
    }

    public void onFailure(HttpException e, int errno, String msg, BaseBean result) {
        if (outer.isActivityGone()) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            LogUtils.logVerbose("jdl", msg);
        }
        LogUtils.logVerbose("mrk-user", "onFail, errno:" + errno + ", msg:" + msg);
        // errno 1621 gets one fixed message. 1613 shows the server's msg when it is non-empty,
        // else the generic text. Every other code, 0 included, falls back to the generic failure
        // text.
        if (errno == 1621) {
            ToastUtils.showToast(BaseApplication.a(),
                    "\u8be5\u7528\u6237\u5df2\u88ab\u8e22\u51fa\u76f4\u64ad\u95f4");
        } else if (errno == 1613) {
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showToast(BaseApplication.a(),
                        "\u8e22\u4eba\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            } else {
                ToastUtils.showToast(BaseApplication.a(), msg);
            }
        } else {
            ToastUtils.showToast(BaseApplication.a(),
                    "\u8e22\u4eba\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    public void onRefresh(BaseBean data) {
    }
}
