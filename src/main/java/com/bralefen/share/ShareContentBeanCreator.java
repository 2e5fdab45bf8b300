/*
 * Parcelable creator that rebuilds a ShareContentBean through its Parcel constructor and supplies
 * arrays of that type. The untyped interface methods delegate to createBean and newBeanArray.
 */
package com.bralefen.share;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareContentBeanCreator implements
        Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return createBean(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newBeanArray(size);
    }

    public ShareContentBean createBean(Parcel in) {
        return new ShareContentBean(in);
    }

    public ShareContentBean[] newBeanArray(int size) {
        return new ShareContentBean[size];
    }

}
