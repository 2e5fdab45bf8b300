/*
 * Adds no fields: parsing and parcel data come from BasePushMessage, and CREATOR rebuilds
 * instances through the protected Parcel constructor.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Push about a VR live that started.
 */
public class PushLiveVrBean extends BasePushMessage {
    public PushLiveVrBean() {
    }

    protected PushLiveVrBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PushLiveVrBean> CREATOR = new PushLiveVrBeanCreator();
}
