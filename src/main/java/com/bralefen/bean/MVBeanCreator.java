/*
 * Restores MVBean objects from a Parcel via the matching constructor, and allocates MVBean arrays
 * of the given size.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MVBeanCreator implements Parcelable.Creator<MVBean> {
    @Override
    public MVBean createFromParcel(Parcel in) {
        return new MVBean(in);
    }

    @Override
    public MVBean[] newArray(int size) {
        return new MVBean[size];
    }
}
