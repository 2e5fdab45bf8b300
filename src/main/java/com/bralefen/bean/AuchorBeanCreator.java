package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a AuchorBean through its Parcel constructor. newArray returns null-filled arrays.
 */
final class AuchorBeanCreator implements Parcelable.Creator<AuchorBean> {
    @Override
    public AuchorBean createFromParcel(Parcel in) {
        return new AuchorBean(in);
    }

    @Override
    public AuchorBean[] newArray(int size) {
        return new AuchorBean[size];
    }
}
