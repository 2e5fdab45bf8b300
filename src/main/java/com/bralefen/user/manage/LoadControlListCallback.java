/*
 * Turns the server's control-role list into rows for FieldControlView, one adapter item per
 * entry's user bean. An empty list shows the empty state. A failure shows the error view only when
 * nothing is listed yet.
 */
package com.bralefen.user.manage;

import com.bralefen.bean.AuchorBean;
import com.bralefen.game.live.areacontroller.AreaControllerListBean;
import com.bralefen.game.live.areacontroller.AreaControllerUserBean;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取列表
 */
class LoadControlListCallback implements ResponseCallback {
   
   final FieldControlView view;
   
   LoadControlListCallback(FieldControlView v){
      view =v;
   }
   
   @Override
   public void onSuccess(Object obj) {
      onListLoaded((AreaControllerListBean) obj);
   }

   @Override
   public void onFailure(HttpException error, int errno, String message, Object obj) {
      onListFailed(error, errno, message,(AreaControllerListBean) obj);
   }

   @Override
   public void onEmpty(Object obj) {
      onListEmpty((AreaControllerListBean) obj);
   }
   
   public void onListLoaded(AreaControllerListBean bean) {
      // Replies that arrive after the activity's onDestroy are dropped before any view is touched.
      if (view.destroyed) {
         return;
      }
      if (bean == null) {
         // A null body is treated as a failure with errno -1 and an empty message.
         onListFailed(null, -1, "", null);
         return;
      }
      if (bean != null && bean.list != null
            && bean.list.size() > 0) {
    	 List<AreaControllerUserBean> admins = bean.list;
         List<AuchorBean> users = new ArrayList<AuchorBean>(admins.size());
         for (AreaControllerUserBean admin:admins) {
         	users.add(admin.user);
         }
         // Keeps the server's order, one row per entry, using each entry's user field.
         view.adapter.setData(users);
         view.showContent();
         return;
      }else{
        // Adapter rows are left as they were; only the overlay changes.
        view.showEmptyState();
      }
   }
   
   public void onListFailed(HttpException error, int errno, String message,AreaControllerListBean bean) {
      if (!view.destroyed) {
         // Existing rows stay on screen after a failed refresh.
         boolean visibility = view.adapter.items.size() == 0;
         if (visibility) {
           view.showError();
         }
      }
  
   }
   
   public void onListEmpty(AreaControllerListBean bean) {
   }
}
