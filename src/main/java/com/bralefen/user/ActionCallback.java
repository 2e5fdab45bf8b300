/*
 * Callback for retrying a code challenge or submitting the entered code.
 */
package com.bralefen.user;

public interface ActionCallback {
    public void onRetry();
    public void onSubmit(String code);
}
