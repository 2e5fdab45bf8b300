/*
 * Wraps a cancelable progress dialog that is rebuilt on each show and reports dismissal through an
 * optional ProgressDismissCallback. The touch-outside flag from configure is read only when the
 * dialog is created, so configure must run before show for that flag to apply. setInfo needs a
 * dialog that show has already created.
 */
package com.bralefen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bralefen.game.R;

public class LoadingProgressDialog {
    private Context context = null;
    private Dialog dialog = null;
    /**
     * Read only in createDialog; it defaults to true.
     */
    boolean cancelableOnTouchOutside = true;
    ProgressDismissCallback dismissCallback;

    public LoadingProgressDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dismiss();
        createDialog();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        // Only a dialog that is currently showing is dismissed, so calling dismiss again or before
        // show does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void configure(boolean cancelableOnTouchOutside, ProgressDismissCallback callbk) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
        dismissCallback = callbk;
    }

    private void createDialog() {
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.progress_view);
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(R.id.dlg_text_info);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        textView.setText(R.string.text_loading_later);

        // The listener reads dismissCallback at the moment the dialog closes, so a callback passed
        // to configure after show is still used.
        dialog.setOnDismissListener(new ProgressDismissListener(this));
    }

    /**
     * canPrb shows or hides the progress bar view; show must have been called first, because
     * dialog is null until then.
     */
    public void setInfo(String message, boolean canPrb) {
        dialog.findViewById(R.id.dlg_refbar).setVisibility(canPrb ? View.VISIBLE : View.GONE);
        ((TextView) dialog.findViewById(R.id.dlg_text_info)).setText(message);
    }
}
