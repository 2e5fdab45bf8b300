/*
 * Parcelable creator for ReplyBean: both untyped framework callbacks forward to typed helpers that
 * build from a Parcel or allocate a ReplyBean array.
 */
package com.bralefen.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class ReplyBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return this.parseParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public ReplyBean parseParcel(Parcel source) {
        return new ReplyBean(source);
    }

    public ReplyBean[] createArray(int size) {
        return new ReplyBean[size];
    }

}
