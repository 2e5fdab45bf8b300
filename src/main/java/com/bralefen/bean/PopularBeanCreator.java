/*
 * Parcelable creator for PopularBean; the Parcel constructor does the reading, and newArray
 * allocates arrays of null entries.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PopularBeanCreator implements Parcelable.Creator<PopularBean> {
    @Override
    public PopularBean createFromParcel(Parcel in) {
        return new PopularBean(in);
    }

    @Override
    public PopularBean[] newArray(int size) {
        return new PopularBean[size];
    }
}
