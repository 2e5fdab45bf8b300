/*
 * Shows a two-button account prompt. show() stores the listener, builds a fresh CommonDialog,
 * fills the title, content and button labels from an AccountTipState, and then displays it. Button
 * taps go through AccountTipClickListener, which dismisses the dialog and calls onCancel or
 * onConfirm on the stored listener.
 */
package com.bralefen.user.dialog;

import android.content.Context;
import android.view.View;

import com.bralefen.dialog.CommonDialog;

public class AccountTipDialog {
    private Context context;
    public CommonDialog dialog;
    /**
     * Created once per AccountTipDialog, so every CommonDialog built by later show() calls shares
     * this handler.
     */
    private View.OnClickListener clickListener = new AccountTipClickListener(this);
    public AccountTipListener listener;

    public AccountTipDialog(Context context) {
        this.context = context;
    }

    public void show(AccountTipState state, String title, String content, AccountTipListener listener) {
        this.listener = listener;
        // Each call makes a new CommonDialog and replaces the reference, so dismiss() only reaches
        // the latest one.
        this.dialog = new CommonDialog(this.context);
        applyButtons(state, title, content);
        // A tap outside closes the dialog without going through clickListener.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }

    /**
     * Every AccountTipState value has a branch below. A null state matches none of them, so only
     * the handlers, title and content are applied and the buttons keep what CommonDialog gave
     * them.
     */
    private void applyButtons(AccountTipState state, String title, String content) {
        this.dialog.cancelView.setOnClickListener(this.clickListener);
        this.dialog.sureView.setOnClickListener(this.clickListener);
        this.dialog.setTitleText(title);
        this.dialog.setContentText(content);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. UnBindSuc and BindFail hide the confirm
        // button and show only a "got it" cancel button, so only onCancel can follow.
        if (state == AccountTipState.GoBind) {
            this.dialog.cancelView.setText("直接退出");
            this.dialog.cancelView.setVisibility(0);
            this.dialog.sureView.setText("确定");
            this.dialog.sureView.setVisibility(0);
        } else if (state == AccountTipState.UnBind) {
            this.dialog.cancelView.setText("取消");
            this.dialog.cancelView.setVisibility(0);
            this.dialog.sureView.setText("解绑");
            this.dialog.sureView.setVisibility(0);
        } else if (state == AccountTipState.UnBindSuc || state == AccountTipState.BindFail) {
            this.dialog.cancelView.setText("我知道了");
            this.dialog.cancelView.setVisibility(0);
            this.dialog.sureView.setVisibility(8);
        } else if (state == AccountTipState.Logout) {
            this.dialog.cancelView.setText("取消");
            this.dialog.cancelView.setVisibility(0);
            this.dialog.sureView.setText("退出");
            this.dialog.sureView.setVisibility(0);
        } else if (state == AccountTipState.UnBindFail) {
            this.dialog.cancelView.setText("取消");
            this.dialog.cancelView.setVisibility(0);
            this.dialog.sureView.setText("确定");
            this.dialog.sureView.setVisibility(0);
        } else if (state == AccountTipState.RegisterFail) {
            this.dialog.cancelView.setText("取消");
            this.dialog.cancelView.setVisibility(0);
            this.dialog.sureView.setText("立即登录");
            this.dialog.sureView.setVisibility(0);
        } else if (state == AccountTipState.CancelConfirm) {
            this.dialog.cancelView.setText("取消");
            this.dialog.cancelView.setVisibility(0);
            this.dialog.sureView.setText("确认");
            this.dialog.sureView.setVisibility(0);
        }
    }

    public void dismiss() {
        // Does nothing before the first show() or when the dialog is already closed.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
