/*
 * Shows a full-screen-width dialog with a captcha image and a text field for the code. The image
 * URL gets a rand query parameter taken from uptime, so each load uses a different URL. Clicks on
 * the root, button and image go to one VerifyClickListener, and typing goes to CodeTextWatcher;
 * both are bound to this instance. show must run before refreshCode or updateSubmitState, because
 * it creates the views they touch.
 */
package com.bralefen.user;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.game.R;
import com.bralefen.image.FrescoImageLoader;
import com.bralefen.utils.ScreenUtils;

public class ValidateCodeDialog {
    /**
     * Replaced on every show call; dismiss acts only on the latest one.
     */
    public Dialog dialog;
    Context context;

    /**
     * Callback handed in by show and kept for the click listener.
     */
    public ActionCallback listener;
    /**
     * Created at construction with this, so the listener can reach this dialog's fields.
     */
    private View.OnClickListener clickListener = new VerifyClickListener(this);

    private SimpleDraweeView codeImage;

    private Button rightButton;

    private TextWatcher textWatcher = new CodeTextWatcher(this);

    EditText codeEdit;
    /**
     * Input value read by updateSubmitState; null counts as empty.
     */
    String code;

    public ValidateCodeDialog(Context context){
        this.context = context;
    }

    /**
     * Each call builds a new Dialog and new views. An earlier dialog is not dismissed here, and
     * the field then refers only to the newest one.
     */
    public void show(String url, ActionCallback listener){
        this.listener = listener;
        dialog = new Dialog(context, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_validate_code_view,null);
        initViews(url, view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is set through the window attributes after the content view is in place.
        lp.width = ScreenUtils.getScreenWidth();
        window.setAttributes(lp);
        dialog.setOnShowListener(new SoftInputShowListener(this));
        dialog.show();
    }

    /**
     * Example at uptime 5000: "code.png" becomes "code.png?rand=5000", and "code.png?id=7" becomes
     * "code.png?id=7&rand=5000". A null or empty url keeps the current image.
     */
    public void refreshCode(String url) {
        if (!TextUtils.isEmpty(url)) {
            if(url.contains("?")) {
                url += ("&rand=" + SystemClock.uptimeMillis());
            }else{
                url += ("?rand=" + SystemClock.uptimeMillis());
            }
            FrescoImageLoader.getInstance().displayUri(codeImage, url);
        }
    }

    private void initViews(String url, View view){
        // The root layout, the submit button and the image all share one click listener.
        view.findViewById(R.id.root_layout).setOnClickListener(clickListener);
        rightButton = (Button)view.findViewById(R.id.right_btn);
        rightButton.setOnClickListener(clickListener);
        codeImage = (SimpleDraweeView)view.findViewById(R.id.code_iv);
        // Uses the same rand rule as refreshCode for the first load.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url += ("&rand=" + SystemClock.uptimeMillis());
            } else {
                url += ("?rand=" + SystemClock.uptimeMillis());
            }
            FrescoImageLoader.getInstance().displayUri(codeImage, url);
        }
        codeImage.setOnClickListener(clickListener);
        codeEdit = (EditText)view.findViewById(R.id.code_et);
        codeEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Does nothing before show, since codeEdit is only set in initViews.
     */
    public void clearInput(){
        if(codeEdit!=null){
            codeEdit.setText(null);
        }
    }

    /**
     * The button is enabled only when code has a non-whitespace character. Null, "" and "  "
     * disable it; " 7a " enables it.
     */
    final void updateSubmitState(){
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(code.trim())) {
            rightButton.setEnabled(false);
        } else{
            rightButton.setEnabled(true);
        }
    }

    /**
     * Does nothing if no dialog was ever shown or it is already hidden.
     */
    public void dismiss(){
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

}
