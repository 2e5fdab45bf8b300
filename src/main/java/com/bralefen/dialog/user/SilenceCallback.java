/*
 * Handles the answer to a silence request. On success it sets the dialog's silenced flag and
 * button text, so the next silence click in the dialog takes the unsilence path. On failure it
 * shows a toast chosen by errno.
 */
package com.bralefen.dialog.user;

import android.text.TextUtils;

import com.bralefen.game.base.BaseApplication;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.LogUtils;
import com.bralefen.utils.ToastUtils;
import com.lidroid.xutils.BaseBean;

class SilenceCallback implements ResponseCallback {
    final MiniProfileDialog outer;

    SilenceCallback(MiniProfileDialog outer) {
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
        // Writing the flag as well as the text keeps onSilenceClick's choice in step with what the
        // button shows.
        outer.silenced = true;
        outer.updateSilenceText(true);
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
                        "\u7981\u8a00\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            } else {
                ToastUtils.showToast(BaseApplication.a(), msg);
            }
        } else {
            ToastUtils.showToast(BaseApplication.a(),
                    "\u7981\u8a00\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    public void onRefresh(BaseBean data) {
    }
}
