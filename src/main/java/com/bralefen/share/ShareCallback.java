package com.bralefen.share;

/** Told when a platform share has been handed to the platform. */
public interface ShareCallback {
    void onShared(ShareInfo info);
}
