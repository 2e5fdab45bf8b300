/*
 * Parcelable creator for the nested Beans.ImageUploadBean type, building instances through its
 * Parcel constructor and sized arrays of null entries.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageUploadBeanCreator implements Parcelable.Creator<Beans.ImageUploadBean> {
    @Override
    public Beans.ImageUploadBean createFromParcel(Parcel in) {
        return new Beans.ImageUploadBean(in);
    }

    @Override
    public Beans.ImageUploadBean[] newArray(int size) {
        return new Beans.ImageUploadBean[size];
    }
}
