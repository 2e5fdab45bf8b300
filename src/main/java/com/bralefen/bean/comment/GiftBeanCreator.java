/*
 * Parcelable creator for GiftBean: the untyped framework callbacks forward to typed helpers, which
 * call GiftBean's Parcel constructor or allocate a GiftBean array of the requested size.
 */
package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return this.parseParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public GiftBean parseParcel(Parcel source) {
        return new GiftBean(source);
    }

    public GiftBean[] createArray(int size) {
        return new GiftBean[size];
    }
}
