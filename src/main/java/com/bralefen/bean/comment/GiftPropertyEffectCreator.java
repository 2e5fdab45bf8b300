/*
 * Parcelable creator for GiftPropertyEffect: both untyped framework callbacks forward to typed
 * helpers that call its Parcel constructor or allocate an array of the requested size.
 */
package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftPropertyEffectCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return this.parseParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public GiftPropertyEffect parseParcel(Parcel source) {
        return new GiftPropertyEffect(source);
    }

    public GiftPropertyEffect[] createArray(int size) {
        return new GiftPropertyEffect[size];
    }
}
