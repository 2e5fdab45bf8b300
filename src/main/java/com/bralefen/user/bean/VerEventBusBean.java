/*
 * Carries a single int type through an event bus or a Parcel. That int is its only state, written
 * and read as one value.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Event about the verification state; type 100 asks screens to refresh it.
 */
public class VerEventBusBean implements Parcelable {
    public static final Parcelable.Creator<VerEventBusBean> CREATOR = new VerEventBusBeanCreator();
    public int type;

    public VerEventBusBean(int type) {
        this.type = type;
    }

    protected VerEventBusBean(Parcel in) {
        // This must read exactly the one int that writeToParcel writes, or the two fall out of
        // step.
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
    }
}
