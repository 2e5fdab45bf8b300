/*
 * Shared click handler for chat rows: it reads the ChatBean that CommentViewHolder.bind stored in
 * the view tag and passes it to the adapter's clickListener.
 */
package com.bralefen.push.chat;

import android.view.View;

import com.bralefen.push.bean.ChatBean;

class CommentClickListener implements View.OnClickListener {

    CommentClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    final CommentAdapter adapter;

    @Override
    public void onClick(View v) {
        // A tag on the clicked view must be a ChatBean or null, or the cast fails.
        ChatBean bean = (ChatBean) v.getTag();
        // The listener is read at click time, so setClickListener also works after rows exist.
        if (null != adapter.clickListener && bean != null) {
            adapter.clickListener.onChat(bean);
        }
    }
}
