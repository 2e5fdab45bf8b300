package com.bralefen.views.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.game.R;

/**
 * The error panel of a ViewItemState: a centred "tap to retry" hint. h is the panel height, which
 * the parent's layout params already give.
 */
public class ViewItemError extends RelativeLayout {

    public ViewItemError(Context context, int h) {
        super(context);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.view_state_error);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView, params);
    }
}
