/*
 * Rebuilds ExtendBean objects from a Parcel via the Parcel constructor, and allocates empty
 * ExtendBean arrays of the requested size.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ExtendBeanCreator implements Parcelable.Creator<ExtendBean> {
    @Override
    public ExtendBean createFromParcel(Parcel in) {
        return new ExtendBean(in);
    }

    @Override
    public ExtendBean[] newArray(int size) {
        return new ExtendBean[size];
    }
}
