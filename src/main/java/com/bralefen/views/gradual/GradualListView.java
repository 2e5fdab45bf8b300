package com.bralefen.views.gradual;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The chat list: its top edge fades out and it follows new rows at the bottom, unless it is
 * pinned, when it holds the row in view (shifted up as old rows are dropped).
 */
public class GradualListView extends ListView {
    private int pinnedPosition = -1;

    public GradualListView(Context context) {
        this(context, null);
    }

    public GradualListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength((int) (24 * context.getResources().getDisplayMetrics().density));
        setDivider(null);
        setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0f;
    }

    public void setPinned(boolean pinned) {
        if (pinned) {
            pinnedPosition = getFirstVisiblePosition();
            setTranscriptMode(TRANSCRIPT_MODE_DISABLED);
            setSelection(pinnedPosition);
        } else {
            pinnedPosition = -1;
            setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
            if (getAdapter() != null) {
                setSelection(getAdapter().getCount() - 1);
            }
        }
    }

    public void shiftPinned(int count) {
        if (pinnedPosition >= 0) {
            pinnedPosition = Math.max(0, pinnedPosition - count);
            setSelection(pinnedPosition);
        }
    }
}
