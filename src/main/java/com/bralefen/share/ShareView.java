/*
 * Builds the share menu as one child view per item. Each view is tagged with its item, and a click
 * runs the action for the item's id through the static dispatch. setActions and setItems may be
 * called in either order, because the actions are looked up only when a click happens. Until
 * actions are set, clicks do nothing.
 */
package com.bralefen.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bralefen.game.R;
import com.bralefen.share.bean.ShareMenuItem;

import java.util.List;

/** The share menu's row of items; a click runs the item's action. */
public class ShareView extends LinearLayout implements View.OnClickListener {

    private ShareMenuActions actions;

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActions(ShareMenuActions actions) {
        this.actions = actions;
    }

    public void setItems(List<ShareMenuItem> items) {
        // Rebuilding from scratch means a second call replaces the items instead of adding to
        // them.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ShareMenuItem item : items) {
            // Inflated against this layout so it gets this layout's parameters, but not attached;
            // addView below attaches it.
            View view = inflater.inflate(R.layout.share_view_item, this, false);
            ShareItemHolder holder = new ShareItemHolder(view);
            holder.icon.setImageResource(item.icon);
            holder.label.setText(item.label);
            // The tag is how onClick finds the item, so every child added here can be cast back to
            // ShareMenuItem.
            view.setTag(item);
            view.setOnClickListener(this);
            addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // The id, not the position in the row, picks the action, so the order of items does not
        // matter.
        dispatch(actions, ((ShareMenuItem) v.getTag()).id);
    }

    /** Runs the action of item {@code id}: 0 WeChat … 9 SMS, as the menu numbers them. */
    static void dispatch(ShareMenuActions actions, int id) {
        // Without actions, a click does nothing.
        if (actions == null) {
            return;
        }
        switch (id) {
            // The numbering does not follow the order of the interface: 7 copies the link, 8 is
            // the red packet and 9 is SMS.
            case 0:
                actions.shareToWeixin();
                break;
            case 1:
                actions.shareToWeixinCircle();
                break;
            case 2:
                actions.shareToWeibo();
                break;
            case 3:
                actions.shareToQQ();
                break;
            case 4:
                actions.shareToQZone();
                break;
            case 5:
                actions.shareToMyFeed();
                break;
            case 6:
                actions.shareByCommand();
                break;
            case 7:
                actions.copyLink();
                break;
            case 8:
                actions.shareAsRedPacket();
                break;
            case 9:
                actions.shareBySms();
                break;
            // An id outside 0 to 9 is ignored.
            default:
                break;
        }
    }
}
