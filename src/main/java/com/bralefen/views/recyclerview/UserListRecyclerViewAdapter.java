/*
 * Feeds a list of AuchorBean items into rows that each show an avatar through
 * GoldBorderRoundedView. The adapter keeps its own list, filled from the constructor argument and
 * replaced wholesale by setItems, which then refreshes every row. onBindViewHolder stores the bean
 * on the holder and as the row's tag, and attaches the one shared click listener, so that listener
 * can read the tag to tell which author was tapped.
 */
package com.bralefen.views.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralefen.bean.AuchorBean;
import com.bralefen.game.R;
import com.bralefen.views.GoldBorderRoundedView;

import java.util.ArrayList;
import java.util.List;

public class UserListRecyclerViewAdapter extends RecyclerView.Adapter<UserListRecyclerViewAdapter.ViewHolder> {

    private List<AuchorBean> items = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public UserListRecyclerViewAdapter(Context context, List<AuchorBean> list, View.OnClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        items.addAll(list);
        this.clickListener = listener;
    }

    public void setItems(List<AuchorBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the row count at 40: a list of 55 items reports 40, a list of 12 reports 12, and an
        // empty list 0.
        return items != null ? (items.isEmpty() ? 0 : (items.size() <= 40 ? items.size() : 40)) : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_user_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        // The header view is looked up once per holder so binding does not search the view tree
        // every time.
        holder.headerView = (GoldBorderRoundedView)itemView.findViewById(R.id.user_header_view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions past the stored list are skipped, leaving whatever the recycled row showed
        // before.
        if(position < items.size()) {
            AuchorBean data = null;
            try {
                data = items.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(data != null && holder != null) {
                holder.setAuthor(data);
                holder.headerView.loadAvatarDetailed(data.avatar, data.getVerifiedType(), data.getTuHaoMedal(),data.isYouke,data.uid);
                holder.itemView.setTag(data);
                holder.itemView.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // 属性
        public AuchorBean author;
        public GoldBorderRoundedView headerView;

        public void setAuthor(AuchorBean author) {
            this.author = author;
        }

        // 构造函数
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
