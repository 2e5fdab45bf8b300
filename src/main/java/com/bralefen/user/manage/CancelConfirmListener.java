/*
 * Answers the cancel-control confirmation dialog for one user id. Cancelling closes the adapter's
 * shared dialog. Confirming asks the list view to revoke that user's control role.
 */
package com.bralefen.user.manage;

import com.bralefen.user.dialog.AccountTipListener;

/**
 * 取消场控
 */
class CancelConfirmListener implements AccountTipListener{
   
   final FieldControlAdapter adapter;
   final String uid;
   
   CancelConfirmListener(FieldControlAdapter a,String u){
      adapter = a;
      uid = u;
   }
   
   @Override
   public void onCancel() {
      adapter.dialog.dismiss();
   }
   
   @Override
   public void onConfirm() {
     adapter.view.cancelControl(uid);
   }
}
