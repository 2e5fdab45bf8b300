/*
 * Callback that ViewItemState's error view invokes when the user taps it to retry.
 */
package com.bralefen.views.common;

public interface RetryListener {
    public void onRetry();
}
