/*
 * Handles the answer to an unsilence request, mirroring SilenceCallback. Success clears the
 * dialog's silenced flag and restores the silence label, so the next click goes through the
 * confirmation dialog again. Failure shows a toast chosen by errno.
 */
package com.bralefen.dialog.user;

import android.text.TextUtils;

import com.bralefen.game.base.BaseApplication;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.LogUtils;
import com.bralefen.utils.ToastUtils;
import com.lidroid.xutils.BaseBean;

class UnsilenceCallback implements ResponseCallback {
    final MiniProfileDialog outer;

    UnsilenceCallback(MiniProfileDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onError(HttpException e, int errno, String msg, Object rawData) {
        // A null rawData passes through the cast as null. Any other non-BaseBean value would throw
        // ClassCastException.
        onFailure(e, errno, msg, (BaseBean) rawData);
    }

    @Override
    public void onSuccess(Object result) {
        onSuccess((BaseBean) result);
    }

    @Override
    public void onRefresh(Object data) {
        onRefresh((BaseBean) data);
    }

    public void onSuccess(BaseBean result) {
        if (outer.isActivityGone()) {
            return;
        }
        // Clearing the flag sends the next silence click in the dialog to the confirmation path
        // instead of straight to unsilence.
        outer.silenced = false;
        outer.updateSilenceText(false);
        ToastUtils.showToast(BaseApplication.a(), "\u64cd\u4f5c\u6210\u529f");
    }

    public void onFailure(HttpException e, int errno, String msg, BaseBean result) {
        if (outer.isActivityGone()) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            LogUtils.logVerbose("jdl", msg);
        }
        // errno 1613 shows the server's msg when it is non-empty; every other code, 0 included,
        // uses the fixed failure text.
        if (errno == 1613) {
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showToast(BaseApplication.a(),
                        "\u53d6\u6d88\u7981\u8a00\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            } else {
                ToastUtils.showToast(BaseApplication.a(), msg);
            }
        } else {
            ToastUtils.showToast(BaseApplication.a(),
                    "\u53d6\u6d88\u7981\u8a00\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    public void onRefresh(BaseBean data) {
    }
}
