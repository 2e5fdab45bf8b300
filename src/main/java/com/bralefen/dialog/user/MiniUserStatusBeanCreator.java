/*
 * Rebuilds MiniUserStatusBean objects from a Parcel through the bean's Parcel constructor and
 * allocates MiniUserStatusBean arrays of the requested size for Android parceling.
 */
package com.bralefen.dialog.user;

import android.os.Parcel;
import android.os.Parcelable;

final class MiniUserStatusBeanCreator implements Parcelable.Creator<MiniUserStatusBean> {

    @Override
    public MiniUserStatusBean createFromParcel(Parcel source) {
        return new MiniUserStatusBean(source);
    }

    @Override
    public MiniUserStatusBean[] newArray(int size) {
        return new MiniUserStatusBean[size];
    }
}
