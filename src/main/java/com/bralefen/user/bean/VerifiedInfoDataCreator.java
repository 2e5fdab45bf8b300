/*
 * Parcelable.Creator behind VerifiedInfoData.CREATOR. createFromParcel calls the protected
 * constructor, which reads the BaseBean part and then the nested VerifiedInfoBean. newArray
 * returns a typed array.
 */
package com.bralefen.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class VerifiedInfoDataCreator implements Parcelable.Creator {
    VerifiedInfoDataCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createVerifiedInfoData(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newVerifiedInfoDataArray(size);
    }

    public VerifiedInfoData createVerifiedInfoData(Parcel in) {
        return new VerifiedInfoData(in);
    }

    public VerifiedInfoData[] newVerifiedInfoDataArray(int size) {
        return new VerifiedInfoData[size];
    }
}
