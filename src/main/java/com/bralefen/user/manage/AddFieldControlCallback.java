/*
 * Handles the reply to a request that makes a searched user a field controller. On success it
 * marks the bean and asks the activity to redraw; on failure it toasts the server's message, or a
 * default text when the message is empty.
 */
package com.bralefen.user.manage;

import android.text.TextUtils;

import com.bralefen.bean.AuchorBean;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.ToastUtils;

/**
 * 设为场控
 */
class AddFieldControlCallback implements ResponseCallback {

   final SearchFieldControlActivity activity;
   final AuchorBean bean;

   AddFieldControlCallback(SearchFieldControlActivity a, AuchorBean b) {
      activity = a;
      bean = b;
   }

   @Override
   public void onSuccess(Object obj) {
      // The search adapter treats "0" as a controller, so after updateList this row switches to
      // the cancel action.
      bean.fieldControlType = "0";
      activity.updateList();
      ToastUtils.showToast(BaseApplication.getInstance(), "设置场控成功");
   }

   @Override
   public void onFailure(HttpException error, int errno, String message, Object obj) {
      ToastUtils.showToast(BaseApplication.getInstance(),
            TextUtils.isEmpty(message) ? "设置场控失败，请稍后重试" : message);
   }

   @Override
   public void onEmpty(Object obj) {
   }
}
