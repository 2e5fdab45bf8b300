/*
 * Parcelable creator for MedalBean, building each instance with its Parcel constructor and making
 * sized, null-filled arrays.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MedalBeanCreator implements Parcelable.Creator<MedalBean> {
    @Override
    public MedalBean createFromParcel(Parcel in) {
        return new MedalBean(in);
    }

    @Override
    public MedalBean[] newArray(int size) {
        return new MedalBean[size];
    }
}
