/*
 * Holds one game row: it keeps the row's title view and attaches the activity's shared
 * gameClickListener to the whole row, so every row reports clicks to that one listener.
 */
package com.bralefen.live.prepare;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralefen.game.R;

class GameViewHolder extends RecyclerView.ViewHolder {
    LiveGameSelectionActivity.GameEntity entity;
    TextView titleView;
    final LiveGameSelectionActivity activity;

    public GameViewHolder(LiveGameSelectionActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.titleView = (TextView) itemView.findViewById(R.id.live_game_selection_entity_title_text_view);
        itemView.setOnClickListener(activity.gameClickListener);
    }
}
