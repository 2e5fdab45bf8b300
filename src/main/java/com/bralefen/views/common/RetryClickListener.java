/*
 * Forwards clicks on the error view to whatever RetryListener the ViewItemState holds at click
 * time, and does nothing when none is set.
 */
package com.bralefen.views.common;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ViewItemState viewItemState;

    RetryClickListener(ViewItemState viewItemState) {
        this.viewItemState = viewItemState;
    }

    @Override
    public void onClick(View v) {
        if (viewItemState.retryListener != null) {
            viewItemState.retryListener.onRetry();
        }
    }
}
