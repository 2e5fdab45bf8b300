/*
 * Parcelable creator that turns a Parcel into a FeedInfo via its constructor and makes sized
 * FeedInfo arrays.
 */
package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedInfoCreator implements Parcelable.Creator<FeedInfo> {
    @Override
    public FeedInfo createFromParcel(Parcel in) {
        return new FeedInfo(in);
    }

    @Override
    public FeedInfo[] newArray(int size) {
        return new FeedInfo[size];
    }
}
