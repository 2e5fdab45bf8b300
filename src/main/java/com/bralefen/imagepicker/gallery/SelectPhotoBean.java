package com.bralefen.imagepicker.gallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo picked in the gallery. The app reads none of its fields.
 */
public class SelectPhotoBean implements Parcelable {
    public SelectPhotoBean() {
    }

    protected SelectPhotoBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<SelectPhotoBean> CREATOR = new SelectPhotoCreator();
}
