package com.bralefen.live.prepare;

import android.view.View;

/** The click listener shared by every game row; the row's tag is its GameEntity. */
class GameClickListener implements View.OnClickListener {
    final LiveGameSelectionActivity activity;

    GameClickListener(LiveGameSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof LiveGameSelectionActivity.GameEntity) {
            activity.selectGame((LiveGameSelectionActivity.GameEntity) v.getTag());
        }
    }
}
