/*
 * Parcelable creator for GiftPropertyAndroid: both untyped framework callbacks forward to typed
 * helpers that call the Parcel constructor or allocate a GiftPropertyAndroid array.
 */
package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftPropertyAndroidCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return this.parseParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public GiftPropertyAndroid parseParcel(Parcel source) {
        return new GiftPropertyAndroid(source);
    }

    public GiftPropertyAndroid[] createArray(int size) {
        return new GiftPropertyAndroid[size];
    }

}
