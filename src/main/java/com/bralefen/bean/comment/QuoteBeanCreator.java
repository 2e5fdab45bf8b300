/*
 * Parcelable creator for QuoteBean: both untyped framework callbacks forward to typed helpers that
 * build from a Parcel or allocate a QuoteBean array.
 */
package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class QuoteBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return this.parseParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public QuoteBean parseParcel(Parcel source) {
        return new QuoteBean(source);
    }

    public QuoteBean[] createArray(int size) {
        return new QuoteBean[size];
    }
}
