/*
 * Base for the prepare screens: onCreate lets the subclass set its layout through
 * setContentLayout, then finds the shared top-bar back button and title, so bindListeners works
 * only after super.onCreate has run; initViews is an empty hook that subclasses fill in.
 */
package com.bralefen.live.prepare;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralefen.game.R;
import com.bralefen.game.base.BaseActivity;

abstract class BasePrepareActivity extends BaseActivity {
    TextView titleView;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout();
        backButton = (ImageView) findViewById(R.id.prepare_top_bar_left_image_view);
        titleView = (TextView) findViewById(R.id.prepare_top_bar_title);
    }

    void initViews() {
    }

    void bindListeners(PrepareClickListener listener) {
        backButton.setOnClickListener(listener);
        titleView.setOnClickListener(listener);
    }

    protected abstract void setContentLayout();
}
