package com.bralefen.share.bean;

/** Posted on the default bus when a share to the user's own feed is done. */
public class ShareHJEvent {
    public final int event;

    public ShareHJEvent(int event) {
        this.event = event;
    }
}
