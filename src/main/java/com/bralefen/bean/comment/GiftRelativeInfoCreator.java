/*
 * Parcelable creator for GiftRelativeInfo: both untyped framework callbacks forward to typed
 * helpers that call the Parcel constructor or allocate a GiftRelativeInfo array.
 */
package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftRelativeInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return this.parseParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public GiftRelativeInfo parseParcel(Parcel source) {
        return new GiftRelativeInfo(source);
    }

    public GiftRelativeInfo[] createArray(int size) {
        return new GiftRelativeInfo[size];
    }

}
