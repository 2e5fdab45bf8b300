/*
 * Rebuilds PrivacyInfo from a Parcel through its Parcel constructor, and creates PrivacyInfo
 * arrays of the requested length.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PrivacyInfoCreator implements Parcelable.Creator<PrivacyInfo> {
    @Override
    public PrivacyInfo createFromParcel(Parcel in) {
        return new PrivacyInfo(in);
    }

    @Override
    public PrivacyInfo[] newArray(int size) {
        return new PrivacyInfo[size];
    }
}
