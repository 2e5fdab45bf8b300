/*
 * Restores LiveStartBean from a Parcel through its Parcel constructor, and supplies sized
 * LiveStartBean arrays for bulk reads.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveStartBeanCreator implements Parcelable.Creator<LiveStartBean> {
    @Override
    public LiveStartBean createFromParcel(Parcel in) {
        return new LiveStartBean(in);
    }

    @Override
    public LiveStartBean[] newArray(int size) {
        return new LiveStartBean[size];
    }
}
