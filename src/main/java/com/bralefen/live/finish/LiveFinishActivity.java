/*
 * Reads a FinishBean from the launching intent's "live_info" extra and fills the duration,
 * peak-viewer and praise text views from it; a tap on the close button finishes the screen.
 * FinishBean is Serializable so the caller can pass it as an intent extra.
 */
package com.bralefen.live.finish;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralefen.game.R;
import com.bralefen.game.base.BaseActivity;

import java.io.Serializable;

/** Shown when a live ends: how long it ran, how many watched at the peak, and the praise. */
public class LiveFinishActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_finish);
        FinishBean bean = (FinishBean) getIntent().getSerializableExtra("live_info");
        // With no extra the three text views keep what the layout gives them, and the screen still
        // opens; the two int counts go through String.valueOf because setText(int) would read them
        // as resource ids.
        if (bean != null) {
            ((TextView) findViewById(R.id.live_finish_duration)).setText(bean.duration);
            ((TextView) findViewById(R.id.live_finish_watch)).setText(String.valueOf(bean.watch));
            ((TextView) findViewById(R.id.live_finish_praise)).setText(String.valueOf(bean.praise));
        }
        findViewById(R.id.live_finish_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close button has this listener, so any click here ends the activity.
        finish();
    }

    /** The numbers of the live that ended. */
    public static class FinishBean implements Serializable {
        public final String duration;
        public final int watch;
        public final int praise;

        public FinishBean(String duration, int watch, int praise) {
            this.duration = duration;
            this.watch = watch;
            this.praise = praise;
        }
    }
}
