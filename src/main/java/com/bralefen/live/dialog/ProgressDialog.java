/*
 * A Dialog that inflates a given layout on creation, with empty initView, initData and onClick
 * hooks. Title and message are kept in fields and pushed to their views only once those views are
 * bound, and every dismiss first reports to an optional DialogCallback.
 */
package com.bralefen.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用提示对话框
 * 
 */
public class ProgressDialog extends Dialog implements View.OnClickListener {
	TextView titleView;
	TextView messageView;
	View contentLayout;
	Button confirmButton;
	Context context;
	/**
	 * Stays 0 with the one-argument constructor; the other two set it.
	 */
	int layoutId;

	private String title;
	private String message;

	/**
	 * Receives onResult(null) on every dismiss call, even when the dialog is not showing.
	 */
	private DialogCallback dismissListener = null;
	public TextView contentView;
	public ImageView iconView;
	String buttonText;

	public ProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ProgressDialog(Context context, int layoutId) {
		super(context);
		this.context = context;
		this.layoutId = layoutId;
	}

	public ProgressDialog(Context context, int theme, int layoutId) {
		super(context, theme);
		this.context = context;
		this.layoutId = layoutId;
	}

	public void initView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initView so the hook can find its views.
		setContentView(layoutId);

		initView();
	}

	public void setTitle(String title) {
		this.title = title;
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/**
	 * 显示信息
	 * 
	 * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
		if (messageView != null) {
			messageView.setText(message);
		}
	}

	public void initData() {
	}

	@Override
	public void onClick(View v) {
	}

	public void setDismissListener(DialogCallback listener) {
		dismissListener = listener;
	}

	@Override
	public void dismiss() {
		// The callback runs before the dialog is closed.
		if (dismissListener != null) {
			dismissListener.onResult(null);
		}
		super.dismiss();
	}

}
