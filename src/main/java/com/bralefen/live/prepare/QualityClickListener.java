package com.bralefen.live.prepare;

import android.view.View;
import android.widget.TextView;

import com.bralefen.game.R;

/** The quality rows return their label; the top bar works as on every prepare screen. */
class QualityClickListener extends PrepareClickListener {

    QualityClickListener(LiveQualitySelectionActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_quality_high_text_view:
            case R.id.live_quality_standard_text_view:
                ((LiveQualitySelectionActivity) activity).selectQuality(((TextView) view).getText().toString());
                break;
            default:
                super.onClick(view);
                break;
        }
    }
}
