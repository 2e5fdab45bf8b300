/*
 * When the dialog appears, it uses the holder's context to ask the input method manager to show
 * the keyboard for the holder's code field, flagged as an implicit rather than user-requested
 * show.
 */
package com.bralefen.user;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class SoftInputShowListener implements DialogInterface.OnShowListener {
    final ValidateCodeDialog holder;
    
    SoftInputShowListener(final ValidateCodeDialog holder) {
        this.holder = holder;
    }
    
    @Override
    public void onShow(final DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager) holder.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(holder.codeEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
