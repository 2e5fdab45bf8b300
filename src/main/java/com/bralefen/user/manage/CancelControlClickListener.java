/*
 * Click handler for a row's revoke button. It opens the adapter's confirmation dialog for the uid
 * of the bean captured when the row was bound.
 */
package com.bralefen.user.manage;

import android.view.View;

import com.bralefen.bean.AuchorBean;

class CancelControlClickListener implements View.OnClickListener {
   
   final FieldControlAdapter adapter;
   final AuchorBean bean;
   
   CancelControlClickListener(FieldControlAdapter a,AuchorBean b){
      adapter = a;
      bean = b;
   }
   
   @Override
   public void onClick(View view) {
     adapter.showCancelDialog(bean.getUid());
   }
}
