/*
 * Shows a single-button notice whose title and body stay hidden until they are given non-empty
 * text. The constructor inflates the layout and binds the confirm view, so the setters can be
 * called right away. Pressing the confirm view calls the listener's onConfirm and then dismiss,
 * which reports onDismiss(null) before closing. Unlike CommonDialog, setSureText applies empty
 * text, and show does not catch exceptions.
 */
package com.bralefen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bralefen.game.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    public TextView sureView;
    public TextView titleView;
    public TextView contentView;

    private ConfirmDialogListener listener = null;
    private Context context;

    private String titleText;
    private String contentText;

    public ConfirmDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;

        initLayout();
    }

    public void initLayout() {
        setContentView(R.layout.dialog_common_confirm);
        initViews();
    }

    /**
     * Title and content start hidden here and appear only when their setters receive non-empty
     * text; only the confirm view gets a click listener.
     */
    public void initViews() {
        sureView = (TextView) findViewById(R.id.tv_sure);
        titleView = (TextView) findViewById(R.id.tv_title);
        sureView.setOnClickListener(this);

        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);

    }

    /**
     * Stores the text and sets visibility from it: null or empty hides the title, anything else
     * shows it.
     */
    public void setTitleText(String text) {
        this.titleText = text;

        if (titleView != null) {
            titleView.setText(text);
        }

        if (TextUtils.isEmpty(text)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setContentText(String text) {
        this.contentText = text;

        if (contentView != null) {
            contentView.setText(text);
        }

        if (TextUtils.isEmpty(text)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The size is in scale-independent pixels, so the user's font scale setting also affects it.
     */
    public void setContentTextSize(float sp) {
        if (contentView != null) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    /**
     * Any value, including null or empty, is applied directly, with no check and no stored copy.
     */
    public void setSureText(String sureText) {
        sureView.setText(sureText);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Every dismissal runs this, so a confirm press gives onConfirm followed by
        // onDismiss(null).
        if (listener != null) {
            listener.onDismiss(null);
        }
        super.dismiss();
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
}
