/*
 * Handles the reply to a request that removes a searched user's field-control role. On success it
 * clears the bean's type and redraws the list; on failure it toasts the server's message, or a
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
 * 取消场控（搜索页）
 */
class CancelFieldControlCallback implements ResponseCallback {

   final SearchFieldControlActivity activity;
   final AuchorBean bean;

   CancelFieldControlCallback(SearchFieldControlActivity a, AuchorBean b) {
      activity = a;
      bean = b;
   }

   @Override
   public void onSuccess(Object obj) {
      // With null, the adapter's "0".equals check turns false, so after updateList the row offers
      // "设为场控" again.
      bean.fieldControlType = null;
      activity.updateList();
      ToastUtils.showToast(BaseApplication.getInstance(), "取消场控成功");
   }

   @Override
   public void onFailure(HttpException error, int errno, String message, Object obj) {
      ToastUtils.showToast(BaseApplication.getInstance(),
            TextUtils.isEmpty(message) ? "取消场控失败，请稍后重试" : message);
   }

   @Override
   public void onEmpty(Object obj) {
   }
}
