/*
 * Rebuilds MiniGiftBean objects from a Parcel through the bean's Parcel constructor and allocates
 * MiniGiftBean arrays of the requested size for Android parceling.
 */
package com.bralefen.dialog.user;

import android.os.Parcel;
import android.os.Parcelable;

final class MiniGiftBeanCreator implements Parcelable.Creator<MiniGiftBean> {

    @Override
    public MiniGiftBean createFromParcel(Parcel source) {
        return new MiniGiftBean(source);
    }

    @Override
    public MiniGiftBean[] newArray(int size) {
        return new MiniGiftBean[size];
    }
}
