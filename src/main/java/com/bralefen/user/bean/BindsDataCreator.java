/*
 * Parcelable.Creator for BindsData. createFromParcel passes the Parcel to the BindsData
 * constructor, and newArray returns a typed BindsData array whose slots start null.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BindsDataCreator implements Parcelable.Creator {
    BindsDataCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createBindsData(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newBindsDataArray(size);
    }

    public BindsData createBindsData(Parcel in) {
        return new BindsData(in);
    }

    public BindsData[] newBindsDataArray(int size) {
        return new BindsData[size];
    }
}
