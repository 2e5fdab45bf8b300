/*
 * Shows a dialog whose placement depends on the island flag, which picks both the style and the
 * layout. When island is true the dialog is docked to the right edge at full height; otherwise it
 * is a full-width sheet at the bottom sized to its content. Only the close button reports to the
 * LiveRoomCallback, and a click on it or on the optional root layout dismisses the dialog.
 */
package com.bralefen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bralefen.game.R;
import com.bralefen.game.live.secondview.LiveRoomCallback;
import com.bralefen.utils.LogUtils;

public class SecondViewCloseDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private LiveRoomCallback callback;

    public SecondViewCloseDialog(Context context, boolean island) {
        super(context, island ? R.style.LandDialog : R.style.UserMiniDialog);
        this.context = context;

        initLayout(island);
    }

    public void setCallback(LiveRoomCallback callback) {
        this.callback = callback;
    }

    public void initLayout(boolean island) {
        setCanceledOnTouchOutside(true); //设置点击外部可取消
        LogUtils.logDebug("GNM673", "SencondViewCloseDialog  island=" + island);
        setContentView(island ? R.layout.dialog_secondview_close_land : R.layout.dialog_secondview_close);
        bindClick();
        Window window = getWindow();
        // Window attributes are changed after setContentView, and the width is always
        // MATCH_PARENT; for example, island=false gives MATCH_PARENT by WRAP_CONTENT at BOTTOM,
        // and island=true gives full height at RIGHT.
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (!island) {
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.BOTTOM;

        } else {
            p.gravity = Gravity.RIGHT;
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        window.setAttributes(p);
    }

    private void bindClick() {
        findViewById(R.id.secondview_close_btn).setOnClickListener(this);
        ViewGroup group = (ViewGroup) findViewById(R.id.root_layout);
        // root_layout may be absent from one of the two layouts, so it is bound only when found;
        // tapping it dismisses the dialog without calling the callback.
        if (group != null) {
            group.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.secondview_close_btn) {
            if (callback != null) {
                callback.onCloseClicked();
            }
        }
        // Both bound views reach this dismiss; when the close button was pressed, the callback
        // runs first.
        dismiss();
    }
}
