/*
 * Creates FocusInfo instances from a Parcel through the Parcel constructor, and null-filled
 * FocusInfo arrays for the framework.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class FocusInfoCreator implements Parcelable.Creator<FocusInfo> {
    @Override
    public FocusInfo createFromParcel(Parcel in) {
        return new FocusInfo(in);
    }

    @Override
    public FocusInfo[] newArray(int size) {
        return new FocusInfo[size];
    }
}
