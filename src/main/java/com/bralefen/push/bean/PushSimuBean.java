package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Private-message push; its text is shown in the live chat.
 */
public class PushSimuBean extends BasePushMessage {
    public PushSimuBean() {
    }

    protected PushSimuBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PushSimuBean> CREATOR = new PushSimuBeanCreator();
}
