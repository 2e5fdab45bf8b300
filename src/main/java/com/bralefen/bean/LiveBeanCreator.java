/*
 * Rebuilds a LiveBean from a Parcel by handing the Parcel to LiveBean's constructor; newArray
 * returns null-filled arrays.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveBeanCreator implements Parcelable.Creator<LiveBean> {
    @Override
    public LiveBean createFromParcel(Parcel in) {
        return new LiveBean(in);
    }

    @Override
    public LiveBean[] newArray(int size) {
        return new LiveBean[size];
    }
}
