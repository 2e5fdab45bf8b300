/*
 * Parcelable creator for ReplyInfo: both untyped framework callbacks forward to typed helpers that
 * build from a Parcel or allocate a ReplyInfo array.
 */
package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class ReplyInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return this.parseParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public ReplyInfo parseParcel(Parcel source) {
        return new ReplyInfo(source);
    }

    public ReplyInfo[] createArray(int size) {
        return new ReplyInfo[size];
    }
}
