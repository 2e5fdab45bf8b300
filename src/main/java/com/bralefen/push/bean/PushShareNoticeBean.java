/*
 * Adds nothing to BasePushMessage; its parse and parcel format are the base ones, and CREATOR
 * rebuilds it from a Parcel.
 */
package com.bralefen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Push that a live was shared.
 */
public class PushShareNoticeBean extends BasePushMessage {
    public PushShareNoticeBean() {
    }

    protected PushShareNoticeBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PushShareNoticeBean> CREATOR = new PushShareNoticeBeanCreator();
}
