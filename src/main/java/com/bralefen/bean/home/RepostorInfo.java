/*
 * A Parcelable with no fields: both the Parcel constructor and writeToParcel move nothing.
 */
package com.bralefen.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Who reposted a feed, carried by FocusInfo. The app reads none of its fields.
 */
public class RepostorInfo implements Parcelable {
    public RepostorInfo() {
    }

    /**
     * Reads nothing, so it must stay paired with the empty writeToParcel; a new field needs a read
     * and a write in the same order.
     */
    protected RepostorInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<RepostorInfo> CREATOR = new Parcelable.Creator<RepostorInfo>() {
        @Override
        public RepostorInfo createFromParcel(Parcel in) {
            return new RepostorInfo(in);
        }

        @Override
        public RepostorInfo[] newArray(int size) {
            return new RepostorInfo[size];
        }
    };
}
