/*
 * Rebuilds MiniProfileBean objects from a Parcel through the bean's Parcel constructor and
 * allocates MiniProfileBean arrays of the requested size for Android parceling.
 */
package com.bralefen.dialog.user;

import android.os.Parcel;
import android.os.Parcelable;

final class MiniProfileBeanCreator implements Parcelable.Creator<MiniProfileBean> {

    @Override
    public MiniProfileBean createFromParcel(Parcel source) {
        return new MiniProfileBean(source);
    }

    @Override
    public MiniProfileBean[] newArray(int size) {
        return new MiniProfileBean[size];
    }
}
