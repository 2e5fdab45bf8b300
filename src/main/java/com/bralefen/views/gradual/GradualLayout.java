package com.bralefen.views.gradual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds the chat list and a "new messages" tip. Rows that come while the list is scrolled up are
 * counted as unread (kind 0 system and gift rows, kind 1 entries); tapping the tip goes to the
 * bottom.
 */
public class GradualLayout extends FrameLayout implements View.OnClickListener {
    private final GradualListView list;
    private final TextView unreadTip;
    private final int[] unread = new int[2];

    public GradualLayout(Context context) {
        this(context, null);
    }

    public GradualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new GradualListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        unreadTip = new TextView(context);
        unreadTip.setBackgroundColor(0xCC3A6EA5);
        unreadTip.setTextColor(0xFFFFFFFF);
        unreadTip.setVisibility(GONE);
        unreadTip.setOnClickListener(this);
        addView(unreadTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public GradualListView getList() {
        return list;
    }

    public void addUnread(int kind) {
        if (list.getAdapter() == null || list.getLastVisiblePosition() >= list.getAdapter().getCount() - 2) {
            return;
        }
        unread[kind == 1 ? 1 : 0]++;
        unreadTip.setText((unread[0] + unread[1]) + "条新消息");
        unreadTip.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        unread[0] = 0;
        unread[1] = 0;
        unreadTip.setVisibility(GONE);
        if (list.getAdapter() != null) {
            list.setSelection(list.getAdapter().getCount() - 1);
        }
    }
}
