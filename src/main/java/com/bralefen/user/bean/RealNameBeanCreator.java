/*
 * Parcelable.Creator behind RealNameBean.CREATOR. createFromParcel calls the protected Parcel
 * constructor, which reads the BaseBean part and then the two flag bytes. newArray returns a typed
 * array.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class RealNameBeanCreator implements Parcelable.Creator {
    RealNameBeanCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createRealNameBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newRealNameBeanArray(size);
    }

    public RealNameBean createRealNameBean(Parcel in) {
        return new RealNameBean(in);
    }

    public RealNameBean[] newRealNameBeanArray(int size) {
        return new RealNameBean[size];
    }
}
