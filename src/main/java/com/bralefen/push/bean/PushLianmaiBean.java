package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Push about a link-mic (co-host) request or change.
 */
public class PushLianmaiBean extends BasePushMessage {
    public PushLianmaiBean() {
    }

    protected PushLianmaiBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PushLianmaiBean> CREATOR = new PushLianmaiBeanCreator();
}
