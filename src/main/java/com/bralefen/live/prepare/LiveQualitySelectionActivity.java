package com.bralefen.live.prepare;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bralefen.event.AppPrefs;
import com.bralefen.game.R;

/**
 * Lets the streamer choose the video quality. The chosen label goes back to PrepareLiveActivity
 * (request 119); "高清" maps to clarity preset 0 there, any other label to preset 1.
 */
public class LiveQualitySelectionActivity extends BasePrepareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(R.string.live_quality_selection_title);
        bindListeners(new QualityClickListener(this));
        String current = AppPrefs.getString(AppPrefs.SELECTED_LIVE_QUALITY_KEY);
        TextView high = (TextView) findViewById(R.id.live_quality_high_text_view);
        TextView standard = (TextView) findViewById(R.id.live_quality_standard_text_view);
        high.setSelected(!standard.getText().toString().equals(current));
        standard.setSelected(standard.getText().toString().equals(current));
        high.setOnClickListener(new QualityClickListener(this));
        standard.setOnClickListener(new QualityClickListener(this));
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_live_quality_selection);
    }

    final void selectQuality(String quality) {
        Intent data = new Intent();
        data.putExtra(AppPrefs.SELECTED_LIVE_QUALITY_KEY, quality);
        setResult(RESULT_OK, data);
        finish();
    }

    /** The quality label returned, or null when the screen was left without a choice. */
    public static String getSelectedQuality(Intent data) {
        return data == null ? null : data.getStringExtra(AppPrefs.SELECTED_LIVE_QUALITY_KEY);
    }
}
