/*
 * Carries one photo path across a Parcel: writeToParcel writes the single string, and the Parcel
 * constructor reads it back in the same order.
 */
package com.bralefen.imagepicker.gallery;

import android.os.Parcel;
import android.os.Parcelable;

/** A picked photo, by its file path. */
public class SelectPhotoBean implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SelectPhotoCreator();
    public String path;

    public SelectPhotoBean(Parcel in) {
        path = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}
