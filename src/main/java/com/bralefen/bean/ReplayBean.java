package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Replay of a past live, carried by PopularBean. The app reads none of its fields.
 */
public class ReplayBean implements Parcelable {
    public ReplayBean() {
    }

    protected ReplayBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ReplayBean> CREATOR = new Parcelable.Creator<ReplayBean>() {
        @Override
        public ReplayBean createFromParcel(Parcel in) {
            return new ReplayBean(in);
        }

        @Override
        public ReplayBean[] newArray(int size) {
            return new ReplayBean[size];
        }
    };
}
