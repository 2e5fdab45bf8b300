/*
 * Parcelable creator that builds a PictureBean from a Parcel via its constructor and hands out
 * sized PictureBean arrays.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PictureBeanCreator implements Parcelable.Creator<PictureBean> {
    @Override
    public PictureBean createFromParcel(Parcel in) {
        return new PictureBean(in);
    }

    @Override
    public PictureBean[] newArray(int size) {
        return new PictureBean[size];
    }
}
