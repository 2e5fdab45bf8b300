/*
 * Shows a two-button prompt with an optional title and body, and reports button presses, back
 * presses and dismissal to one CommonDialogListener. Each constructor inflates the layout and
 * binds the views before it returns, so the setters can be called right after construction. The
 * text setters also store their values in fields, and initViews applies those fields again.
 * Tapping either button calls the matching listener method and then dismiss, which calls
 * onDismiss(null) before closing, so the listener gets two callbacks for each button press.
 */
package com.bralefen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bralefen.game.R;

public class CommonDialog extends Dialog implements View.OnClickListener {
    public TextView sureView;
    public TextView cancelView;
    public TextView titleView;
    public TextView contentView;

    /**
     * When true, initViews tints both button labels with the pink color resource; only the
     * two-argument constructor sets this field.
     */
    private boolean highlightButtons;
    private CommonDialogListener listener = null;
    private Context context;

    private String title;
    private String content;
    private String sureText;
    private String cancelText;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;

        initLayout();
    }

    public CommonDialog(Context context, boolean highlightButtons) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // highlightButtons must be assigned before initLayout, because initViews reads it once
        // while binding the views; changing it later does not recolor anything.
        this.highlightButtons = highlightButtons;

        initLayout();
    }

    public void initLayout() {
        setContentView(R.layout.dialog_common);
        initViews();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void show() {
        // Any exception from super.show() is caught and dropped, so the caller gets no sign that
        // the dialog did not appear; showDialog below calls super.show() without this guard.
        try {
            super.show();
        } catch (Exception ex) {
        }
    }

    public void showDialog() {
        super.show();
    }

    public void initViews() {
        sureView = (TextView) findViewById(R.id.tv_sure);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);

        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        if (highlightButtons) {
            int color = getContext().getResources().getColor(R.color.text_pink_bingbing);
            cancelView.setTextColor(color);
            sureView.setTextColor(color);
        }

        // Applies the stored texts again; during construction all four fields are still null, so
        // the title and content start hidden and the buttons keep the layout's labels.
        setTitleText(title);
        setContentText(content);
        setSureText(sureText);
        setCancelText(cancelText);
    }

    public void setTitleText(String text) {
        this.title = text;

        if (titleView != null) {
            titleView.setText(text);
        }

        // Null or empty text hides the title so the layout collapses; any non-empty text shows it
        // again.
        if (TextUtils.isEmpty(text)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setContentText(String text) {
        this.content = text;

        if (contentView != null) {
            contentView.setText(text);
        }

        if (TextUtils.isEmpty(text)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void setContentTextSize(float sp) {
        if (contentView != null) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    /**
     * Null or empty input is ignored, so the previous label and stored field stay as they were;
     * use setCancelVisible to hide the button.
     */
    public void setCancelText(String cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            this.cancelText = cancelText;
            cancelView.setText(cancelText);
        }
    }

    public void setSureText(String sureText) {
        if (!TextUtils.isEmpty(sureText)) {
            this.sureText = sureText;
            sureView.setText(sureText);
        }
    }

    public void setCancelVisible(boolean visible) {
        cancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListener(CommonDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Every dismissal path runs this, including both button branches in onClick, so the
        // listener gets onDismiss(null) after onCancel or onConfirm.
        if (listener != null) {
            listener.onDismiss(null);
        }
        super.dismiss();
    }

    /**
     * Applies the stock cancel and confirm labels, both non-empty, so neither setter skips them.
     */
    public void setDefaultTexts() {
        setCancelText("取消");
        setSureText("确定");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_sure:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Dialog's default back handling runs first and cancels the dialog when it is cancelable;
        // the listener's onBackPressed runs after that and does nothing unless overridden.
        super.onBackPressed();
        if (listener != null) {
            listener.onBackPressed();
        }
    }
}
