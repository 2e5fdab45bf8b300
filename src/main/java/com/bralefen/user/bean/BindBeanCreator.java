/*
 * Parcelable.Creator reached through BindBean.CREATOR. It rebuilds a BindBean through its
 * protected Parcel constructor and makes typed BindBean arrays.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BindBeanCreator implements Parcelable.Creator {
    BindBeanCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createBindBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newBindBeanArray(size);
    }

    public BindBean createBindBean(Parcel in) {
        return new BindBean(in);
    }

    public BindBean[] newBindBeanArray(int size) {
        // Returns a BindBean[] of the given size with every slot null.
        return new BindBean[size];
    }
}
