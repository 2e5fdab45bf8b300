/*
 * Parcelable creator for Beans.LiveInfo; createFromParcel leaves all reading to the Parcel
 * constructor, and newArray allocates arrays of null slots.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveInfoCreator implements Parcelable.Creator<Beans.LiveInfo> {
    @Override
    public Beans.LiveInfo createFromParcel(Parcel in) {
        return new Beans.LiveInfo(in);
    }

    @Override
    public Beans.LiveInfo[] newArray(int size) {
        return new Beans.LiveInfo[size];
    }
}
