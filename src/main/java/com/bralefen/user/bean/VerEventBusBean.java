package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Event telling screens that the verification state changed; type 100 refreshes the real-name
 * state shown.
 */
public class VerEventBusBean implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VerEventBusBeanCreator();
    public int type;

    public VerEventBusBean(int type) {
        this.type = type;
    }

    protected VerEventBusBean(Parcel in) {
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
