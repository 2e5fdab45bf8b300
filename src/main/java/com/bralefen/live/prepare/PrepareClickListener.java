/*
 * Click handler for the prepare screens' top bar: it dispatches on view id, finishing the activity
 * for the back image and calling onTitleClicked, which does nothing here, for the title; other ids
 * are ignored, and the casts rely on those ids belonging to an ImageView and a TextView.
 */
package com.bralefen.live.prepare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralefen.game.R;

class PrepareClickListener implements View.OnClickListener {
    final BasePrepareActivity activity;

    PrepareClickListener(BasePrepareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prepare_top_bar_left_image_view:
                this.onBackClicked((ImageView) view);
                break;
            case R.id.prepare_top_bar_title:
                this.onTitleClicked((TextView) view);
                break;
            default:
                break;
        }
    }

    void onBackClicked(ImageView view) {
        this.activity.finish();
    }

    void onTitleClicked(TextView view) {
    }
}
