/*
 * Parcelable creator for ProfilesBean: the Parcel constructor does all reading, and newArray
 * returns null-filled arrays of the given size.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ProfilesBeanCreator implements Parcelable.Creator<ProfilesBean> {
    @Override
    public ProfilesBean createFromParcel(Parcel in) {
        return new ProfilesBean(in);
    }

    @Override
    public ProfilesBean[] newArray(int size) {
        return new ProfilesBean[size];
    }
}
