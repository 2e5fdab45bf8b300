/*
 * Parcelable.Creator for VerEventBusBean. createFromParcel forwards to a helper that calls the
 * Parcel constructor, and newArray forwards to one that returns an array of nulls with the
 * requested length.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class VerEventBusBeanCreator implements Parcelable.Creator {
    VerEventBusBeanCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createVerEventBusBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newVerEventBusBeanArray(size);
    }

    public VerEventBusBean createVerEventBusBean(Parcel in) {
        return new VerEventBusBean(in);
    }

    public VerEventBusBean[] newVerEventBusBeanArray(int size) {
        return new VerEventBusBean[size];
    }
}
