/*
 * Carries only BasePushMessage fields; CREATOR restores it from a Parcel through the protected
 * Parcel constructor.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain text push.
 */
public class PushMessageBean extends BasePushMessage {
    public PushMessageBean() {
    }

    protected PushMessageBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PushMessageBean> CREATOR = new PushMessageBeanCreator();
}
