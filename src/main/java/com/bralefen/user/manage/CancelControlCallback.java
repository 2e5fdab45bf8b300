/*
 * Handles the server reply when one user's control role is revoked. The generic callback methods
 * cast the result to BaseBean and pass it to typed handlers. On success, that user's row is
 * removed from the list view's adapter.
 */
package com.bralefen.user.manage;

import android.text.TextUtils;

import com.bralefen.game.base.BaseApplication;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.bralefen.utils.ToastUtils;
import com.lidroid.xutils.BaseBean;

/**
 * 取消场控
 */
class CancelControlCallback implements ResponseCallback {
   
   final FieldControlView view;
   final String uid;
   
   CancelControlCallback(FieldControlView v,String u){
      view = v;
      uid = u;
   }
   @Override
   public void onSuccess(Object obj) {
      onCancelSuccess((BaseBean)obj);
   }

   @Override
   public void onFailure(HttpException error, int errno, String message,Object obj) {
      onCancelFailed(error, errno, message,(BaseBean)obj);
   }
   
   @Override
   public void onEmpty(Object obj) {
      onEmpty((BaseBean)obj);
   }

   /**
    * Removes only the first row whose uid matches, then stops. If no row matches, only the toast
    * appears. Removing the last row switches the view to its empty state.
    */
   public void onCancelSuccess(BaseBean bean) {
      ToastUtils.showToast(BaseApplication.getInstance(), "取消场控成功");
      for (int i=0; i < view.adapter.getCount(); i++) {
         if(!TextUtils.equals(view.adapter.items.get(i).uid, uid)){
            continue;
         }
         view.adapter.items.remove(i);
         view.adapter.notifyDataSetChanged();
         if (view.adapter.items.size() == 0) {
           view.showEmptyState();
         }
         break;
      }
   }
   
   public void onCancelFailed(HttpException error, int errno, String message,BaseBean obj) {
      // For these three server error codes the server's own message is shown. Any other failure
      // gets a generic retry toast.
      if (errno == 1625 || errno == 1105 || errno ==1102) {
         ToastUtils.showToast(BaseApplication.getInstance(), message);
      } else {
         ToastUtils.showToast(BaseApplication.getInstance(), "取消场控失败，请稍后重试");
      }
  
   }
   
   public void onEmpty(BaseBean bean) {
   }
}
