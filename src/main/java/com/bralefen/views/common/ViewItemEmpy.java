package com.bralefen.views.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.game.R;

/**
 * The empty panel of a ViewItemState: one centred hint. h is the panel height, which the parent's
 * layout params already give.
 */
public class ViewItemEmpy extends RelativeLayout {
    public static final int STATE_NO_DATA = 0;
    public static final int STATE_NO_NETWORK = 1;

    public TextView textView;

    public ViewItemEmpy(Context context, int h) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView, params);
        setState(STATE_NO_DATA);
    }

    /**
     * Shows the hint of the state: no data, or no network.
     */
    public void setState(int state) {
        textView.setText(state == STATE_NO_NETWORK ? R.string.view_state_no_network : R.string.view_state_empty);
    }
}
