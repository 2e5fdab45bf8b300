package com.bralefen.share.bean;

import java.io.Serializable;

/** What is shared to the user's own feed: the picture, the related item, and the event to post. */
public class ShareHJBean implements Serializable {
    public String picPath;
    public String relateId;
    public int event;
}
