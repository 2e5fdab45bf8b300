/*
 * Rebuilds MiniRoomStatusBean objects from a Parcel through the bean's Parcel constructor and
 * allocates MiniRoomStatusBean arrays of the requested size for Android parceling.
 */
package com.bralefen.dialog.user;

import android.os.Parcel;
import android.os.Parcelable;

final class MiniRoomStatusBeanCreator implements Parcelable.Creator<MiniRoomStatusBean> {

    @Override
    public MiniRoomStatusBean createFromParcel(Parcel source) {
        return new MiniRoomStatusBean(source);
    }

    @Override
    public MiniRoomStatusBean[] newArray(int size) {
        return new MiniRoomStatusBean[size];
    }
}
