package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for GiftPropertyBean: both untyped framework callbacks forward to typed
 * helpers that call the Parcel constructor or allocate a GiftPropertyBean array.
 */
final class GiftPropertyBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return this.parseParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public GiftPropertyBean parseParcel(Parcel source) {
        return new GiftPropertyBean(source);
    }

    public GiftPropertyBean[] createArray(int size) {
        return new GiftPropertyBean[size];
    }
}
