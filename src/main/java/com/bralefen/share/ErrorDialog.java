/*
 * Dialog that shows the given text. Its confirm button copies that same text to the clipboard and
 * then closes the dialog.
 */
package com.bralefen.share;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bralefen.game.R;
import com.bralefen.user.UserPrefs;

/** Shows a share command; its button copies the command to the clipboard. */
public class ErrorDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so that onClick copies exactly the text the dialog shows.
     */
    final String text;

    private ErrorDialog(Context context, String text) {
        super(context, R.style.CustomDialog);
        this.text = text;
        // Views are looked up only after the layout is set, since findViewById searches the
        // content view.
        setContentView(R.layout.dialog_common_confirm);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.share_command_title);
        ((TextView) findViewById(R.id.tv_content)).setText(text);
        TextView copy = (TextView) findViewById(R.id.tv_sure);
        copy.setText(R.string.share_command_copy);
        copy.setOnClickListener(this);
    }

    /**
     * Only way to build the dialog, because the constructor is private; the caller still has to
     * call show().
     */
    public static ErrorDialog create(Context context, String text) {
        return new ErrorDialog(context, text);
    }

    @Override
    public void onClick(View v) {
        UserPrefs.copyToClipboardWithMessage(text, null);
        dismiss();
    }
}
