/*
 * Holds the child views of one chat row, looked up once by id so that recycled rows skip the
 * search, and tags them with the row's ChatBean for click handling. Views missing from a layout
 * stay null. bind tags only non-null views, but getView uses chatComment directly, and commentIcon
 * for gift rows, so layouts used for bound bean types must contain them.
 */
package com.bralefen.push.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.game.R;
import com.bralefen.push.bean.ChatBean;
import com.bralefen.views.gradual.CommentTextView;

class CommentViewHolder {
    public TextView commentText;
    public CommentTextView chatComment;
    public SimpleDraweeView commentIcon;
    public LinearLayout giftBg;
    public LinearLayout redBg;
    public TextView contentText;
    private ChatBean chatBean;

    public CommentViewHolder(View root) {
        commentText = (TextView) root.findViewById(R.id.comment);
        chatComment = (CommentTextView) root.findViewById(R.id.chat_comment);
        commentIcon = (SimpleDraweeView) root.findViewById(R.id.comment_icon);
        giftBg = (LinearLayout) root.findViewById(R.id.gift_bg);
        redBg = (LinearLayout) root.findViewById(R.id.red_bg);
        contentText = (TextView) root.findViewById(R.id.content);
    }

    /**
     * Tags the comment text, the chat comment and both background views with the bean that
     * CommentClickListener reads back; the icon and content views are not tagged.
     */
    public void bind(ChatBean chatBean) {
        this.chatBean = chatBean;

        if (commentText != null) {
            commentText.setTag(chatBean);
        }
        if (chatComment != null) {
            chatComment.setTag(this.chatBean);
        }
        if (giftBg != null) {
            giftBg.setTag(chatBean);
        }
        if (redBg != null) {
            redBg.setTag(chatBean);
        }
    }

    public ChatBean getChatBean() {
        return this.chatBean;
    }

}
