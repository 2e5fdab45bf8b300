package com.bralefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Relay of a feed, carried by FocusInfo. The app reads none of its fields.
 */
public class Relay implements Parcelable {
    public Relay() {
    }

    protected Relay(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<Relay> CREATOR = new Parcelable.Creator<Relay>() {
        @Override
        public Relay createFromParcel(Parcel in) {
            return new Relay(in);
        }

        @Override
        public Relay[] newArray(int size) {
            return new Relay[size];
        }
    };
}
