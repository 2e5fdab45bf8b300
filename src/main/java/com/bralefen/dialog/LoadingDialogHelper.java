/*
 * Shows a loading dialog from a fixed layout over one Activity, optionally with a message. Each
 * show call closes the previous dialog and builds a new one, and the new dialog can be cancelled
 * by back or by touching outside.
 */
package com.bralefen.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.bralefen.game.R;

/**
 * 使用加载中对话框的帮助类
 */
public class LoadingDialogHelper {

    /**
     * Holds the last dialog created; dismiss leaves this reference set rather than clearing it.
     */
    private Dialog loadingDialog = null;
    private Activity activity = null;

    public LoadingDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // The previous dialog is closed first, so repeated show calls never stack two loading
        // dialogs on screen.
        dismiss();
        loadingDialog = new Dialog(activity, R.style.CustomDialog);
        loadingDialog.setContentView(R.layout.black_bg_loading_view_bingbing);
        loadingDialog.show();
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
    }

    public void dismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showWithMessage(String msg) {
        dismiss();
        loadingDialog = new Dialog(activity, R.style.CustomDialog);
        loadingDialog.setContentView(R.layout.black_bg_loading_view_bingbing);
        // The layout must contain black_loading_text; the message replaces that view's text before
        // the dialog is shown.
        TextView textView = (TextView) loadingDialog.findViewById(R.id.black_loading_text);
        textView.setText(msg);
        loadingDialog.show();
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
    }
}
