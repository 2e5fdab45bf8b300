/*
 * Shows a dialog from a fixed layout whose only bound control, sure_layout, dismisses it. There is
 * no listener, so callers can observe closing only through Dialog's own mechanisms.
 */
package com.bralefen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bralefen.game.R;

public class LoginHelperDialog extends Dialog implements View.OnClickListener {
    private Context context;

    public LoginHelperDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;

        initLayout();
    }

    public void initLayout() {
        setContentView(R.layout.dialog_login_helper);
        initViews();
    }

    public void initViews() {
        findViewById(R.id.sure_layout).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_layout:
                dismiss();
                break;
        }
    }
}
