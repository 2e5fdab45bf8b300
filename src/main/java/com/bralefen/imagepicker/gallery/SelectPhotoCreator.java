/*
 * Recreates SelectPhotoBean objects from a Parcel by passing the Parcel to the bean's own
 * constructor, which must read fields in the order they were written.
 */
package com.bralefen.imagepicker.gallery;

import android.os.Parcel;
import android.os.Parcelable;

final class SelectPhotoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return createPhotoBean(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createPhotoBeanArray(size);
    }

    public SelectPhotoBean createPhotoBean(Parcel in) {
        return new SelectPhotoBean(in);
    }

    public SelectPhotoBean[] createPhotoBeanArray(int size) {
        return new SelectPhotoBean[size];
    }
}
