/*
 * Shows a copy of a list of game entries in a RecyclerView: each row inflates the entity layout
 * into a GameViewHolder, shows the entry's name and stores the entry as the row view's tag, so a
 * click handler given that view can get the entry back.
 */
package com.bralefen.live.prepare;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bralefen.game.R;
import com.bralefen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class GameAdapter extends RecyclerView.Adapter {
    private List<LiveGameSelectionActivity.GameEntity> games;
    final LiveGameSelectionActivity activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindGameView((GameViewHolder) holder, position);
    }

    GameAdapter(LiveGameSelectionActivity activity, List list) {
        super();
        this.activity = activity;
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        this.games = new ArrayList<>(list.size());
        this.games.addAll(list);
    }

    public GameViewHolder createHolder(ViewGroup parent, int viewType) {
        return new GameViewHolder(this.activity, LayoutInflater.from(parent.getContext()).inflate(R.layout.live_game_selection_entity_layout, parent, false));
    }

    public void bindGameView(GameViewHolder holder, int position) {
        LiveGameSelectionActivity.GameEntity entity = this.games.get(position);
        holder.titleView.setText(entity.name);
        holder.itemView.setTag(entity);
    }

    @Override
    public int getItemCount() {
        // The no-data toast appears whenever the count is asked for while the list is empty; 0 is
        // still returned.
        if (this.games.isEmpty()) {
            ToastUtils.showToast(this.activity, "暂无数据，请检查网络连接");
        }

        return this.games.size();
    }
}
