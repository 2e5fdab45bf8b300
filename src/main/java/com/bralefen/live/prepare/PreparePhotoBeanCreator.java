/*
 * Rebuilds PreparePhotoBean objects from a Parcel through the bean's Parcel constructor and makes
 * typed arrays of them, as Android's Parcelable contract asks of a CREATOR.
 */
package com.bralefen.live.prepare;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator for PreparePhotoBean. */
final class PreparePhotoBeanCreator implements Parcelable.Creator<PreparePhotoBean> {
    @Override
    public PreparePhotoBean createFromParcel(Parcel source) {
        return new PreparePhotoBean(source);
    }

    @Override
    public PreparePhotoBean[] newArray(int size) {
        return new PreparePhotoBean[size];
    }
}
